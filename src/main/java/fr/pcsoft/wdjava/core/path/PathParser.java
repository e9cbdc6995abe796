/*
 * Parses one textual path into the PathChain it was built for, filling that chain's target, its
 * list of steps and its final property. The loop scans characters into a buffer. On '.', ':' or
 * '[' it hands each finished segment to resolveSegment, and bracketed numbers go to parseIndex.
 * Until a target exists, segments are looked up as variables, first with 5 and then with 4, and
 * the second lookup only narrows the search context. Once a target is set, segments become element
 * steps, or property steps after '..'. Failures raise ParseException built from errorMessages.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.LinkedList;

final class PathParser {
	private static final String[] errorMessages = { decrypt(toDecodeBuffer("")), decrypt(toDecodeBuffer("")), decrypt(toDecodeBuffer("")),
			decrypt(toDecodeBuffer("")), decrypt(toDecodeBuffer("")), decrypt(toDecodeBuffer("")), decrypt(toDecodeBuffer("")),
			decrypt(toDecodeBuffer("")) };

    /**
     * Search context for variable lookups before a target is found, replaced each time a fallback
     * lookup with 4 runs.
     */
    private WDObjet currentObject;
	/**
	 * Set by '..' so the next segment becomes a PropertyStep, and cleared once that step is added.
	 */
	private boolean propertyMode;
	final PathChain chain;

	private PathParser(PathChain pChain) {
        this.chain = pChain;
        this.currentObject = null;// contextobject
        this.propertyMode = false;
	}

    PathParser(PathChain pChain, PathHelper pHelper) {
        this(pChain);
    }

	/**
	 * Returns false instead of throwing on non-numeric text, so parse raises its own error: "2"
	 * adds IndexStep(2), while "x" or " 2" add nothing.
	 */
	private boolean parseIndex(String text) throws ParseException {
		boolean result = false;
		try {
			int index = Integer.parseInt(text);
			IndexStep curItem = new IndexStep(index);
			if (chain.steps == null) {
				chain.steps = new LinkedList<PathStep>();
			}
			chain.steps.add(curItem);
			result = true;
        } catch (NumberFormatException exception) {
            // index non numérique : renvoie false
        }
		return result;
	}

	/**
	 * True when the segment was consumed. In property mode, an unknown property name returns false
	 * and leaves propertyMode set.
	 */
	private boolean resolveSegment(String segmentname) {
		boolean resolved = false;
		if (chain.target != null) {
            PathStep step;
            if (propertyMode) {
                EWDPropriete prop = EWDPropriete.getPropByName(segmentname);
                if (prop == null)
                    return resolved;
                step = new PropertyStep(prop);
                propertyMode = false;
            } else {
                step = new ElementStep(segmentname);
            }
			if (chain.steps == null) {
				chain.steps = new LinkedList<PathStep>();
			}
            chain.steps.add(step);
            resolved = true;
		} else {
			/* attache l'objet à la racine du path*/
			if (propertyMode) {
				//Erreur
			} else {
				WDObjet found;
                if (currentObject == null) {
                    // A hit with 5 becomes the target. Otherwise the lookup with 4 only becomes
                    // the context for the next segment.
                    found = WDIndirection.get2(segmentname, 5);
					if (found == null) {
                        currentObject = WDIndirection.get2(segmentname, 4);
                        if (currentObject == null) {
                            // Aucune variable trouvée avec ce nom
                            return resolved;
                        }
                    }
				} else {
                    found = WDIndirection.rechercherVariableDans(segmentname, currentObject, 5);
					if (found == null) {
                        currentObject = WDIndirection.rechercherVariableDans(segmentname, currentObject, 4);
                        if (currentObject == null) {
                            // Aucune variable trouvée avec ce nom
                            return resolved;
                        }
					}
				}

				// When only a context was found, the result is still true but the target stays
				// null, so the next segment is again looked up as a variable.
				if (found != null) {
					// The weak reference keeps the chain from holding its target alive, and
					// PathChain.getTarget drops it once the target is collected or released.
					chain.target = new WeakReference<WDObjet>(found);
				}
				resolved = true;
			}
		}
		return resolved;
	}

	/**
	 * XORs each char in place with a key picked by its position modulo 5, then interns the result.
	 */
	private static String decrypt(char[] chars) {
		int length = chars.length;
		int i = 0;
		while (length > i) {
			char c = chars[i];
			int key;
			switch (i % 5) {
			case 0:
				key = 34;
				break;
			case 1:
				key = 30;
				break;
			case 2:
				key = 71;
				break;
			case 3:
				key = 93;
				break;
			default:
				key = 52;
				break;
			}
			chars[i] = (char) (c ^ key);
			i++;
		}
		return new String(chars).intern();
	}

	/**
	 * The XOR is applied only to single-char text. Longer text reaches decrypt unchanged.
	 */
	private static char[] toDecodeBuffer(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] = (char) (chars[0] ^ 0x34);
		}
		return chars;
	}

	/**
	 * Example with "a.b[2]" where a is found with 5: '.' sets a as target, '[' adds
	 * ElementStep("b") then IndexStep(2), and the empty tail passes because a target exists.
	 */
	final void parse(String pCompletePath) throws ParseException {
		StringBuilder builder = new StringBuilder();
		String trimmed = pCompletePath.trim();
		int length = trimmed.length();

		for (int i = 0; i < length; i++) {

			char c = trimmed.charAt(i);
			switch (c) {
			// cf: ':' initial ignoré
			case ':':
				// Only a ':' at position 0 is skipped. Any later ':' falls through and acts like
				// '.'.
				if (i == 0) {
					break;
				} else {
					// cf: fallthrough
				}
			// "a..B" resolves a, then the following segment B must be a property name, and i++
			// skips the second dot.
			case '.':
                // cf: '..' : le segment suivant est une propriété
                if (c == '.' && i < (length - 1) && trimmed.charAt(i + 1) == '.' && !propertyMode) {
                    // cf: le segment devant '..' est résolu avant la propriété
                    if ((builder.length() > 0) && !resolveSegment(builder.toString())) {
                        throw new ParseException(errorMessages[4] + builder + errorMessages[3], i);
                    }
                    builder.setLength(0);
                    propertyMode = true;
                    i++;
                    break;
                }

				String segment = builder.toString();
				// In "a[1].b" the index already consumed its segment, so this '.' finds an empty
				// buffer.
				if (segment.equals("") && (i > 0) && (trimmed.charAt(i - 1) == ']')) {
					// cf: '.' après un indice, le segment a déjà été résolu
					break;
				}
				if (segment.equals("")) {
					// An empty segment elsewhere is an error, as with a leading '.' or ":." at the
					// start.
					throw new ParseException(errorMessages[6], i);
				}
				if (resolveSegment(segment)) {
					// cf: on a réussi à résoudre le segment
					builder.setLength(0);
					break;
				}

				// With no target yet, a failed lookup keeps the dot in the buffer, so "x.y" is
				// retried as one name at the next separator or at the end.
				if (c == '.' && chain.target == null) {
					//cf : on a peut-être affaire à un . toléré dans le nom de l'objet
					// (pas encore d'objet cible défini)
					builder.append('.');
					break;
				}

				throw new ParseException(errorMessages[4] + segment + errorMessages[3], 0);
			case '[':
				// The index text runs to the first ']' after '['.
				int closing = trimmed.indexOf(']', i + 1);
				if (closing < 0) {
					throw new ParseException(errorMessages[7], i);
				}
				// cf: le segment devant l'indice est résolu avant lui
				if ((builder.length() > 0) && !resolveSegment(builder.toString())) {
					throw new ParseException(errorMessages[4] + builder + errorMessages[3], i);
				}
				builder.setLength(0);

				if (parseIndex(trimmed.substring(i + 1, closing))) {
					// Jumping to the ']' lets the loop's i++ resume on the character after it.
					i = closing;
				} else {
					throw new ParseException(errorMessages[5], i);
				}
				break;
			// A tab ends the path: the buffered name is resolved, and the rest of the text
			// replaces the chain's default property. Returning here skips the final target check.
			case '\t':
				String name = builder.toString();
				if (resolveSegment(name)) {
					builder.setLength(0);
				} else {
					throw new ParseException(errorMessages[4] + name + errorMessages[3], 0);
				}
				String propName = trimmed.substring(i + 1);
				chain.property = EWDPropriete.getPropByName(propName);
				if (chain.property == null) {
					throw new ParseException(errorMessages[2] + propName + errorMessages[3], i);
				}
				return;
			default:
				builder.append(c);
				break;
			}

		}
		// Whether the tail is empty or resolved, a target must now exist, so a path that found
		// only a context fails with errorMessages[0].
		String segment = builder.toString();
		if ((segment.equals("")) || resolveSegment(segment)) {
			if (chain.target == null) {
				// cf : Si l'objet n'a pas pu être retrouvé
				throw new ParseException(errorMessages[0], trimmed.length());
			}
		} else {
			throw new ParseException(errorMessages[4] + segment + errorMessages[1], trimmed.length());
		}
	}
}
