/*
 * Models a project window that is opened in two steps. ouvrir stores the call parameters and
 * starts the window's nested activity class. creerFenetre, called with that activity, rebuilds the
 * field list, sets the title and background, places each field's view in a FrameLayout and applies
 * the action bar. The parameters saved by ouvrir reach declarerGlobale only at the end of that
 * build, after the window is marked open. fermer clears the open state for the activity that built
 * the window and may end the project.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.dispatch.ManagedThread;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

/**
 * Fenetre du projet : ses champs, son titre, son fond et sa barre d'action. L'ouvrir demarre son
 * activite (la classe interne WDActiviteFenetre de la fenetre generee), qui la construit.
 */
public abstract class WDFenetre extends WDChamp implements Window
{
	/**
	 * Filled by ajouterChamp in the order of the calls; creerFenetre places the views in this
	 * order and getChamp searches in it.
	 */
	private final List<WDChamp> m_champs = new ArrayList<WDChamp>();
	/**
	 * Guarded by this window's monitor, since both enregistrerThread and supprimerThread are
	 * synchronized.
	 */
	private final List<ManagedThread> m_threads = new ArrayList<ManagedThread>();
	private WDActionBar m_actionBar;
	/**
	 * Held from ouvrir until creerFenetre passes it to declarerGlobale; it is still null if the
	 * activity is built without a prior ouvrir.
	 */
	private WDObjet[] m_parametres;
	private Activity m_activite;
	/**
	 * True from the end of creerFenetre until fermer receives the same activity; verifierOuverte
	 * reads it.
	 */
	private boolean m_ouverte;
	private long m_quid;
	private String m_checksum = "";
	private String m_titre = "";
	private int m_couleurFond = 0xffffff;
	private String m_imageFond = "";

	protected abstract void creerChamps();

	public void declarerGlobale(WDObjet[] param)
	{
	}

	public void activerEcoute()
	{
	}

	public WDFenetre getWDFenetreThis()
	{
		return this;
	}

	public String getNomFenetre()
	{
		return getNom();
	}

	public void ajouterChamp(WDChamp champ)
	{
		m_champs.add(champ);
	}

	/** Le champ de ce nom, ou null. */
	public WDChamp getChamp(String nom)
	{
		for (WDChamp champ : m_champs)
		{
			// The match ignores case, so "lib_titre" finds a field named "LIB_Titre". With
			// duplicate names the first one added wins, and a null name matches nothing because
			// equalsIgnoreCase returns false.
			if (champ.getNom().equalsIgnoreCase(nom))
			{
				return champ;
			}
		}
		return null;
	}

	public void ajouterActionBar(WDActionBar actionBar)
	{
		m_actionBar = actionBar;
	}

	/** Echoue (erreur du runtime) si la fenetre n'est pas ouverte. */
	public void verifierOuverte()
	{
		if (!m_ouverte)
		{
			// declencherErreur does not return: it raises WDException, as ErreurTest checks.
			WDErreurManager.declencherErreur(getNom());
		}
	}

	/** Ouvre la fenetre : demarre son activite, qui recevra les parametres dans declarerGlobale. */
	public void ouvrir(WDObjet[] parametres)
	{
		m_parametres = parametres;
		// The activity in front is preferred; the application context is used only when no
		// activity is current.
		Context contexte = ActivityHolder.getCurrentActivity();
		if (contexte == null)
		{
			contexte = WDAppManager.getContext();
		}
		try
		{
			// The activity class is looked up by name as the nested WDActiviteFenetre of the
			// concrete window class; for GWDFFEN_Menu that name is GWDFFEN_Menu$WDActiviteFenetre.
			Intent intent = new Intent(contexte, Class.forName(getClass().getName() + "$WDActiviteFenetre"));
			if (!(contexte instanceof Activity))
			{
				// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
				// context that is not an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			contexte.startActivity(intent);
		}
		catch (ClassNotFoundException e)
		{
			// A window class without that nested activity raises the runtime error under the
			// window's name.
			WDErreurManager.declencherErreur(getNom());
		}
	}

	/** Construit la fenetre dans son activite : champs, titre, fond, barre d'action, puis declarations globales. */
	public void creerFenetre(Activity activite)
	{
		m_activite = activite;
		// ajouterChamp only appends, so without this clear a second build of the same window would
		// keep the previous fields next to the new ones.
		m_champs.clear();
		creerChamps();
		initialiserObjet();
		String titre = WDProjet.getInstance().getTitreSuivant();
		// A pending title from the project overrides the window's own m_titre.
		activite.setTitle(titre != null ? titre : m_titre);
		FrameLayout racine = new FrameLayout(activite);
		Drawable fond = new ColorDrawable(ColorUtils.resolveColor(m_couleurFond));
		// An empty image name gives 0 without a lookup. A 0 from either path means the plain
		// colour is used alone.
		int idImage = m_imageFond.length() == 0 ? 0 : WDProjet.getInstance().getIdRessource(m_imageFond);
		// With an image, the colour is the bottom layer and the image is drawn over it, so
		// transparent parts of the image show the colour.
		racine.setBackground(idImage != 0 ? new LayerDrawable(new Drawable[]{fond, activite.getDrawable(idImage)}) : fond);
		for (WDChamp champ : m_champs)
		{
			// Views are added in m_champs order, and in a FrameLayout a later child is drawn over
			// an earlier one.
			champ.placerVue(activite, racine);
		}
		activite.setContentView(racine);
		if (m_actionBar != null)
		{
			m_actionBar.appliquer(activite);
		}
		// Set before declarerGlobale so that the window's global declarations can pass
		// verifierOuverte.
		m_ouverte = true;
		declarerGlobale(m_parametres);
	}

	/** L'activite de la fenetre est detruite ; fermer la premiere fenetre termine le projet. */
	public void fermer(Activity activite)
	{
		// Only the activity that built the window resets its state. If an older activity is
		// destroyed after a newer build, the window stays open.
		if (m_activite == activite)
		{
			m_ouverte = false;
			m_activite = null;
		}
		// isFinishing is false when the activity is destroyed to be recreated, so only a real
		// finish of the project's first window ends the project.
		if (activite.isFinishing() && WDProjet.getInstance().getPremiereFenetre() == this)
		{
			WDProjet.getInstance().fermerProjet();
		}
	}

	public void setQuid(long quid)
	{
		m_quid = quid;
	}

	public long getQUID()
	{
		return m_quid;
	}

	@Override
	public boolean isFenetre()
	{
		return true;
	}

	/** Threads lances depuis les traitements de la fenetre. */
	public synchronized void enregistrerThread(ManagedThread thread)
	{
		m_threads.add(thread);
	}

	public synchronized void supprimerThread(ManagedThread thread)
	{
		m_threads.remove(thread);
	}

	public void setChecksum(String checksum)
	{
		m_checksum = checksum;
	}

	public String getChecksum()
	{
		return m_checksum;
	}

	public void setType(int type)
	{
	}

	public void setMenuContextuelSysteme()
	{
	}

	public void setCouleur(int couleur)
	{
	}

	public void setCouleurFond(int couleur)
	{
		m_couleurFond = couleur;
	}

	public void setTitre(String titre)
	{
		m_titre = titre;
	}

	public void setTailleMin(int largeur, int hauteur)
	{
	}

	public void setTailleMax(int largeur, int hauteur)
	{
	}

	public void setVisibleInitial(boolean visible)
	{
	}

	public void setPersistant(boolean persistant)
	{
	}

	public void setGFI(boolean gfi)
	{
	}

	public void setAnimationFenetre(int animation)
	{
	}

	public void setImageFond(String image, int mode, int x, int y)
	{
		m_imageFond = image;
	}

	public void setCouleurTexteAutomatique(int couleur)
	{
	}

	public void setCouleurBarreSysteme(int couleur)
	{
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	public boolean isMaximisee()
	{
		return false;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 0;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "";
	}
}
