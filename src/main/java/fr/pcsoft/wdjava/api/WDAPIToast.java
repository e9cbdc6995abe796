package fr.pcsoft.wdjava.api;

import android.widget.Toast;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.dispatch.MainThreadDispatcher;

/**
 * Messages toast, affiches par le thread principal quel que soit le thread appelant.
 */
public final class WDAPIToast
{
	public static void toastAffiche(final String message)
	{
		MainThreadDispatcher.runOnMainThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(WDAppManager.getContext(), message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
