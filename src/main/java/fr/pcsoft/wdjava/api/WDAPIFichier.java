package fr.pcsoft.wdjava.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Fonctions de fichiers.
 */
public final class WDAPIFichier
{
	/** Le repertoire de l'application (ses fichiers prives). */
	public static WDObjet fRepExe()
	{
		return new WDChaine(WDAppManager.getContext().getFilesDir().getPath());
	}

	public static WDObjet fFichierExiste(String chemin)
	{
		return new WDChaine(new File(chemin).isFile());
	}

	/** Ecrit le buffer dans le fichier (cree ou remplace) ; un echec met ErreurDetectee a vrai. */
	public static WDObjet fSauveBuffer(String chemin, WDObjet buffer)
	{
		try (FileOutputStream out = new FileOutputStream(chemin))
		{
			out.write(buffer.getDonneeBinaire());
			WDObjet.ErreurDetectee.setValeur(false);
			return new WDChaine(true);
		}
		catch (IOException e)
		{
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDChaine(false);
		}
	}
}
