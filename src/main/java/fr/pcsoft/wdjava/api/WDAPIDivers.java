/*
 * Shows or hides a single waiting indicator (a spinner) centred on the current activity. Both
 * actions run on the main thread and share the static ms_sablier, so each call first removes the
 * indicator left by any earlier call.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.dispatch.MainThreadDispatcher;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;

/**
 * Fonctions diverses.
 */
public final class WDAPIDivers
{
	/**
	 * The indicator currently on screen, or null; it is read and written only inside the
	 * main-thread runnable.
	 */
	private static ProgressBar ms_sablier;

	/** Montre (vrai) ou cache (faux) un indicateur d'attente sur la fenetre en cours. */
	public static void sablier(final boolean bAffiche)
	{
		MainThreadDispatcher.runOnMainThread(new Runnable()
		{
			public void run()
			{
				// Any earlier indicator is removed before a new one is added, so showing it twice
				// leaves only one spinner.
				if (ms_sablier != null)
				{
					((ViewGroup) ms_sablier.getParent()).removeView(ms_sablier);
					ms_sablier = null;
				}
				Activity activite = ActivityHolder.getCurrentActivity();
				// With no current activity, or when hiding, nothing is added and ms_sablier stays
				// null.
				if (bAffiche && activite != null)
				{
					ms_sablier = new ProgressBar(activite);
					// -2 is WRAP_CONTENT, so the spinner keeps its natural size and is centred
					// over the content.
					activite.addContentView(ms_sablier, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
				}
			}
		});
	}
}
