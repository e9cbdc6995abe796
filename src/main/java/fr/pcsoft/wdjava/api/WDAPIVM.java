package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.dispatch.MainHandler;

/** Fonctions de la machine virtuelle. */
public class WDAPIVM
{
	/** ErreurInfo : le message de la derniere erreur (toutes les informations demandees le donnent). */
	public static WDObjet erreurInfo(int nInfo)
	{
		return new WDChaineU(WDErreurManager.getDernierMessage());
	}

	/** Multitache : attend nDuree centiemes de seconde ; negatif ou nul, le thread principal traite ses messages pendant l'attente. */
	public static void multitache(int nDuree)
	{
		try
		{
			MainHandler.attendre(Math.abs(nDuree) * 10L, nDuree <= 0);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
	}
}
