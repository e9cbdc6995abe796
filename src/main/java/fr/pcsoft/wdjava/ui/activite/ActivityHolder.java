package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Garde l'activite au premier plan (celle de la fenetre en cours).
 */
public final class ActivityHolder
{
	private static WeakReference<Activity> ms_activiteCourante = new WeakReference<Activity>(null);

	public static Activity getCurrentActivity()
	{
		return ms_activiteCourante.get();
	}

	public static void setCurrentActivity(Activity activite)
	{
		ms_activiteCourante = new WeakReference<Activity>(activite);
	}
}
