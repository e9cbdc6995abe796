/*
 * Text value that never holds null: constructors map null to an empty string, and every assignment
 * goes through versChaine.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Chaine : toute valeur affectee est convertie en texte. */
public class WDChaine extends WDObjet
{
	protected String m_valeur;

	public WDChaine()
	{
		this("");
	}

	public WDChaine(String valeur)
	{
		m_valeur = valeur == null ? "" : valeur;
	}

	public WDChaine(boolean valeur)
	{
		// The boolean is boxed and then converted by versChaine.
		m_valeur = versChaine(Boolean.valueOf(valeur));
	}

	@Override
	public Object getValeur()
	{
		return m_valeur;
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		m_valeur = versChaine(valeur);
	}
}
