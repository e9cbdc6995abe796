package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

/** Traitement des parametres recus par une procedure. */
public final class WDParametre
{
	/** Type de parametre : chaine. */
	public static final int TYPE_CHAINE = 19;

	private WDParametre()
	{
	}

	/**
	 * Un parametre deja du type demande est rendu tel quel (passage par reference : la procedure
	 * modifie la variable de l'appelant) ; sinon, ou si bCopie, une copie convertie est rendue.
	 */
	public static WDObjet traiterParametre(WDObjet parametre, int nNumero, boolean bCopie, int nType)
	{
		if (nType == TYPE_CHAINE && (bCopie || !(parametre instanceof WDChaine)))
			return new WDChaineU(parametre == null ? "" : parametre.getString());
		if (bCopie && parametre != null && parametre.isEvaluable())
			return new WDVariant(parametre);
		return parametre;
	}

	/** Parametre d'un type objet : l'objet de la classe, alloue si le parametre est vide. */
	public static WDObjet traiterParametreClasse(WDObjet parametre, int nNumero, boolean bCopie, Class<? extends WDObjet> classe, int nType)
	{
		if (parametre != null && parametre.checkType(classe) != null)
			return parametre;
		if (parametre == null || parametre.getValeur() == null)
		{
			try
			{
				return classe.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw WDErreurManager.declencherErreur(e.toString());
			}
		}
		throw WDErreurManager.declencherErreur("Parametre " + nNumero + " : " + classe.getSimpleName() + " attendu, " + parametre.getNomType() + " recu");
	}

	/** Les parametres d'un traitement lance en parallele : chaque valeur simple est copiee pour ne pas etre partagee entre threads. */
	public static void traiterParametreTraitementNonBloquant(WDObjet[] parametres)
	{
		if (parametres == null)
			return;
		for (int i = 0; i < parametres.length; i++)
		{
			if (parametres[i] != null && parametres[i].isEvaluable())
				parametres[i] = new WDVariant(parametres[i]);
		}
	}
}
