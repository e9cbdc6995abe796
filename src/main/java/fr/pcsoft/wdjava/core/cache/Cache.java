/*
 * Key/value cache contract: read, store or remove one entry, or empty it.
 */
package fr.pcsoft.wdjava.core.cache;

/**
 * Cache clé/valeur.<br>
 */
public interface Cache<C, V> {

	V get(C cle);

	V put(C cle, V valeur);

	void vide();

	V supprimeElement(C cle);
}
