/*
 * HTTP response object whose content property returns the same mutable WDChaineU, which starts
 * empty, each time.
 */
package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Reponse HTTP : son contenu.
 */
public class WDHTTPReponse extends WDObjet
{
	private final WDObjet m_contenu = new WDChaineU();

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		return prop == EWDPropriete.PROP_CONTENU ? m_contenu : super.getProp(prop);
	}
}
