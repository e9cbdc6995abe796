package fr.pcsoft.wdjava.core;

import java.util.Arrays;

/**
 * Appel différé d'une procédure avec un nombre donné de paramètres.
 */
public class WDCallback
{
	private final Procedure m_procedure;
	private final int m_nbParametres;

	private WDCallback(Procedure procedure, int nbParametres)
	{
		m_procedure = procedure;
		m_nbParametres = nbParametres;
	}

	public static WDCallback create(Procedure procedure, int nbParametres)
	{
		return new WDCallback(procedure, nbParametres);
	}

	/** bAttendu : l'appelant attend le résultat (appel depuis un autre thread). */
	public static WDCallback create(Procedure procedure, int nbParametres, boolean bAttendu)
	{
		return create(procedure, nbParametres);
	}

	public static WDObjet call(Procedure procedure, WDObjet... parametres)
	{
		return create(procedure, parametres.length).execute(parametres);
	}

	/** Exécute la procédure avec les nbParametres premiers paramètres (les manquants à null). */
	public WDObjet execute(WDObjet... parametres)
	{
		return m_procedure.executer(Arrays.copyOf(parametres == null ? new WDObjet[0] : parametres, m_nbParametres));
	}

	public Object getOwner()
	{
		return m_procedure.getPossesseur();
	}
}
