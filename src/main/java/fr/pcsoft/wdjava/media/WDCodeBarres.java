/*
 * Barcode value object holding the decoded text, empty by default. It is returned as the string
 * value and, wrapped in a new WDChaineU, as the raw-value property.
 */
package fr.pcsoft.wdjava.media;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Code-barres lu : sa valeur brute (le texte decode).
 */
public class WDCodeBarres extends WDObjet
{
	private String m_valeurBrute = "";

	public WDCodeBarres()
	{
	}

	public WDCodeBarres(String valeurBrute)
	{
		m_valeurBrute = valeurBrute;
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		// Another WDCodeBarres passes its text directly, and any other value goes through
		// versChaine.
		m_valeurBrute = valeur instanceof WDCodeBarres ? ((WDCodeBarres) valeur).m_valeurBrute : versChaine(valeur);
	}

	@Override
	public String getString()
	{
		return m_valeurBrute;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return prop == EWDPropriete.PROP_VALEURBRUTE ? new WDChaineU(m_valeurBrute) : super.getProp(prop);
	}
}
