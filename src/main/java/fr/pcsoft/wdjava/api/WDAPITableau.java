package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/** Fonctions sur les tableaux. */
public class WDAPITableau
{
	/** TableauOccurrence : le nombre d'elements du tableau (0 si la valeur n'est pas un tableau). */
	public static int tableauOccurrence(WDObjet tableau)
	{
		WDTableauSimple t = tableau == null ? null : tableau.checkType(WDTableauSimple.class);
		return t == null ? 0 : t.getNbElementTotal();
	}
}
