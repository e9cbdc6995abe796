/*
 * Path step made for the segment after '..', which resolves by reading the stored property from
 * the current object. Release clears that property.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

class PropertyStep implements PathStep {

	private EWDPropriete property;

	PropertyStep(EWDPropriete property) {
		this.property = property;
	}

	@Override
	public WDObjet resolve(WDObjet pObjet) {
		return pObjet.getProp(property);
	}

	@Override
	public void release() {
		property = null;
	}
}
