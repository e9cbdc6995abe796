package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * An instance of this class represents a date as well as the associated
 * day of the week, week of the month and a cached holiday flag. The fields are
 * packed into one long and accessed via <code>get[field]</code> methods.
 */
public class PackedDate implements Comparable {

	private long packed = 0;

	private PackedDate(final byte day, final byte month, final short year) {
		packed = ((year & 0xffff) << 16) | ((month & 0xff) << 8) | day;
	}

	public PackedDate(final WDDate date) {
		this((byte) date.getDayOfMonth(), (byte) date.getMonthOfYear(), (short) date.getYearNumber());
		// identify the week of the month
		final byte week = (byte) Math.ceil(((double) date.getDayOfMonth()) / 7);
		final byte dayOfWeek = (byte) date.getDayOfWeek();
		packed = packed | ((((long) week) & 0xff) << 40) | ((((long) dayOfWeek) & 0xff) << 32);
	}

	/**
	 * Builds the date from the calendar's day of month, month, year and day of week.
	 * The calendar is not changed.
	 * 
	 * @param c the calendar to read
	 */
	public PackedDate(final Calendar c) {
		final int day = c.get(Calendar.DAY_OF_MONTH);
		final int month = CalendarConverter.fromCalendarMonth(c.get(Calendar.MONTH));
		final int year = c.get(Calendar.YEAR);
		final int dayOfWeek = CalendarConverter.fromCalendarDayOfWeek(c.get(Calendar.DAY_OF_WEEK));
		final byte week = (byte) Math.ceil(((double) day) / 7);
		packed = (day | ((month & 0xff) << 8) | ((year & 0xffff) << 16)
				| ((((long) (dayOfWeek & 0xff))) << 32) | (((long) week & 0xff) << 40));
	}

	private static PackedDate cache = null;
	private static long cacheTime = 0;

	/**
	 * Returns the current day. The value is cached and computed again at most once per minute.
	 * 
	 * @return The current day.
	 */
	public static final PackedDate now() {
		final long t = System.currentTimeMillis();
		if (cache == null || (t - cacheTime) > 60000L) {
			final GregorianCalendar g = CoreUtils.createCalendar();
			g.setTimeInMillis(t);
			cache = new PackedDate(g);
			cacheTime = t;
		}
		return cache;
	}

	public boolean equals(Object obj) {
		if (obj instanceof PackedDate)
			return sameDate((PackedDate) obj);
		else
			return super.equals(obj);
	}

	public int hashCode() {
		return (getDay() & 0xff) | ((getMonth() & 0xff) << 8) | ((getYear() & 0xffff) << 16);
	}

	/**
	 * More efficient and clear than comparing the current's date hashcode to the another's hashcode.
	 * 
	 * @param d
	 * @return <code>true</code> if the date has the same day-of-the-month, month-of-the-year and year
	 */
	public boolean sameDate(PackedDate d) {
		return d != null && (getDay() == d.getDay() && getMonth() == d.getMonth() && getYear() == d.getYear());
	}

	/**
	 * Compares the dates by year, month and day.
	 * 
	 * @param d
	 * @return 0 if the dates are equal, -1 if the current's date is before the given date, +1 if the current's date is
	 *         after the the given date.
	 */
	public int compareDates(PackedDate d) {
		return isAfter(d) ? 1 : sameDate(d) ? 0 : -1;
	}

	/**
	 * Identifies a date after another date.
	 * 
	 * @param date
	 *            The date to compare with
	 * @return <code>true</code> when this date &gt; <code>date</code>, otherwise <code>false</code>
	 */
	public boolean isAfter(PackedDate date) {
		final short year = getYear();
		final byte month = getMonth();
		return (year > date.getYear())
				|| (year == date.getYear() && (month > date.getMonth() || (month == date.getMonth() && getDay() > date.getDay())));
	}

	/**
	 * @see #isAfter(PackedDate)
	 * @param from
	 * @param to
	 * @return <code>true</code> if this date is before <code>from</code> or after <code>to</code>;
	 * a <code>null</code> bound is not checked.
	 */
	public final boolean isOutside(PackedDate from, PackedDate to) {
		return (from != null && from.isAfter(this)) || (to != null && isAfter(to));
	}

	/**
	 * The result of {@link HolidayRules#matches(PackedDate)} is cached in the packed value
	 * (0 = not computed, 1 = no holiday, 2 = holiday).
	 */
	public final boolean isHoliday() {
		byte holiday = (byte) ((packed >> 48) & 0xff) ;
		if (holiday == 0) {
			holiday = (byte) (HolidayRules.matches(this) ? 2 : 1);
			packed |= (((long) holiday & 0xff) << 48);
		}
		return holiday == 2;
	}

	/**
	 * @return true when the day of the week is 7
	 */
	public boolean isSunday() {
		return getDayOfWeek() == 7;
	}

	/**
	 * @return true when the day of the week is 6
	 */
	public boolean isSaturday() {
		return getDayOfWeek() == 6;
	}

	/**
	 * The calendar is set to this date. Time sub-fields are not changed.
	 * 
	 * @param c
	 */
	public final void setToCalendar(Calendar c) {
		c.set(getYear(), CalendarConverter.toCalendarMonth(getMonth()), getDay());
	}

	public final byte getDay() {
		return (byte) (packed & 0xff);
	}

	public final byte getMonth() {
		return (byte) ((packed >> 8) & 0xff);
	}

	public final short getYear() {
		return (short) ((packed >> 16) & 0xffff);
	}

	/**
	 * Returns the day of the week as converted by {@link CalendarConverter}.
	 * 
	 * @return
	 */
	public final byte getDayOfWeek() {
		return (byte) ((packed >> 32) & 0xff);
	}

	public final byte getWeek() {
		return (byte) ((packed >> 5 * 8) & 0xff);
	}
	
	public String toKeyString() {
		return new StringBuffer(8).append(CoreUtils.padNumber(getYear(), 4)).append(CoreUtils.padNumber(getMonth(), 2))
			.append(CoreUtils.padNumber(getDay(), 2)).toString();
	}

	public String toString() {
		return getDay() + "/" + getMonth() + "/" + getYear();
	}

	@Override
	public int compareTo(Object o) {
		return compareDates((PackedDate) o);
	}
}
