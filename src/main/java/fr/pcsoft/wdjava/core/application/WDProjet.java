package fr.pcsoft.wdjava.core.application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.service.LocalService;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Projet en cours d'execution : ses fenetres, ses variables globales, ses ressources et ses
 * ecouteurs. Le projet genere en derive et en surcharge les informations.
 */
public abstract class WDProjet
{
	private static WDProjet ms_instance;

	private WDFenetre m_premiereFenetre;
	private final HashMap<String, WDObjet> m_variablesGlobales = new HashMap<String, WDObjet>();
	private final HashMap<String, Integer> m_fichiersAssocies = new HashMap<String, Integer>();
	private final List<ProjectEventListener> m_ecouteurs = new ArrayList<ProjectEventListener>();
	private String m_nomAnalyse = "";
	private String[] m_nomsCollections = new String[0];
	private String m_nomProjet = "";
	private String m_titreSuivant = null;

	protected WDProjet()
	{
		ms_instance = this;
	}

	public static WDProjet getInstance()
	{
		return ms_instance;
	}

	public void setLangueProjet(int[] tabLangues, int[] tabAlphabets, int nLangueDefaut, boolean bUnicode)
	{
	}

	public void setNomAnalyseProjet(String nomAnalyse)
	{
		m_nomAnalyse = nomAnalyse;
	}

	public String getNomAnalyseProjet()
	{
		return m_nomAnalyse;
	}

	public void setModeGestionFichier(boolean bMode)
	{
	}

	public void setCreationAutomatiqueFichierDonnees(boolean bCreation)
	{
	}

	public void setNomCollectionProcedure(String[] tabNoms)
	{
		m_nomsCollections = tabNoms;
	}

	public String[] getNomCollectionProcedure()
	{
		return m_nomsCollections;
	}

	protected void ajouterFenetre(String nom, WDFenetre fenetre)
	{
		if (m_premiereFenetre == null)
		{
			m_premiereFenetre = fenetre;
		}
	}

	protected void ajouterVariableGlobale(String nom, WDObjet variable)
	{
		m_variablesGlobales.put(nom.toLowerCase(), variable);
	}

	/** La variable globale de ce nom (sans tenir compte de la casse), ou null. */
	public WDObjet getVariableGlobale(String nom)
	{
		return m_variablesGlobales.get(nom.toLowerCase());
	}

	/** Le chemin de conception est range sans ses options ("?...") et sans tenir compte de la casse. */
	protected void ajouterFichierAssocie(String chemin, int idRessource, String options)
	{
		m_fichiersAssocies.put(chemin.split("\\?")[0].toUpperCase(), idRessource);
	}

	/** L'id de la ressource associee a un chemin de conception, 0 si aucune. */
	public int getIdRessource(String chemin)
	{
		Integer id = m_fichiersAssocies.get(chemin.toUpperCase());
		return id == null ? 0 : id;
	}

	protected void declarerRessources()
	{
	}

	public void initProjet()
	{
	}

	public void initialiserProjet(String nomProjet, String typeProjet, String[] tabParamCmd)
	{
		m_nomProjet = nomProjet;
		declarerRessources();
		initProjet();
	}

	/** La premiere fenetre du projet : l'ouvrir lance le projet, la fermer le termine. */
	public WDFenetre getPremiereFenetre()
	{
		return m_premiereFenetre;
	}

	public void lancerProjet()
	{
		if (m_premiereFenetre != null)
		{
			m_premiereFenetre.ouvrir(null);
		}
	}

	public void fermerProjet()
	{
		for (ProjectEventListener ecouteur : new ArrayList<ProjectEventListener>(m_ecouteurs))
		{
			ecouteur.onFermetureProjet();
		}
		m_ecouteurs.clear();
	}

	public void ajouterEcouteurProjet(ProjectEventListener ecouteur)
	{
		m_ecouteurs.add(ecouteur);
	}

	public void notifSaturationMemoire()
	{
		for (ProjectEventListener ecouteur : new ArrayList<ProjectEventListener>(m_ecouteurs))
		{
			ecouteur.onLowMemory();
		}
	}

	public void notifCreationThreadWLSecondaire()
	{
	}

	/** Le service local qui fait tourner les threads, s'il est demarre (sinon null : le thread part seul). */
	public LocalService getServiceLocal(boolean bCreer)
	{
		return LocalService.getInstance();
	}

	/** Titre donne a la prochaine fenetre ouverte (null si aucun) ; il n'est consomme qu'une fois. */
	public String getTitreSuivant()
	{
		String titre = m_titreSuivant;
		m_titreSuivant = null;
		return titre;
	}

	public void setTitreSuivant(String titre)
	{
		m_titreSuivant = titre;
	}

	/** Le projet genere surcharge ses questions ; un autre numero est une erreur. */
	public WDObjet afficherDialogue(int nIdQuestion, String... tabInfos)
	{
		throw WDErreurManager.declencherErreur("Question " + nIdQuestion + " inconnue dans le projet.");
	}

	public WDObjet afficherSaisie(int nIdQuestion, WDObjet tabOptions, String... tabInfos)
	{
		throw WDErreurManager.declencherErreur("Question " + nIdQuestion + " inconnue dans le projet.");
	}

	public String getNomApplication()
	{
		return m_nomProjet;
	}

	public String getCharset()
	{
		return isModeAnsi() ? "windows-1252" : "UTF-8";
	}

	public boolean isFrameworkUS()
	{
		return false;
	}

	public String getVersionApplication()
	{
		return "";
	}

	public String getNomSociete()
	{
		return "";
	}

	public String getNomAPK()
	{
		return m_nomProjet;
	}

	public int getIdIconeApplication()
	{
		return 0;
	}

	public int getIdNomApplication()
	{
		return 0;
	}

	public int getInfoPlateforme(EWDInfoPlateforme nInfo)
	{
		return 0;
	}

	public String getPackageRacine()
	{
		return "";
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return false;
	}

	public String getAdresseEmail()
	{
		return "";
	}

	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return false;
	}

	public boolean isAssistanceAutoHFActive()
	{
		return false;
	}
}
