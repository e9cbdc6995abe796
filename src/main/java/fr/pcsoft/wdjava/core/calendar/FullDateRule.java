package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;

final class FullDateRule extends DateRule
{
	/**
	 * Construction suivant une date au format <b>yyyymmdd</b>.
	 * @param day la définition de la date à définir.
	 */
	FullDateRule(String day)
  {
    super(day);
  }

	@Override
	public boolean matches(PackedDate date)
  {
    return date.getYear() == CoreUtils.toInt(pattern.substring(0,4)) &&
           date.getMonth() == CoreUtils.toInt(pattern.substring(4,6)) &&
           date.getDay() == CoreUtils.toInt(pattern.substring(6,8));
  }

}
