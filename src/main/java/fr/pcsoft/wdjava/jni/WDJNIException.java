package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.exception.AppException;

/**
 * Erreur d'appel à une bibliothèque native (ex. : moteur HF non chargé).
 */
public class WDJNIException extends AppException {

	public WDJNIException(String message, Throwable cause) {
		super(message);
		initCause(cause);
	}
}
