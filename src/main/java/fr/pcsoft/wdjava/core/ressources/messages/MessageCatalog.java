package fr.pcsoft.wdjava.core.ressources.messages;

import fr.pcsoft.wdjava.core.calendar.StringEscaper;

/**
 * Textes des messages. La cle est le modele du message (%1, %2... remplaces par les parametres) ;
 * une cle vide donne les parametres a la suite.
 */
public class MessageCatalog
{
	protected MessageCatalog()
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

	public static String format(String cle, Object... parametres)
	{
		return getMessage(cle, parametres);
	}

	public static String formatMessage(String cle, Object... parametres)
	{
		return getMessage(cle, parametres);
	}

	public static String getErrorMessage(String cle, Object... parametres)
	{
		return getMessage(cle, parametres);
	}

	public static String getLabel(String cle)
	{
		return getMessage(cle);
	}

	public static String getText(String cle)
	{
		return getMessage(cle);
	}
}
