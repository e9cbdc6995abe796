package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.lang.reflect.Array;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class HolidayRules
{
	private static final String[] strings;

	static
	{
		String[] s = new String[8];
		int i = 0;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		strings = s;
	}

	private static final int EASTER_SUNDAY = 0;

	private static final int ASCENSION = 1;

	private static final int EASTER_MONDAY = 2;

	private static final int WHIT_MONDAY = 3;

	private static final int GOOD_FRIDAY = 4;

	private static HashSet<DateRule> rules = null;

	private static short cachedYear = -1;

	private static short[][] holidayTable = null;

	/**
   * Détermine les jours fériés pour une année donnée.
   * @param year l'année où l'on souhaite calculer les jours fériés.
   */
	@SuppressWarnings("boxing")
	private static final void computeHolidays(int year)
	{
		if (year != cachedYear)
		{
			final short[] r = CalendarConverter.getEasterDate(year);
			if (r != null)
			{
				if (holidayTable == null)
				{
					holidayTable = (short[][]) Array.newInstance(short.class,new int[]{GOOD_FRIDAY + 1,2});
				}
				// Dimanche de Pâques.
				holidayTable[EASTER_SUNDAY][0] = r[1];
				holidayTable[EASTER_SUNDAY][1] = r[2];

				// Calendrier positionné sur Pâques.
				GregorianCalendar gc = CoreUtils.createCalendar();
				gc.set(year, CalendarConverter.toCalendarMonth(r[1]), r[2]);

				// Vendredi saint.
				gc.add(GregorianCalendar.DAY_OF_YEAR, -2);
				holidayTable[GOOD_FRIDAY][0] = (short) CalendarConverter.fromCalendarMonth(gc.get(GregorianCalendar.MONTH));
				holidayTable[GOOD_FRIDAY][1] = (short) gc.get(GregorianCalendar.DAY_OF_MONTH);

				// Lundi de Pâques.
				gc.add(GregorianCalendar.DAY_OF_YEAR, 3);
				holidayTable[EASTER_MONDAY][0] = (short) CalendarConverter.fromCalendarMonth(gc.get(GregorianCalendar.MONTH));
				holidayTable[EASTER_MONDAY][1] = (short) gc.get(GregorianCalendar.DAY_OF_MONTH);

				// Ascension.
				gc.add(GregorianCalendar.DAY_OF_YEAR, 38);
				holidayTable[ASCENSION][0] = (short) CalendarConverter.fromCalendarMonth(gc.get(GregorianCalendar.MONTH));
				holidayTable[ASCENSION][1] = (short) gc.get(GregorianCalendar.DAY_OF_MONTH);

				// Lundi de Pentecôte.
				gc.add(GregorianCalendar.DAY_OF_YEAR, 11);
				holidayTable[WHIT_MONDAY][0] = (short) CalendarConverter.fromCalendarMonth(gc.get(GregorianCalendar.MONTH));
				holidayTable[WHIT_MONDAY][1] = (short) gc.get(GregorianCalendar.DAY_OF_MONTH);

				cachedYear = (short) year;

			}
			else
			{
				holidayTable = null;
				cachedYear = -1;
			}
		}
	}

	/**
	 * Fournit une description des règles de jours fériés actuellement appliquées,
	 * sous la forme de la suite de leurs définitions, séparées par un séparateur.
	 * @return une chaine décrivant les jours fériés en cours.
	 */
	public final static synchronized String describe()
	{
		final StringBuilder sb = new StringBuilder();
		if (rules == null)
		{
			return "";
		}
		for(DateRule dr : rules)
		{
			if (sb.length() > 0)
			{
				sb.append(strings[6]);
			}
			sb.append(dr.pattern);
		}
		return sb.toString();
	}

	/**
	 * Ajout d'une règle de jour férié.
	 * @param day définition du jour férié à ajouter.
	 */
	public final static synchronized void addRule(String day)
	{
		if(rules == null)
		{
			rules = new LinkedHashSet<DateRule>();
		}
		DateRule dayRule = null;

		int holiday = -1;
		switch(day.length())
		{
			case 2:
				if (day.equals(strings[1]))
				{
					holiday = EASTER_SUNDAY;
				}
				else if (day.equals(strings[0]))
				{
					holiday = EASTER_MONDAY;
				}
				else if (day.equals(strings[2]))
				{
					holiday = ASCENSION;
				}
				else if (day.equals(strings[3]))
				{
					holiday = WHIT_MONDAY;
				}
				else if (day.equals(strings[5]))
				{
					holiday = GOOD_FRIDAY;
				}
				else
				{
					holiday = -1;
				}
				if (holiday >= 0)
				{
					dayRule = new EasterRule(day,holiday);
				}
				break;
			case 4:
				dayRule = new YearRule(day);
				break;
			case 6:
				if (day.matches(strings[4]))
				{
					dayRule = new SimpleDateRule(day);
				}
				break;
			case 8:
				dayRule = new FullDateRule(day);
				break;
		}
		if (dayRule != null)
		{
			rules.add(dayRule);
		}
	}

	/**
	 * Fonction basique pour savoir si une date correspond à une date de la liste des jours fériés.
	 * @param date date à tester.
	 * @return <code>true</code> si la date passée en argument correspond à un jour férié.
	 */
	public static synchronized boolean matches(PackedDate date)
	{
		boolean ret = false;

		if (rules != null)
		{
			for(DateRule dr : rules)
			{
				if (dr.matches(date))
				{
					ret = true;
					break;
				}
			}
		}
		return ret;
	}

	

	/**
	 * Fonction pour savoir si une date correspond à une non ouvrée sur base des dates de jours fériés
	 * @param date date à tester.
	 * @param emitException pour indiquer si une exception dooit être émise en cas de tableau non défini.
	 * @return <code>true</code> si la date donnée correspond à un jour férié.
	 */
	public static boolean matchesDate(WDDate date, boolean emitException)
	{
		boolean ret = false;
		if (rules == null)
		{
			if (emitException)
			{
				WDErreurManager.signalerErreur(MessageCatalog.getMessage(strings[7]));
			}
		}
		else if (date.isValid())
		{
			ret = matches(new PackedDate(date));
		}
		return ret;
	}

	/**
	 * Calcule si nécessaire les jours fériés mobiles de l'année donnée.
	 * @param year année concernée.
	 */
	static void updateHolidays(int year)
	{
		computeHolidays(year);
	}

	/**
	 * @return la table des jours fériés mobiles calculés (mois, jour).
	 */
	static short[][] getHolidayTable()
	{
		return holidayTable;
	}

	/** 
	 * Supprime toutes les règles de jours fériés.
	 */
	public static synchronized void clear()
	{
		if(rules != null)
		{
			rules.clear();
		}
	}

	private static String decode(char[] s)
	{
		int len;
		int i;
		char c;
		for(len = s.length, i = 0;len > i;c = s[i], c ^= i %5 ==0?'_':i %5 ==1?'\u0001':i %5 ==2?'}':i %5 ==3?'=':'l', s[i] = c, i++);
		return new String(s).intern();
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= 'l';
		}
		return chars;
	}
	
}
