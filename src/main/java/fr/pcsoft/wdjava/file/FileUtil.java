package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.application.WDAppManager;

import java.io.File;

public class FileUtil {

	// Un chemin relatif désigne un fichier du répertoire de données de l'application
	public static String resolvePath(String sChemin) {
		File fichier = new File(sChemin);
		if( !fichier.isAbsolute() ) {
			fichier = new File(WDAppManager.getContext().getFilesDir(), sChemin);
		}
		return fichier.getPath();
	}
}
