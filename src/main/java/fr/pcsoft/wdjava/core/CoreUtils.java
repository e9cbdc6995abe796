package fr.pcsoft.wdjava.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;

/** Utilitaires partages du runtime. */
public final class CoreUtils
{
	private CoreUtils()
	{
	}

	public static int toInt(String s)
	{
		return Conversion.toInt(s);
	}

	public static String intToString(int n)
	{
		return Integer.toString(n);
	}

	/** Indice WLangage (a partir de 1) d'un indice Java (a partir de 0). */
	public static int toIndex(int i)
	{
		return i + 1;
	}

	/** Le nombre complete a gauche par des 0 jusqu'a nLongueur chiffres. */
	public static String padNumber(int n, int nLongueur)
	{
		StringBuilder sb = new StringBuilder(Integer.toString(Math.abs(n)));
		while (sb.length() < nLongueur)
			sb.insert(0, '0');
		return n < 0 ? "-" + sb : sb.toString();
	}

	public static GregorianCalendar createCalendar()
	{
		return new GregorianCalendar();
	}

	public static byte[] stringToBytes(String s)
	{
		return s.getBytes(StandardCharsets.UTF_8);
	}

	public static String bytesToString(byte[] tab)
	{
		return bytesToString(tab, null);
	}

	/** Decode les octets dans le jeu de caracteres nomme (UTF-8 si le nom est vide ou inconnu). */
	public static String bytesToString(byte[] tab, String charset)
	{
		Charset cs = StandardCharsets.UTF_8;
		try
		{
			if (charset != null && charset.length() > 0)
				cs = Charset.forName(charset);
		}
		catch (IllegalArgumentException e)
		{
			// jeu inconnu : UTF-8
		}
		return new String(tab, cs);
	}

	/** Texte d'un litteral SQL : apostrophes doublees. */
	public static String escapeLiteral(String s)
	{
		return s.replace("'", "''");
	}

	/** Texte d'un memo SQL : sans caractere nul. */
	public static String encodeText(String s)
	{
		return s.replace("\0", "");
	}

	/** Nom SQL entre guillemets. */
	public static String quoteName(String s)
	{
		return "\"" + s.replace("\"", "\"\"") + "\"";
	}
}
