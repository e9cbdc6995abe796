package fr.pcsoft.wdjava.core.ressources;

import android.net.Uri;

import java.io.File;

/**
 * Accès aux ressources du projet.
 */
public final class ResourceHelper
{
	/**
	 * @param chemin chemin d'un fichier.
	 * @return l'URI du fichier.
	 */
	public static Uri getUri(String chemin)
	{
		return Uri.fromFile(new File(chemin));
	}
}
