package fr.pcsoft.wdjava.core.types;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;

/** Objet dynamique : membres nommes, dans l'ordre de leur creation (ex. objet JSON). */
public class DynamicObject extends WDObjet
{
	private final LinkedHashMap<String, WDObjet> m_membres = new LinkedHashMap<String, WDObjet>();

	/** Cree le membre (un variant) avec sa valeur initiale (null : vide) et le rend. */
	public WDObjet addMember(String nom, WDObjet valeur)
	{
		WDVariant membre = new WDVariant(valeur);
		ajouter(nom, membre);
		return membre;
	}

	void ajouter(String nom, WDObjet membre)
	{
		m_membres.put(nom, membre);
	}

	public Map<String, WDObjet> getMembres()
	{
		return Collections.unmodifiableMap(m_membres);
	}

	@Override
	public WDObjet getElement(String nom)
	{
		WDObjet membre = m_membres.get(nom);
		if (membre == null)
		{
			for (Map.Entry<String, WDObjet> e : m_membres.entrySet())
			{
				if (e.getKey().equalsIgnoreCase(nom))
					return e.getValue();
			}
		}
		return membre;
	}

	@Override
	public WDObjet get(String nom)
	{
		WDObjet membre = getElement(nom);
		return membre != null ? membre : WDVariant.membreEnAttente(this, nom);
	}
}
