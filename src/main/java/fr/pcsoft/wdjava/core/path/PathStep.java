/*
 * One link of a path, mapping an object to the next one.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

interface PathStep {
	WDObjet resolve(WDObjet p);

	void release();
}
