package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Signalement des erreurs. Les erreurs fatales levent une WDException (l'appelant ne continue pas).
 * Les erreurs non fatales sont memorisees (ErreurInfo), mettent ErreurDetectee a vrai et levent
 * une WDErreurNonFatale si la procedure en cours a active leur gestion automatique.
 */
public final class WDErreurManager
{
	private static volatile String ms_dernierMessage = "";

	private WDErreurManager()
	{
	}

	/** Message de la derniere erreur. */
	public static String getDernierMessage()
	{
		return ms_dernierMessage;
	}

	// Erreurs fatales : ne rendent pas la main (le type de retour permet "throw declencherErreur(...)")

	public static WDException declencherErreur(String message)
	{
		ms_dernierMessage = message == null ? "" : message;
		DebugLog.log(ms_dernierMessage);
		throw new WDException(ms_dernierMessage);
	}

	// Erreurs non fatales

	public static void signalerErreur(String message)
	{
		erreurNonFatale(message, null);
	}

	public static void handleError(Throwable erreur)
	{
		erreurNonFatale(erreur.getMessage(), erreur);
	}

	private static void erreurNonFatale(String message, Throwable cause)
	{
		ms_dernierMessage = message == null ? (cause == null ? "" : cause.toString()) : message;
		WDObjet.ErreurDetectee.setValeur(true);
		if (cause != null)
			DebugLog.logError(ms_dernierMessage, cause);
		else
			DebugLog.log(ms_dernierMessage);
		if (WDAppelContexte.getContexte().isGestionAutoErreurNonFatale())
		{
			WDErreurNonFatale e = new WDErreurNonFatale(ms_dernierMessage);
			if (cause != null)
				e.initCause(cause);
			throw e;
		}
	}
}
