package fr.pcsoft.wdjava.core.exception;

/**
 * Exceptions spécifiques au Runtime.<br>
 */
public abstract class AppException extends Exception {

	private String strDetail = null;

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 */
	public AppException(String strMessage) {
		super((strMessage == null) ? "" : strMessage); //$NON-NLS-1$
	}

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 * @param strDetail Le détail de l'erreur
	 */
	public AppException(String strMessage, String strDetail) {
		super(strMessage);
		this.strDetail = strDetail;
	}

	/**
	 * Retourne le code (s'il y en a un) appliqué à l'erreur.
	 * @return Le code de l'erreur ou 0 si aucun code n'est associé
	 */
	public int getErrorCode() {
		return 0;
	}

	/**
	 * Retourne le double (s'il y en a un) appliqué à l'erreur.
	 * @return Le double de l'erreur
	 */
	public double getValue() {
		return 0;
	}

	/**
	 * Indique si l'exception est fatale.
	 * @return <code>true</code> si l'exception est fatale sinon <code>false</code>.
	 */
	public boolean isFatal() {
		return false;
	}

	/**
	 * Retourne le titre de l'exception.<br>
	 * @return Le titre personnalisé.
	 */
	public String getTitle() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Indique si l'exception est récupérable.
	 * @return <code>true</code> si l'exception est récupérable sinon <code>false</code>.
	 */
	public boolean isRecoverable() {
		return false;
	}

	/**
	 * Retourne le détail éventuel de l'exception.
	 * Si aucun détail n'est défini on retournera l'élément vide.
	 * @return String Le détail éventuel de l'exception.
	 */
	public String getDetail() {
		return (strDetail != null) ? strDetail : ""; //$NON-NLS-1$
	}

	/**
	 * Retourne le hint affecté à une exception.<br>
	 * @return Le hint.
	 */
	public String getHint() {
		return ""; //$NON-NLS-1$
	}

	/**
	 * Retourne la sévérité.<br>
	 * @return La sévérité.
	 */
	public int getSeverity() {
		return 0;
	}

	/**
	 * Retourne le code (s'il y en a un) appliqué à l'erreur.
	 * @return long Le code de l'erreur ou 0 si aucun code n'est associé.
	 */
	public long getLongCode() {
		return 0;
	}

}
