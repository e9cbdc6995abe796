package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.UiComponent;

/**
 *
 * Description : Cette classe permet de positionner le focus sur le controle.
 *
 */
class FocusRunnable implements Runnable {

	/**
	 * FocusError.
	 */
	final FocusError owner;

	/**
	 *  Composant a activer.
	 */
	final UiComponent component;


	/**
	 * Constructeur.<br>
	 * @param focusError FocusError
	 * @param comp Composant a activer.
	 */
	FocusRunnable(FocusError focusError, UiComponent comp) {
		owner = focusError;
		this.component = comp;
	}

	/**
	 * Le focus est pris par le controle.
	 */
	@Override
	public void run() {
		component.prendreFocus();
	}
}
