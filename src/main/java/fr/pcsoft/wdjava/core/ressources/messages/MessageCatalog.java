package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.calendar.StringEscaper;

/**
 * Textes des messages. La cle est le modele du message (%1, %2... remplaces par les parametres) ;
 * une cle vide donne les parametres a la suite.
 */
public class MessageCatalog
{
	private MessageCatalog()
	{
	}

	public static String getMessage(String cle, Object... parametres)
	{
		String[] tab = new String[parametres.length];
		for (int i = 0; i < tab.length; i++)
			tab[i] = String.valueOf(parametres[i]);
		if (cle == null || cle.length() == 0)
			return String.join(" ", tab);
		return StringEscaper.format(cle, tab);
	}

}
