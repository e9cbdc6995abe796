package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.UiComponent;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *
 * Description : Cette classe permet de signaler qu'il faut amener le focus sur un composant.<br>
 *
 */
public class FocusError extends Error {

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
	 * @param component Le composant qui a déclenché une exception.
	 */
	public FocusError(UiComponent component) {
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
				key = 97;
				break;
			case 1:
				key = 100;
				break;
			case 2:
				key = 116;
				break;
			case 3:
				key = 10;
				break;
			default:
				key = 14;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0xe;
		}
		return cs;
	}

	/**
	 * Donne le focus au composant, immédiatement ou en différé selon le contexte d'appel.
	 */
	public void requestFocus() {
		if (component != null) {
			if ((WDAppelContexte.getContexte().isInState(16, component))
					|| (WDAppelContexte.getContexte().isInState(16, component))) {
				fr.pcsoft.wdjava.dispatch.MainThreadDispatcher.post(new FocusRunnable(this, component));
			} else {
				component.prendreFocus();
			}
		}
	}

	/**
	 * Oublie le composant en erreur.<br>
	 */
	public void clearComponent() {
		component = null;
	}

	@Override
	public String getMessage() {
		return messages[1];
	}

	@Override
	public void printStackTrace() {
		// Ne fait rien !
	}

	@Override
	public void printStackTrace(PrintStream s) {
		s.println(messages[0]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		// Ne fait rien !
	}

}
