package fr.pcsoft.wdjava.core;

/** Conversions de texte en valeurs. */
public final class Conversion
{
	private Conversion()
	{
	}

	/** L'entier ecrit en tete du texte (apres les espaces), 0 s'il n'y en a pas. */
	public static int toInt(String s)
	{
		if (s == null)
			return 0;
		s = s.trim();
		int i = (s.startsWith("-") || s.startsWith("+")) ? 1 : 0;
		while (i < s.length() && Character.isDigit(s.charAt(i)))
			i++;
		try
		{
			return (int) Long.parseLong(s.substring(0, i));
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
