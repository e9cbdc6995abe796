package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.binding.ErrorSource;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

/**
 * Exception portant sur une source d'erreur.<br>
 */
public class BindingException extends AppException {

	private static final String defaultMessage = decode(toChars(""));

	private ErrorSource source;

	/**
	 * Constructeur.<br>
	 * @param source La source de l'erreur du binding.
	 */
	public BindingException(ErrorSource source) {
		this("", source);
	}

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 * @param source La source de l'erreur du binding.
	 */
	public BindingException(String strMessage, ErrorSource source) {
		super(StringEscaper.isEmpty(strMessage) ? MessageCatalog.getMessage(defaultMessage) : strMessage);
		this.source = source;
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
				key = 106;
				break;
			case 1:
				key = 116;
				break;
			case 2:
				key = 98;
				break;
			case 3:
				key = 34;
				break;
			default:
				key = 114;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x72;
		}
		return cs;
	}

	/**
	 * Donne l'élément source de l'erreur.<br>
	 * @return La source de l'erreur du binding.
	 */
	public final ErrorSource getSource() {
		return source;
	}

}
