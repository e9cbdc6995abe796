package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Retour d'une procedure qui ne renvoie rien (le nom de la procedure sert aux messages). */
public class WDVoid extends WDObjet
{
	private final String m_nomProcedure;

	public WDVoid(String nomProcedure)
	{
		m_nomProcedure = nomProcedure;
	}

	@Override
	public Object getValeur()
	{
		return null;
	}

	@Override
	public String getNomType()
	{
		return m_nomProcedure;
	}
}
