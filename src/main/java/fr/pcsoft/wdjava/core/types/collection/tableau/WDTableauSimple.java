package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDVariant;

/** Tableau a une dimension d'elements variants, numerotes a partir de 1. */
public class WDTableauSimple extends WDObjet
{
	private final ArrayList<WDObjet> m_elements = new ArrayList<WDObjet>();

	/** @param tabDimensions tabDimensions[0] : nombre d'elements initial ; les autres parametres decrivent le type d'element (variant ici). */
	public WDTableauSimple(int nOptions, int[] tabDimensions, int nTaille, int nTypeElement, boolean bDynamique)
	{
		int n = tabDimensions != null && tabDimensions.length > 0 ? tabDimensions[0] : 0;
		for (int i = 0; i < n; i++)
			m_elements.add(new WDVariant());
	}

	public int getNbElementTotal()
	{
		return m_elements.size();
	}

	/** Ajoute un element en fin de tableau et le rend. */
	public WDObjet ajouter(WDObjet valeur)
	{
		WDVariant element = new WDVariant(valeur);
		m_elements.add(element);
		return element;
	}

	@Override
	public WDObjet get(int nIndice)
	{
		if (nIndice < 1 || nIndice > m_elements.size())
			throw WDErreurManager.declencherErreur("Indice " + nIndice + " hors du tableau (1 a " + m_elements.size() + ")");
		return m_elements.get(nIndice - 1);
	}

	@Override
	public String getNomType()
	{
		return "Tableau";
	}
}
