package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;

final class YearRule extends DateRule
{
	/**
	 * Construction suivant une date au format <b>mmdd</b>, valable chaque année.
	 * @param day la définition de la date à définir.
	 */
	YearRule(String day)
	{
		super(day);
	}

	@Override
	public boolean matches(PackedDate date)
	{
		return date.getMonth() == CoreUtils.toInt(pattern.substring(0,2)) &&
		       date.getDay() == CoreUtils.toInt(pattern.substring(2,4));
	}
}
