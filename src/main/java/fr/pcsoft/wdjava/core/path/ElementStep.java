/*
 * Path step that resolves a named segment by asking the current object for its element of that
 * name.
 */
package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;

final class ElementStep implements PathStep {
	private String elementName;

	ElementStep(String elementName) {
		this.elementName = elementName;
	}

	@Override
	public WDObjet resolve(WDObjet pObjet) {
		return pObjet.getElement(elementName);
	}

	@Override
	public void release() {
		elementName = null;
	}

}
