/*
 * Holds any value and unwraps a WDObjet to its inner value. Member, index, property and type-name
 * calls go to a held object; without one, they fall back to WDObjet. Reading a missing member
 * returns a pending variant that remembers its parent and name, and only attaches itself to a
 * DynamicObject when first written.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variant : contient une valeur de tout type, ou un objet (objet dynamique, tableau, instance) par reference.
 * Un membre lu qui n'existe pas vaut vide ; il n'est cree qu'a sa premiere affectation.
 */
public class WDVariant extends WDObjet
{
	private Object m_valeur;
	// membre pas encore cree : son conteneur (DynamicObject ou WDVariant) et son nom
	private Object m_parent;
	private String m_nomMembre;

	public WDVariant()
	{
	}

	public WDVariant(Object valeur)
	{
		// Only the inner value is kept, so a held object is shared by reference.
		m_valeur = valeur instanceof WDObjet ? ((WDObjet) valeur).getValeur() : valeur;
	}

	static WDVariant membreEnAttente(Object parent, String nom)
	{
		WDVariant m = new WDVariant();
		m.m_parent = parent;
		m.m_nomMembre = nom;
		return m;
	}

	@Override
	public Object getValeur()
	{
		return m_valeur;
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		m_valeur = valeur;
		if (m_parent != null)
		{
			Object parent = m_parent;
			// The parent is cleared first, so a later write does not add the member again.
			m_parent = null;
			DynamicObject objet;
			if (parent instanceof DynamicObject)
			{
				objet = (DynamicObject) parent;
			}
			else
			{
				// A parent variant without a DynamicObject gets a new one, and that write attaches
				// the parent too if it is pending. For example, v.a.b = 1 on an empty v creates
				// v.a, then b.
				WDVariant v = (WDVariant) parent;
				if (v.m_valeur instanceof DynamicObject)
					objet = (DynamicObject) v.m_valeur;
				else
					v.setValeurInterne(objet = new DynamicObject());
			}
			objet.ajouter(m_nomMembre, this);
		}
	}

	private WDObjet getObjet()
	{
		return m_valeur instanceof WDObjet ? (WDObjet) m_valeur : null;
	}

	@Override
	public boolean isEvaluable()
	{
		// Only a plain value is evaluable; a held object is not.
		return getObjet() == null;
	}

	@Override
	public boolean isObjetAPCode()
	{
		return getObjet() != null && getObjet().isObjetAPCode();
	}

	@Override
	public <T> T checkType(Class<T> type)
	{
		return getObjet() != null ? getObjet().checkType(type) : super.checkType(type);
	}

	@Override
	public WDObjet getElement(String nom)
	{
		return getObjet() != null ? getObjet().getElement(nom) : null;
	}

	@Override
	public WDObjet get(String nom)
	{
		return getObjet() != null ? getObjet().get(nom) : membreEnAttente(this, nom);
	}

	@Override
	public WDObjet get(int nIndice)
	{
		return getObjet() != null ? getObjet().get(nIndice) : super.get(nIndice);
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return getObjet() != null ? getObjet().getProp(prop) : super.getProp(prop);
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		if (getObjet() != null)
			getObjet().setProp(prop, valeur);
		else
			super.setProp(prop, valeur);
	}

	@Override
	public String getNomType()
	{
		return getObjet() != null ? getObjet().getNomType() : "Variant";
	}
}
