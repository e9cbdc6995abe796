package fr.pcsoft.wdjava.core.calendar;

import android.content.DialogInterface;

/**
 * À la fermeture du dialogue, annule le minuteur qui lui est associé.
 */
class DismissHandler implements DialogInterface.OnDismissListener
{
	private final int[] timerId;

	DismissHandler(int[] timerId)
	{
		this.timerId = timerId;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		TimerRegistry.cancel(timerId[0]);
	}
}
