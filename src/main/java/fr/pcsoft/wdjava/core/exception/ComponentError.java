package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UiComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 * Description : Erreur portant sur un composant.<br>
 *
 */
public class ComponentError extends Error {

	private static final String messages[] = {
		decode(toChars("")),
		decode(toChars(""))
	};

	/**
	 * Le composant en erreur.<br>
	 */
	private UiComponent component = null;

	/**
	 * Constructeur.<br>
	 * @param component UIComposant
	 */
	public ComponentError(UiComponent component) {
		this.component = component;
	}

	/**
	 * Déchiffre une chaîne.
	 */
	private static String decode(char[] cs) {
		int length = cs.length;
		for (int i = 0; length > i; i++) {
			char c = cs[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 116;
				break;
			case 1:
				key = 28;
				break;
			case 2:
				key = 114;
				break;
			case 3:
				key = 36;
				break;
			default:
				key = 45;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x2d;
		}
		return cs;
	}

	/**
	 * Donne le composant en erreur.<br>
	 * @return Le composant en erreur.
	 */
	public final UiComponent getComponent() {
		return component;
	}

	@Override
	public String getMessage() {
		return messages[0];
	}

	@Override
	public void printStackTrace() {
		// Ne fait rien !
	}

	@Override
	public void printStackTrace(PrintStream s) {
		s.println(messages[1]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		// Ne fait rien !
	}

}
