package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.calendar.StringEscaper;

/** Proprietes accessibles par getProp/setProp. */
public enum EWDPropriete
{
	PROP_VALEUR,
	PROP_VALEURBRUTE,
	PROP_URL,
	PROP_METHODE,
	PROP_CONTENU,
	PROP_ENTETE;

	/** La propriete de ce nom (ex. "Valeur", "..Méthode"), sans casse ni accents ; null si aucune. */
	public static EWDPropriete getPropByName(String nom)
	{
		String cle = StringEscaper.normalize(nom).replace(".", "");
		for (EWDPropriete p : values())
		{
			if (p.name().substring(5).equalsIgnoreCase(cle))
				return p;
		}
		return null;
	}
}
