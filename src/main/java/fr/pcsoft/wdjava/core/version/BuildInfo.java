/*
 * Builds the runtime version text from build settings read through AppProperties. Four settings
 * are read and joined by dots, and a fixed suffix is appended when a boolean setting is true. A
 * missing setting yields an empty segment, so the dots always appear.
 */
package fr.pcsoft.wdjava.core.version;

import fr.pcsoft.wdjava.core.application.AppProperties;
import fr.pcsoft.wdjava.core.application.AppSetting;

/**
 *
 * Description : Information sur le runtime.
 */
public final class BuildInfo {

	private static final String aSuffixe[] = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
	};

	/**
	 * Déchiffre une chaîne.
	 */
	private static String decode(char[] cs) {
		// Each char is XORed in place with one of five keys chosen by its index mod 5, and the
		// result is interned.
		int length = cs.length;
		for (int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 104;
				break;
			case 2:
				key = 33;
				break;
			case 3:
				key = 32;
				break;
			default:
				key = 121;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x79;
		}
		return cs;
	}

	/**
	 * Donne les informations de version du Runtime.<br>
	 * @return Le numéro complet de version.
	 */
	public static String getVersion() {
		// The capacity of 8 is only an initial size; the builder grows if the parts are longer.
		StringBuilder sbTmp = new StringBuilder(8);
		sbTmp.append(AppProperties.getString(AppSetting.BUILD,aSuffixe[1], "")).append('.'); //$NON-NLS-1$
		sbTmp.append(AppProperties.getString(AppSetting.BUILD,aSuffixe[3], "")).append('.'); //$NON-NLS-1$
		sbTmp.append(AppProperties.getString(AppSetting.BUILD,aSuffixe[5], "")).append('.'); //$NON-NLS-1$
		sbTmp.append(AppProperties.getString(AppSetting.BUILD,aSuffixe[4], "")); //$NON-NLS-1$
		// The suffix is added only when this setting is true; it defaults to false when absent.
		if (AppProperties.getBoolean(AppSetting.BUILD,aSuffixe[2], false)) {
			sbTmp.append(aSuffixe[0]);
		}
		return sbTmp.toString();
	}

}
