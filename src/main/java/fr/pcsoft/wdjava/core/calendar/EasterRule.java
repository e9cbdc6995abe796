package fr.pcsoft.wdjava.core.calendar;

/**
 * Jour férié mobile calculé à partir de Pâques (voir {@link HolidayRules}).
 */
final class EasterRule extends DateRule
{
	private final int holiday;

	EasterRule(String day, int holiday)
	{
		super(day);
		this.holiday = holiday;
	}

	@Override
	public boolean matches(PackedDate date)
	{
		HolidayRules.updateHolidays(date.getYear());
		final short[][] table = HolidayRules.getHolidayTable();
		return table != null && date.getMonth() == table[holiday][0] && date.getDay() == table[holiday][1];
	}
}
