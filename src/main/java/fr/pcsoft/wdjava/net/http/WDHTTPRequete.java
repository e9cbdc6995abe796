/*
 * HTTP request object with URL, method (initially "httpGet"), content and a dynamic header object.
 * getProp returns the stored instances themselves.
 */
package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.DynamicObject;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Requete HTTP : URL, methode (texte "httpPost"... ou numero), contenu et entetes (membres modifiables).
 */
public class WDHTTPRequete extends WDObjet
{
	private final WDObjet m_url = new WDChaineU();
	private final WDObjet m_methode = new WDChaineU("httpGet");
	private final WDObjet m_contenu = new WDChaineU();
	private final DynamicObject m_entete = new DynamicObject();

	@Override
	public WDObjet getProp(EWDPropriete prop)
	{
		switch (prop)
		{
			case PROP_URL:
				return m_url;
			case PROP_METHODE:
				return m_methode;
			case PROP_CONTENU:
				return m_contenu;
			case PROP_ENTETE:
				return m_entete;
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		// Writing a property assigns into the object getProp returns, changing the stored member
		// in place.
		getProp(prop).setValeur(valeur);
	}
}
