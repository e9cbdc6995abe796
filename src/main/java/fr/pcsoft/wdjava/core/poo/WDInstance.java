/*
 * Wrapper variable for an object. It keeps a target WDObjet and forwards value reads, member,
 * index and property access, and the type name to it. An assignment either points it at another
 * object or writes the value into the current target.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;

/** Variable d'un type objet : passe membres et proprietes a l'objet qu'elle designe. */
public class WDInstance extends WDObjet
{
	private WDObjet m_objet;

	public WDInstance(WDObjet objet)
	{
		// A null target becomes WDObjet.NULL, so forwarding calls need no null check.
		m_objet = objet == null ? WDObjet.NULL : objet;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		Object v = valeur == null ? null : valeur.getValeur();
		// A value that holds a WDObjet rebinds the reference; any other value is written into the
		// object currently designated.
		if (v instanceof WDObjet)
			m_objet = (WDObjet) v;
		else
			m_objet.setValeur(valeur);
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		setValeur(new WDVariant(valeur));
	}

	@Override
	public Object getValeur()
	{
		return m_objet.getValeur();
	}

	@Override
	public boolean isReleased()
	{
		return m_objet == WDObjet.NULL || m_objet.isReleased();
	}

	@Override
	public <T> T checkType(Class<T> type)
	{
		// The wrapper itself is returned when it matches the type; otherwise the target is asked.
		return type.isInstance(this) ? type.cast(this) : m_objet.checkType(type);
	}

	@Override
	public WDObjet getElement(String nom)
	{
		return m_objet.getElement(nom);
	}

	@Override
	public WDObjet get(String nom)
	{
		return m_objet.get(nom);
	}

	@Override
	public WDObjet get(int nIndice)
	{
		return m_objet.get(nIndice);
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return m_objet.getProp(prop);
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		m_objet.setProp(prop, valeur);
	}

	@Override
	public String getNomType()
	{
		return m_objet.getNomType();
	}
}
