package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.Procedure;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.dispatch.ContextAware;
import fr.pcsoft.wdjava.dispatch.ManagedThread;
import fr.pcsoft.wdjava.dispatch.ThreadManager;

/**
 * Fonctions Thread : exécution d'une procédure dans un thread nommé et état de ce thread.
 */
public class WDAPIThread {

	/**
	 * Exécute la procédure nommée (ex. "COL_Collection.proc") dans le thread sNom.
	 */
	public static void threadExecute(String sNom, int nMode, WDObjet procedure, WDObjet[] tabParametres) {
		Procedure proc = Procedure.getProcedureGlobale(procedure.getString());
		if (proc == null) {
			WDErreurManager.declencherErreur("La procédure <" + procedure.getString() + "> n'existe pas.");
			return;
		}
		try {
			ThreadManager.startThreadFor(sNom, proc, tabParametres, 0, Thread.NORM_PRIORITY, 0L);
		} catch (IllegalArgumentException e) {
			WDErreurManager.declencherErreur(e.getMessage());
		}
	}

	/**
	 * L'état du thread sNom : en cours (1), arrêté (0), ou -1 s'il n'existe pas ou est terminé.
	 */
	public static WDObjet threadEtat(String sNom) {
		ManagedThread thread = ThreadManager.findThread(sNom);
		return new WDEntier(thread == null ? ContextAware.STATE_NONE : thread.getStatus());
	}
}
