package fr.pcsoft.wdjava.core.context;

/** Pile des contextes d'appel de procedure du thread courant. */
public final class WDAppelContexte
{
	private static final ThreadLocal<WDContexte> ms_courant = new ThreadLocal<WDContexte>();
	private static final ThreadLocal<WDContexte> ms_base = new ThreadLocal<WDContexte>()
	{
		@Override
		protected WDContexte initialValue()
		{
			return new WDContexte(null, null);
		}
	};

	private WDAppelContexte()
	{
	}

	/** Le contexte de la procedure en cours (un contexte de base hors de toute procedure). */
	public static WDContexte getContexte()
	{
		WDContexte c = ms_courant.get();
		return c != null ? c : ms_base.get();
	}

	/** Entree dans une procedure : empile son contexte. */
	public static WDContexte entrer(String nomProcedure)
	{
		return entrer(nomProcedure, null);
	}

	public static WDContexte entrer(String nomProcedure, Object composant)
	{
		WDContexte c = new WDContexte(ms_courant.get(), composant);
		ms_courant.set(c);
		return c;
	}

	/** Sortie de la procedure : rend le contexte de l'appelant. */
	public static void sortir()
	{
		WDContexte c = ms_courant.get();
		if (c != null)
		{
			if (c.getCallerContext() != null)
				ms_courant.set(c.getCallerContext());
			else
				ms_courant.remove();
		}
	}
}
