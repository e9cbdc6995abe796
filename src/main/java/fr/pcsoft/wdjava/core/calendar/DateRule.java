package fr.pcsoft.wdjava.core.calendar;

/**
 * Règle de jour férié, définie par sa chaine de définition.
 */
abstract class DateRule
{
	final String pattern;

	DateRule(String day)
	{
		pattern = day;
	}

	/**
	 * @param date date à tester.
	 * @return <code>true</code> si la date correspond à la règle.
	 */
	public abstract boolean matches(PackedDate date);

	@Override
	public boolean equals(Object o)
	{
		return o instanceof DateRule && pattern.equals(((DateRule) o).pattern);
	}

	@Override
	public int hashCode()
	{
		return pattern.hashCode();
	}
}
