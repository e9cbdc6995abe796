package fr.pcsoft.wdjava.core.calendar;

import java.util.Calendar;

/**
 * Conversions entre les valeurs de {@link Calendar} et celles du runtime
 * (mois de 1 à 12, jours de la semaine de 1 = lundi à 7 = dimanche).
 */
public final class CalendarConverter
{
	/**
	 * Date de Pâques (calendrier grégorien).
	 * @return {année, mois, jour} ou <code>null</code> avant 1583.
	 */
	public static short[] getEasterDate(int year)
	{
		if (year < 1583)
		{
			return null;
		}
		final int a = year % 19, b = year / 100, c = year % 100;
		final int h = (19 * a + b - b / 4 - (b - (b + 8) / 25 + 1) / 3 + 15) % 30;
		final int l = (32 + 2 * (b % 4) + 2 * (c / 4) - h - c % 4) % 7;
		final int m = (a + 11 * h + 22 * l) / 451;
		final int n = h + l - 7 * m + 114;
		return new short[]{(short) year, (short) (n / 31), (short) (n % 31 + 1)};
	}

	public static int toCalendarMonth(int month)
	{
		return month - 1;
	}

	public static int fromCalendarMonth(int month)
	{
		return month + 1;
	}

	public static int fromCalendarDayOfWeek(int day)
	{
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}
}
