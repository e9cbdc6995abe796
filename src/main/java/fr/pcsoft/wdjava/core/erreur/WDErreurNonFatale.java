package fr.pcsoft.wdjava.core.erreur;

/** Erreur non fatale levee quand la procedure a active leur gestion automatique. */
public class WDErreurNonFatale extends WDException
{
	public WDErreurNonFatale(String message)
	{
		super(message);
	}
}
