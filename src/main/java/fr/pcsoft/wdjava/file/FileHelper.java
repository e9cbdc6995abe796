package fr.pcsoft.wdjava.file;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * Outils sur les fichiers.
 */
public final class FileHelper
{
	/**
	 * @param chemin chemin du fichier, relatif au répertoire des fichiers de l'application s'il n'est pas absolu.
	 * @return le fichier.
	 */
	public static File toFile(String chemin)
	{
		return new File(FileUtil.resolvePath(chemin));
	}

	/**
	 * @return le type MIME du fichier d'après son extension, "" si inconnu.
	 */
	public static String getMimeType(File fichier)
	{
		String nom = fichier.getName();
		int pos = nom.lastIndexOf('.');
		String type = pos < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(nom.substring(pos + 1).toLowerCase(Locale.ROOT));
		return type == null ? "" : type;
	}
}
