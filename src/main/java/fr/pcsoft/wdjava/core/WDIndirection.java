package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Recherche d'une variable par son nom (indirection) : les variables globales du projet, ou les
 * membres d'un objet. Options : bit 1 (ex. 5) cherche une variable ; sans lui (ex. 4), un conteneur
 * (un objet, pas une valeur simple) dans lequel chercher la suite du chemin.
 */
public final class WDIndirection
{
	private WDIndirection()
	{
	}

	public static WDObjet get2(String nom, int nOptions)
	{
		WDProjet projet = WDProjet.getInstance();
		return projet == null ? null : filtrer(projet.getVariableGlobale(nom), nOptions);
	}

	public static WDObjet rechercherVariableDans(String nom, WDObjet conteneur, int nOptions)
	{
		return conteneur == null ? null : filtrer(conteneur.getElement(nom), nOptions);
	}

	private static WDObjet filtrer(WDObjet o, int nOptions)
	{
		return o == null || (nOptions & 1) != 0 || !o.isEvaluable() ? o : null;
	}
}
