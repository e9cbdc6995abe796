/*
 * Keeps key/value pairs in an access-ordered LinkedHashMap and evicts the least recently used ones
 * while their summed weight exceeds the maximum given to the constructor. put adds the new value's
 * weight, takes off that of any value it replaces, then runs evict. supprimeElement takes off the
 * removed value's weight. Weights come from poids, and a value that is replaced, removed or
 * evicted one at a time is passed to elementRemoved after the lock is released.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache qui a une taille de 'poids' bornée : les éléments les plus anciens sont retirés quand le poids max est dépassé.<br>
 * Gère le classement dans l'ordre LRU.
 */
public class BoundedCache<C, V> implements Cache<C, V> {

	private static final String messages[] = {
		decode(toChars("")),
		decode(toChars("")),
		decode(toChars(""))
	};

	private int totalWeight = 0;
	private int maxWeight = 0;

	private final LinkedHashMap<C, V> map;

	/**
	 * Constructeur.<br>
	 * @param tailleMax int Le poids total max à mettre en cache.
	 */
	public BoundedCache(int tailleMax) {
		DebugLog.check(tailleMax > 0, messages[1]);
		maxWeight = tailleMax;
		// Access order is on, so each get moves its entry to the tail; the head, which evict takes
		// first, is the least recently used entry.
		map = new LinkedHashMap<C, V>(0, 0.75f, true);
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
				key = 55;
				break;
			case 1:
				key = 61;
				break;
			case 2:
				key = 118;
				break;
			case 3:
				key = 117;
				break;
			default:
				key = 97;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0x61;
		}
		return cs;
	}

	@Override
	public V get(C cle) {
		V yRet = null;
		if (cle != null) {
			synchronized (this) {
				yRet = map.get(cle);
			}
		}
		return yRet;
	}

	@Override
	public V put(C cle, V valeur) {
		V oldValue = null;
		if ((cle != null) && (valeur != null)) {
			synchronized (this) {
				// Weight is added before the put and the replaced value's weight is taken off
				// after it; with the default weight of 1, replacing a key leaves the total
				// unchanged.
				totalWeight += Math.abs(poids(cle, valeur));
				oldValue = map.put(cle, valeur);
				if (oldValue != null) {
					totalWeight -= Math.abs(poids(cle, oldValue));
				}
			}
			if (oldValue != null) {
				elementRemoved(oldValue);
			}
			evict();
		} else {
			DebugLog.fail(messages[0]);
		}
		return oldValue;
	}

	private void evict() {
		// Retire les éléments les plus anciens tant que le poids max est dépassé
		while (true) {
			V value = null;
			synchronized (this) {
				// A negative total, or a non-zero total with an empty map, means the counts are
				// out of step, so the cache is reset to empty.
				if ((totalWeight >= 0) && ((!map.isEmpty()) || (totalWeight == 0))) {
					// Example with maxWeight 2 and weight 1: a third entry makes the total 3, the
					// head is removed, the total drops to 2 and the next pass returns.
					if ((totalWeight > maxWeight) && (!map.isEmpty())) {
						Map.Entry<C, V> eldest = map.entrySet().iterator().next();
						C key = eldest.getKey();
						value = eldest.getValue();
						map.remove(key);
						totalWeight -= poids(key, value);
					} else {
						return;
					}
				} else {
					DebugLog.fail(messages[2]);
					totalWeight = 0;
					map.clear();
					return;
				}
			}
			elementRemoved(value);
		}
	}

	@Override
	public synchronized void vide() {
		if (map != null) {
			map.clear();
		}
		totalWeight = 0;
	}

	/**
	 * The default weight of 1 makes maxWeight a maximum entry count; subclasses can override it to
	 * weigh values differently.
	 */
	protected int poids(C key, V value) {
		return 1;
	}

	protected void elementRemoved(V value) {
	}

	@Override
	public V supprimeElement(C cle) {
		V yRet = null;
		if (cle == null) {
			yRet = null;
		} else {
			synchronized (this) {
				yRet = map.remove(cle);
				if (yRet != null) {
					totalWeight -= poids(cle, yRet);
				}
			}
			if (yRet != null) {
				elementRemoved(yRet);
			}
		}
		return yRet;
	}
}
