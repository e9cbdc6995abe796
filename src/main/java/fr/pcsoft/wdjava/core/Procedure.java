package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Procédure WLangage : la méthode "fWD_<nom>" d'une collection de procédures du projet
 * (ou d'un objet qui la possède).
 */
public class Procedure
{
	private final Object m_possesseur;
	private final Method m_methode;

	public Procedure(Object possesseur, Method methode)
	{
		m_possesseur = possesseur;
		m_methode = methode;
	}

	/**
	 * La procédure globale nommée "COL_Collection.nom" (ou "nom") : cherchée dans les collections
	 * déclarées par le projet (setNomCollectionProcedure), classes du paquet du projet. null si aucune.
	 */
	public static Procedure getProcedureGlobale(String nom)
	{
		WDProjet projet = WDProjet.getInstance();
		int pos = nom.lastIndexOf('.');
		String collection = StringEscaper.normalize(nom.substring(0, Math.max(pos, 0)));
		String methode = "fWD_" + StringEscaper.normalize(nom.substring(pos + 1));
		for (String nomClasse : projet.getNomCollectionProcedure())
		{
			if (!nomClasse.toLowerCase().endsWith(collection))
			{
				continue;
			}
			try
			{
				for (Method m : Class.forName(projet.getClass().getPackage().getName() + "." + nomClasse).getDeclaredMethods())
				{
					if (m.getName().equalsIgnoreCase(methode))
					{
						m.setAccessible(true);
						return new Procedure(null, m);
					}
				}
			}
			catch (ClassNotFoundException e)
			{
				// collection absente : on passe à la suivante
			}
		}
		return null;
	}

	public Object getPossesseur()
	{
		return m_possesseur;
	}

	/** Exécute la procédure ; une erreur de la procédure est relancée telle quelle. */
	public WDObjet executer(WDObjet[] parametres)
	{
		try
		{
			return (WDObjet) m_methode.invoke(m_possesseur, (Object[]) parametres);
		}
		catch (InvocationTargetException e)
		{
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException)
			{
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error)
			{
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
		catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	public String toString()
	{
		return m_methode.getName();
	}
}
