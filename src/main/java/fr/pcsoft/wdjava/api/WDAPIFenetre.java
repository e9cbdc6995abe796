package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.dispatch.MainThreadDispatcher;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Fonctions de fenetres.
 */
public final class WDAPIFenetre
{
	/** Titre de la prochaine fenetre ouverte. */
	public static void titreSuivant(String titre)
	{
		WDProjet.getInstance().setTitreSuivant(titre);
	}

	/** Ouvre la fenetre (par le thread principal) ; ses declarations globales recoivent les parametres. */
	public static void ouvreFille(final WDFenetre fenetre, final WDObjet[] parametres)
	{
		MainThreadDispatcher.runOnMainThread(new Runnable()
		{
			public void run()
			{
				fenetre.ouvrir(parametres);
			}
		});
	}
}
