/*
 * Date held as an AAAAMMJJ string. Fields are read by position, validity is checked against the
 * real length of the month, and the weekday comes from GregorianCalendar.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.calendar.CalendarConverter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Date au format <b>AAAAMMJJ</b>.
 */
public class WDDate
{
	private final String m_strDate;

	public WDDate(String strDate)
	{
		m_strDate = strDate == null ? "" : strDate;
	}

	private int getPartie(int debut, int fin)
	{
		try
		{
			return Integer.parseInt(m_strDate.substring(debut, fin));
		}
		catch (RuntimeException e)
		{
			// A string that is too short, or non-digits, give 0 for that field instead of an
			// exception.
			return 0;
		}
	}

	public int getYearNumber()
	{
		return getPartie(0, 4);
	}

	public int getMonthOfYear()
	{
		return getPartie(4, 6);
	}

	public int getDayOfMonth()
	{
		return getPartie(6, 8);
	}

	public boolean isValid()
	{
		int nJour = getDayOfMonth(), nMois = getMonthOfYear();
		// For example, 20240230 fails: month 2 of 2024 has 29 days, and 30 is greater.
		return m_strDate.length() == 8 && nMois >= 1 && nMois <= 12 && nJour >= 1
			&& nJour <= new GregorianCalendar(getYearNumber(), nMois - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** @return le jour de la semaine, de 1 (lundi) à 7 (dimanche). */
	public int getDayOfWeek()
	{
		// The calendar month is zero-based, hence the minus 1.
		return CalendarConverter.fromCalendarDayOfWeek(new GregorianCalendar(getYearNumber(), getMonthOfYear() - 1, getDayOfMonth()).get(Calendar.DAY_OF_WEEK));
	}
}
