package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

/**
 * Représente une chaîne de chemin permettant de naviguer dans la hiérarchie
 * d'objets. On y retrouve la référence faible vers l'objet cible ainsi que
 * les étapes menant vers la propriété en question.
 */
public final class PathChain {
	private static final String messageKey = decrypt(toDecodeBuffer(""));

	WeakReference<WDObjet> target;
	EWDPropriete property;
	LinkedList<PathStep> steps;

	PathChain(String pCompletePath) {
		property = EWDPropriete.PROP_VALEUR;
		steps = null;
		target = null;
		try {
			PathParser p = new PathParser(this, null);
			p.parse(pCompletePath);
		} catch (ParseException e) {
			WDErreurManager.signalerErreur(MessageCatalog.getMessage(messageKey, pCompletePath));
		}
	}

	private static String decrypt(char[] chars) {
		int length = chars.length;
		int i = 0;
		while (length > i) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 50;
				break;
			case 1:
				key = 48;
				break;
			case 2:
				key = 76;
				break;
			case 3:
				key = 80;
				break;
			default:
				key = 124;
				break;
			}
			chars[i] = (char) (c ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	private static char[] toDecodeBuffer(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x7c);
		}
		return chars;
	}

    /**
     * Retourne l'objet cible s'il existe encore et n'a pas été libéré,
     * null sinon.
     */
    public final WDObjet getTarget()
    {
      WDObjet lTarget = null;
      if (target != null)
        lTarget = target.get();
      if ((lTarget == null) || lTarget.isReleased())
      {
        target = null;
        lTarget = null;
      }

      return lTarget;
    }

	/**
	 * Applique les étapes de parcours du chemin en partant de l'objet fourni.
	 * 
	 * @return L'objet résolu
	 */
	public final WDObjet applySteps(WDObjet objet) {
        WDObjet item = objet;
		if (steps != null) {
			for (PathStep step : steps) {
                item = step.resolve(item);
			}
		}

		return item;
	}

	/**
	 * Libère les ressources et réinitialise l'objet en détruisant toutes les
	 * références associées. Cette méthode est utilisée pour effectuer un
	 * nettoyage complet de l'objet, notamment en supprimant les liens entre les
	 * objets et en vidant les collections internes.
	 */
	public final void clear() {
		if (target != null) {
			target.clear();
			target = null;
		}
		property = null;
		if (steps != null) {
			for (PathStep step : steps) {
				step.release();
			}
			steps.clear();
			steps = null;
		}
	}

	public void fetchValue(WDObjet objet) {
		WDObjet targetObject = getTarget();
		WDObjet resolved = targetObject != null ? applySteps(targetObject) : null;
		if (resolved != null) {
			resolved.setValeur(objet.getProp(property));
		}
	}

	public void storeValue(WDObjet objet) {
		WDObjet targetObject = getTarget();
		WDObjet resolved = targetObject != null ? applySteps(targetObject) : null;
		if (resolved != null) {
			objet.setProp(property, resolved);
		}
	}
}
