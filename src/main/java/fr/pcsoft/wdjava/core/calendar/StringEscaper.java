package fr.pcsoft.wdjava.core.calendar;

import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;

/** Operations de texte partagees : vide, echappement, normalisation, decoupage, modeles %1. */
public final class StringEscaper
{
	/** Option de comparaison : sans casse. */
	public static final int SANS_CASSE = 4;
	/** Option de comparaison : sans accents. */
	public static final int SANS_ACCENT = 16;

	private static final SecureRandom ms_aleatoire = new SecureRandom();

	private StringEscaper()
	{
	}

	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return s == null || s.trim().length() == 0;
	}

	public static String escape(String s)
	{
		return escape(s, false);
	}

	/** Echappement des chaines JSON ; bAscii : les caracteres non ASCII en \\uXXXX. */
	public static String escape(String s, boolean bAscii)
	{
		StringBuilder sb = new StringBuilder(s.length() + 8);
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			case '\b':
				sb.append("\\b");
				break;
			case '\f':
				sb.append("\\f");
				break;
			default:
				if (c < 0x20 || (bAscii && c > 0x7e))
					sb.append(String.format("\\u%04x", (int) c));
				else
					sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String normalize(String s)
	{
		return normalize(s, SANS_CASSE | SANS_ACCENT, 0);
	}

	/** Forme de comparaison du texte selon les options SANS_CASSE / SANS_ACCENT. */
	public static String normalize(String s, int nOptions, int nReserve)
	{
		if ((nOptions & SANS_ACCENT) != 0)
			s = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		if ((nOptions & SANS_CASSE) != 0)
			s = s.toLowerCase();
		return s;
	}

	public static int compare(String a, String b, int nOptions)
	{
		return normalize(a, nOptions, 0).compareTo(normalize(b, nOptions, 0));
	}

	/** Les elements non vides d'une liste separee par ';' ou des retours a la ligne. */
	public static String[] split(String s)
	{
		ArrayList<String> tab = new ArrayList<String>();
		for (String e : s.split("[;\r\n]"))
		{
			if (e.trim().length() > 0)
				tab.add(e.trim());
		}
		return tab.toArray(new String[0]);
	}

	/** Remplace %1, %2... par les parametres. */
	public static String format(String modele, String[] parametres)
	{
		String s = modele;
		for (int i = parametres.length; i >= 1; i--)
			s = s.replace("%" + i, parametres[i - 1] == null ? "" : parametres[i - 1]);
		return s;
	}

	/** Identifiant aleatoire de nLongueur lettres et chiffres. */
	public static String generateIdentifier(int nLongueur)
	{
		final String car = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		StringBuilder sb = new StringBuilder(nLongueur);
		for (int i = 0; i < nLongueur; i++)
			sb.append(car.charAt(ms_aleatoire.nextInt(car.length())));
		return sb.toString();
	}
}
