/*
 * Maps each key to a SoftReference, so the garbage collector may clear values under memory
 * pressure without the cache removing their keys. get, put and supprimeElement hand back the
 * referenced value, or null when the key is absent or its value was already cleared. Every map
 * access is synchronized on the instance. There is no size bound or eviction.
 */
package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Cache qui gère le recyclage sur base des références "soft".<br>
 */
public class SoftCache<C, V> implements Cache<C, V> {

	private static final String nullArgMessage = decode(toChars("")); //$NON-NLS-1$

	private final HashMap<C, SoftReference<V>> entries;

	/**
	 * Constructeur.<br>
	 */
	public SoftCache() {
		entries = new HashMap<C, SoftReference<V>>();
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
				key = 77;
				break;
			case 1:
				key = 2;
				break;
			case 2:
				key = 2;
				break;
			case 3:
				key = 33;
				break;
			default:
				key = 15;
				break;
			}
			cs[i] = (char) (key ^ c);
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String s) {
		char[] cs = s.toCharArray();
		if (cs.length == 1) {
			cs[0] ^= 0xf;
		}
		return cs;
	}

	@Override
	public V get(C cle) {
		V yRet = null;
		if (cle != null) {
			synchronized (this) {
				if (entries.containsKey(cle)) {
					SoftReference<V> refEnCache = entries.get(cle);
					// The reference may already be cleared, giving null while the key stays in the
					// map.
					yRet = refEnCache.get();
				}
			}
		}
		return yRet;
	}

	@Override
	public V put(C cle, V valeur) {
		V yRet = null;
		if ((cle != null) && (valeur != null)) {
			synchronized (this) {
				if (entries.containsKey(cle)) {
					SoftReference<V> refEnCache = entries.get(cle);
					yRet = refEnCache.get();
				}
				// The entry is always replaced by a fresh reference, even when the old value was
				// still reachable.
				entries.put(cle, new SoftReference<V>(valeur));
			}
		} else {
			DebugLog.fail(nullArgMessage);
		}
		return yRet;
	}

	@Override
	public synchronized void vide() {
		if (entries != null) {
			entries.clear();
		}
	}

	@Override
	public V supprimeElement(C cle) {
		V yRet = null;
		if (cle != null) {
			synchronized (this) {
				if (entries.containsKey(cle)) {
					SoftReference<V> refEnCache = entries.remove(cle);
					// The entry is removed even when its value was cleared, so the key leaves the
					// map either way.
					yRet = refEnCache.get();
				}
			}
		}
		return yRet;
	}

}
