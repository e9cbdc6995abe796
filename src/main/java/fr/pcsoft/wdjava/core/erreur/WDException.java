package fr.pcsoft.wdjava.core.erreur;

/** Erreur WLangage ; interceptable par les blocs de traitement d'erreur des procedures. */
public class WDException extends RuntimeException
{
	private static final ThreadLocal<WDException> ms_courante = new ThreadLocal<WDException>();

	public WDException(String message)
	{
		super(message);
		ms_courante.set(this);
	}

	/** L'erreur en cours de traitement dans ce thread, null si aucune. */
	public static WDException getCourante()
	{
		return ms_courante.get();
	}

	/** Fin du traitement de l'erreur en cours. */
	public static void reset()
	{
		ms_courante.remove();
	}
}
