package fr.pcsoft.wdjava.core.context;

/** Contexte d'execution d'une procedure (un par appel, empiles par thread). */
public class WDContexte implements ExecutionContext
{
	private final WDContexte m_appelant;
	private final Object m_composant;
	private int m_nEtat;
	private boolean m_bGestionAutoErreurNonFatale;

	WDContexte(WDContexte appelant, Object composant)
	{
		m_appelant = appelant;
		m_composant = composant;
	}

	/** A partir de cet appel, une erreur non fatale dans la procedure leve WDErreurNonFatale. */
	public void activerGestionAutoErreurNonFatale(int nOptions, Object traitement)
	{
		m_bGestionAutoErreurNonFatale = true;
	}

	public boolean isGestionAutoErreurNonFatale()
	{
		return m_bGestionAutoErreurNonFatale;
	}

	/** Le contexte de la procedure appelante, null au premier niveau. */
	public WDContexte getCallerContext()
	{
		return m_appelant;
	}

	/** Le composant d'interface dont le traitement s'execute, null si aucun. */
	@SuppressWarnings("unchecked")
	public <T> T getUiComponent()
	{
		return (T) m_composant;
	}

	public void setEtat(int nEtat, boolean bActif)
	{
		m_nEtat = bActif ? (m_nEtat | nEtat) : (m_nEtat & ~nEtat);
	}

	/** Vrai si le contexte (ou un appelant) est dans l'etat donne pour ce composant (null : tout composant). */
	public boolean isInState(int nEtat, Object composant)
	{
		for (WDContexte c = this; c != null; c = c.m_appelant)
		{
			if ((c.m_nEtat & nEtat) == nEtat && (composant == null || c.m_composant == null || c.m_composant == composant))
				return true;
		}
		return false;
	}
}
