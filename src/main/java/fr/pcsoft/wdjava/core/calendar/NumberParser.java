package fr.pcsoft.wdjava.core.calendar;

public final class NumberParser {

	/**
	 * Valeur des chiffres hexadécimaux en tête de la chaîne (s'arrête au premier caractère non hexadécimal).
	 */
	public static long parseHex(String s) {
		long valeur = 0;
		for (int i = 0; i < s.length(); i++) {
			int chiffre = Character.digit(s.charAt(i), 16);
			if (chiffre < 0) {
				break;
			}
			valeur = valeur * 16 + chiffre;
		}
		return valeur;
	}
}
