package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;

final class SimpleDateRule extends DateRule
{
	/**
	 * Construction suivant une définition de 6 caractères : le mois sur les deux
	 * premiers caractères, puis deux composantes d'un chiffre en positions 3 et 5.
	 * @param day la définition du jour à définir.
	 */
	SimpleDateRule(String day)
  {
    super(day);
  }

	@Override
	public boolean matches(PackedDate date)
  {
    return date.getMonth() == CoreUtils.toInt(pattern.substring(0,2)) &&
           date.getWeek() == CoreUtils.toInt(pattern.substring(3,4)) &&
           date.getDayOfWeek() == CoreUtils.toInt(pattern.substring(5,6));
  }

}
