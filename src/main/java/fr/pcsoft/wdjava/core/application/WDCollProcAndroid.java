package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Base d'une collection de procedures globales.
 */
public abstract class WDCollProcAndroid
{
	/** Entree dans une procedure globale : son contexte d'appel. */
	protected static void initExecProcGlobale(String nomProcedure)
	{
		WDAppelContexte.entrer(nomProcedure);
	}

	protected static void finExecProcGlobale()
	{
		WDAppelContexte.sortir();
	}

	protected static Context getContexteApplication()
	{
		return WDAppManager.getContext();
	}

	/** La vue Android du champ de ce nom dans la fenetre en cours. */
	protected static View getView(String nomChamp)
	{
		Activity activite = ActivityHolder.getCurrentActivity();
		WDChamp champ = activite instanceof WDActivite ? ((WDActivite) activite).getFenetreActivite().getChamp(nomChamp) : null;
		if (champ == null)
		{
			throw WDErreurManager.declencherErreur(nomChamp);
		}
		return champ.getView();
	}
}
