/*
 * Path step for a bracketed numeric index, which resolves by calling get with the stored int on
 * the current object.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

final class IndexStep implements PathStep {

	private int index;

	IndexStep(int i) {
		this.index = i;
	}

	@Override
	public WDObjet resolve(WDObjet pObjet) {
		return pObjet.get(index);
	}

	@Override
	public void release() {
		// Pas de ressource particulière
	}

}
