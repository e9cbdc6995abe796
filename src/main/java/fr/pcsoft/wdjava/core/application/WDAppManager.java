package fr.pcsoft.wdjava.core.application;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.IOException;

/**
 * Acces a l'application Android en cours : son contexte, ses preferences, ses fichiers.
 */
public final class WDAppManager
{
	public static Context getContext()
	{
		return ActivityThread.currentApplication();
	}

	public static PackageManager getPackageManager()
	{
		return getContext().getPackageManager();
	}

	public static ApplicationInfo getApplicationInfo()
	{
		return getContext().getApplicationInfo();
	}

	public static SharedPreferences getSharedPreferences(String nom)
	{
		return getContext().getSharedPreferences(nom, Context.MODE_PRIVATE);
	}

	/** Vrai pour un fichier du repertoire prive de l'application, que les autres applications ne peuvent pas lire. */
	public static boolean isProtectedFile(File fichier)
	{
		try
		{
			String prive = new File(getApplicationInfo().dataDir).getCanonicalPath() + File.separator;
			return fichier.getCanonicalPath().startsWith(prive);
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
