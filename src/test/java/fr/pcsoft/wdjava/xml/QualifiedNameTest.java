/*
 * Checks that QualifiedName equality and hash ignore case in namespace and local name and ignore
 * the prefix, and that a one-argument name equals one with null namespace and prefix.
 */
package fr.pcsoft.wdjava.xml;

import static org.junit.Assert.*;

import org.junit.Test;

public class QualifiedNameTest {

	@Test
	public void egaliteIgnoreCasseEtPrefixe() {
		QualifiedName a = new QualifiedName("urn:NS", "Item", "a");
		QualifiedName b = new QualifiedName("urn:ns", "ITEM", "b");
		assertEquals(a, b);
		assertEquals(a.hashCode(), b.hashCode());
		assertNotEquals(a, new QualifiedName("urn:autre", "Item", "a"));
		assertEquals(new QualifiedName("item"), new QualifiedName(null, "Item", null));
	}
}
