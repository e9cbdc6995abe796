package fr.pcsoft.wdjava.core.calendar;

/**
 * Jour férié mobile calculé à partir de Pâques (voir {@link HolidayRules}).
 */
final class KindRule extends DateRule
{
	private final int kind;

	KindRule(String day, int kind)
	{
		super(day);
		this.kind = kind;
	}

	@Override
	public boolean matches(PackedDate date)
	{
		HolidayRules.updateHolidays(date.getYear());
		final short[][] table = HolidayRules.getHolidayTable();
		return table != null && date.getMonth() == table[kind][0] && date.getDay() == table[kind][1];
	}
}
