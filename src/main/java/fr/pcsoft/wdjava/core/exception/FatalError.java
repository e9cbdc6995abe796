/*
 * An Error that reports a fixed message. printStackTrace() and printStackTrace(PrintWriter) print
 * nothing. printStackTrace(PrintStream) prints one fixed line instead of the stack.
 */
package fr.pcsoft.wdjava.core.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Erreur fatale.<br>
 */
public class FatalError extends Error {

	private static final String messages[] = {
		decode(toChars("")),
		decode(toChars(""))
	};

	/**
	 * Constructeur.<br>
	 */
	public FatalError() {
	}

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
				key = 45;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 28;
				break;
			case 3:
				key = 90;
				break;
			default:
				key = 46;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x2e;
		}
		return cs;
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
		// Prints only this line to the stream given, with no stack frames.
		s.println(messages[1]);
	}

	@Override
	public void printStackTrace(PrintWriter s) {
		// Ne fait rien !
	}

}
