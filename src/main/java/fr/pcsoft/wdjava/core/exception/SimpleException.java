package fr.pcsoft.wdjava.core.exception;

/**
 * Exception avec un simple message.<br>
 */
public class SimpleException extends AppException {

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur.
	 */
	public SimpleException(String strMessage) {
		super(strMessage);
	}

}
