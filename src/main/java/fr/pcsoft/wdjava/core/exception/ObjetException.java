/*
 * Holds the WDObjet an error concerns and builds a catalog message for it from an error number.
 * Numbers 1000 to 1999 on objects whose isObjetAPCode returns true select a template by number,
 * filled with the component name or the type name. Other numbers in that range get a generic
 * per-type message. Any number outside it falls back to a message made of the type name and the
 * number.
 */
package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.ui.UiComponent;

/**
 *
 *Description : Exception levée lorsqu'un objet ne peut pas effectuer une certaine action.
 *
 */
public class ObjetException extends AppException {

	private static final String messages[] = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};

	// Objet concerné par l'exception interceptée
	private WDObjet objet = null;

	/**
	 * Constructeur.<br>
	 * @param objet Objet concerné par l'exception interceptée
	 */
	public ObjetException(WDObjet objet) {
		super("");
		this.objet = objet;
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
				key = 38;
				break;
			case 1:
				key = 126;
				break;
			case 2:
				key = 120;
				break;
			case 3:
				key = 9;
				break;
			default:
				key = 30;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x1e;
		}
		return cs;
	}

	/**
	 * Construit un message d'erreur sur base de son numéro pour l'objet exception courant.<br>
	 * @param nNumeroErreur Le numero de l'erreur.
	 * @return Le message d'erreur.
	 */
	public String buildMessage(int nNumeroErreur) {
		DebugLog.check(objet != null, messages[16]);
		// null marks a message not yet built; with no object the message starts as empty text, so
		// the fallback below, which reads objet, is skipped.
		String strMessage = (objet == null) ? "" : null; //$NON-NLS-1$
		if ((strMessage == null) && (nNumeroErreur >= 1000) && (nNumeroErreur < 2000)) {
			// Objects in the range that are not of this kind get one generic message built from
			// their type name.
			if (!objet.isObjetAPCode()) {
				strMessage = MessageCatalog.getMessage(messages[4], objet.getNomType(), MessageCatalog.getMessage(messages[19]));
			} else {
				// Pas de nom de composant pour l'erreur 1000
				String strNomControle = (nNumeroErreur == 1000) ? null : ((UiComponent) objet).getName();
				// Several numbers share a template: 1019, 1020 and 1011 all use the same one, and
				// 1010, 1012, 1001 and 1007 use a single template that differs only in its second
				// argument.
				switch (nNumeroErreur) {
				case 1010:
					strMessage = MessageCatalog.getMessage(messages[7], strNomControle, MessageCatalog.getMessage(messages[0]));
					break;
				case 1012:
					strMessage = MessageCatalog.getMessage(messages[7], strNomControle, MessageCatalog.getMessage(messages[18]));
					break;
				case 1019:
				case 1020:
				case 1011:
					strMessage = MessageCatalog.getMessage(messages[2], strNomControle, objet.getNomType());
					break;
				case 1000:
					{
						strMessage = MessageCatalog.getMessage(messages[17], objet.getString());
						break;
					}
				case 1001:
					strMessage = MessageCatalog.getMessage(messages[7], strNomControle, MessageCatalog.getMessage(messages[9]));
					break;
				case 1004:
					// The two messages are joined by a line break.
					strMessage = MessageCatalog.getMessage(messages[13], strNomControle) + "\n" //$NON-NLS-1$
							+ MessageCatalog.getMessage(messages[5], objet.getNomType());
					break;
				case 1005:
					strMessage = MessageCatalog.getMessage(messages[6], strNomControle);
					break;
				case 1008:
					strMessage = MessageCatalog.getMessage(messages[8], strNomControle);
					break;
				case 1007:
					strMessage = MessageCatalog.getMessage(messages[7], strNomControle, MessageCatalog.getMessage(messages[1]));
					break;
				case 1014:
					strMessage = MessageCatalog.getMessage(messages[12], strNomControle, objet.getNomType());
					break;
				case 1015:
					strMessage = MessageCatalog.getMessage(messages[15], strNomControle, objet.getNomType());
					break;
				case 1016:
					strMessage = MessageCatalog.getMessage(messages[10], strNomControle, objet.getNomType());
					break;
				case 1017:
					strMessage = MessageCatalog.getMessage(messages[3], strNomControle, MessageCatalog.getMessage(messages[14]));
					break;
				case 1018:
					strMessage = MessageCatalog.getMessage(messages[11], strNomControle, objet.getNomType());
					break;
				default:
					// An unlisted number in the range, such as 1003, is shown as text in the
					// shared template.
					strMessage = MessageCatalog.getMessage(messages[7], strNomControle, CoreUtils.intToString(nNumeroErreur));
					break;
				}
			}
		}
		// Reached for numbers outside 1000 to 1999 when objet is set; for example, 42 gives the
		// type name with "42".
		if (strMessage == null) {
			strMessage = MessageCatalog.getMessage(messages[4], objet.getNomType(), CoreUtils.intToString(nNumeroErreur));
		}
		return strMessage;
	}
}
