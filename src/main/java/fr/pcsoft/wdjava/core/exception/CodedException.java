package fr.pcsoft.wdjava.core.exception;

/**
 * Cette classe permet la gestion personnalisée de lexception : le développeur peut fixer un numéro.<br>
 *
 */
public class CodedException extends AppException {

	// Code associé à l'exception
	private int m_nCode = 0;

	/**
	 * Constructeur.<br>
	 */
	public CodedException() {
		super("");
	}

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 */
	public CodedException(String strMessage) {
		super(strMessage);
	}

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 * @param nNumeroErreur Le code de l'erreur
	 */
	public CodedException(String strMessage, int nNumeroErreur) {
		super(strMessage);
		m_nCode = nNumeroErreur;
	}

	/**
	 * Constructeur.<br>
	 * @param strMessage Le message d'erreur
	 * @param strDetail Le détail du message d'erreur
	 */
	public CodedException(String strMessage, String strDetail) {
		super(strMessage, strDetail);
	}

	@Override
	public int getErrorCode() {
		return m_nCode;
	}

}
