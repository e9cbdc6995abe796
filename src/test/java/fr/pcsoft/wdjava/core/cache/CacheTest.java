/*
 * Checks the two caches. BoundedCache with capacity 3 evicts the least recently used entry, and
 * SoftCache returns, removes and then forgets a value.
 */
package fr.pcsoft.wdjava.core.cache;

import static org.junit.Assert.*;

import org.junit.Test;

public class CacheTest {

	@Test
	public void boundedCacheRetireLeMoinsRecemmentUtilise() {
		BoundedCache<String, String> cache = new BoundedCache<String, String>(3);
		cache.put("a", "A");
		cache.put("b", "B");
		cache.put("c", "C");
		assertEquals("A", cache.get("a"));
		// Reading a made it recent, so adding d evicts b, the least recently used entry.
		cache.put("d", "D");
		assertNull(cache.get("b"));
		assertEquals("A", cache.get("a"));
		assertEquals("C", cache.supprimeElement("c"));
		cache.put("e", "E");
		assertEquals("D", cache.get("d"));
	}

	@Test
	public void softCacheRendEtOublie() {
		SoftCache<String, Integer> cache = new SoftCache<String, Integer>();
		Integer valeur = 1000;
		assertNull(cache.put("k", valeur));
		assertSame(valeur, cache.get("k"));
		assertSame(valeur, cache.supprimeElement("k"));
		assertNull(cache.get("k"));
	}
}
