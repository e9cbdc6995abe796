package fr.pcsoft.wdjava.api;

import java.io.File;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Fonctions de chaines.
 */
public final class WDAPIChaine
{
	/** Le chemin termine par un separateur de repertoire. */
	public static WDObjet completeRep(String chemin)
	{
		return new WDChaine(chemin.endsWith(File.separator) ? chemin : chemin + File.separator);
	}
}
