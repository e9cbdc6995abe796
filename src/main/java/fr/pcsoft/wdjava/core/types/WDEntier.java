/*
 * Integer value. Every assigned value, including a string given to the constructor, is converted
 * through WDVariant.getInt.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Entier : toute valeur affectee est convertie en entier. */
public class WDEntier extends WDObjet implements NumericType
{
	private int m_valeur;

	public WDEntier()
	{
		this(0);
	}

	public WDEntier(int valeur)
	{
		m_valeur = valeur;
	}

	public WDEntier(String valeur)
	{
		setValeurInterne(valeur);
	}

	@Override
	public Object getValeur()
	{
		// The int is boxed as an Integer on each read.
		return Integer.valueOf(m_valeur);
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		m_valeur = new WDVariant(valeur).getInt();
	}
}
