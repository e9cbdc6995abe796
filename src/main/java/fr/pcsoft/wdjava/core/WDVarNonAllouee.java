package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/** Variable pas encore allouee (globale avant l'initialisation du projet, reference vide). */
public final class WDVarNonAllouee extends WDObjet
{
	public static final WDVarNonAllouee ref = new WDVarNonAllouee();

	private WDVarNonAllouee()
	{
	}

	@Override
	public Object getValeur()
	{
		return null;
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		throw WDErreurManager.declencherErreur("Variable non allouee");
	}

	@Override
	public boolean isReleased()
	{
		return true;
	}
}
