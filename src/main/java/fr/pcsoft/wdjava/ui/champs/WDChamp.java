package fr.pcsoft.wdjava.ui.champs;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.ControlElement;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.UiComponent;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Champ d'une fenetre : son nom, sa place, et la vue Android qui le montre.
 */
public abstract class WDChamp extends WDObjet implements UIElement, PersistentControl, UiComponent, ControlElement, UpdatableControl
{
	protected WDFenetre m_fenetre;
	private String m_nom = "";
	private int m_x, m_y, m_largeur = -1, m_hauteur = -1;
	protected View m_vue;
	private String m_nomNoeudPersistance = "";
	private int m_typeSupportPersistance = -1;

	public void initialiserObjet()
	{
	}

	public void setFenetre(WDFenetre fenetre)
	{
		m_fenetre = fenetre;
	}

	public WDFenetre getFenetreMere()
	{
		return m_fenetre;
	}

	public void setNom(String nom)
	{
		m_nom = nom;
	}

	public String getNom()
	{
		return m_nom;
	}

	public String getName()
	{
		return getNom();
	}

	@Override
	public boolean isObjetAPCode()
	{
		return true;
	}

	public HierarchicalControl getPere()
	{
		return m_fenetre;
	}

	public boolean isFenetre()
	{
		return false;
	}

	public boolean isColonne()
	{
		return false;
	}

	public boolean isChamp()
	{
		return !isFenetre();
	}

	public long getQUID()
	{
		return 0;
	}

	public String getChecksum()
	{
		return "";
	}

	/** Nom du noeud sous lequel le support de persistance (nTypeSupport) range les valeurs du champ. */
	public String getNomNoeudPersistance()
	{
		return m_nomNoeudPersistance;
	}

	public void setNomNoeudPersistance(String sNom, int nTypeSupport)
	{
		m_nomNoeudPersistance = sNom;
		m_typeSupportPersistance = nTypeSupport;
	}

	public int getTypeSupportPersistance()
	{
		return m_typeSupportPersistance;
	}

	public void setNote(String note, String noteExec)
	{
	}

	public void setPositionInitiale(int x, int y)
	{
		m_x = x;
		m_y = y;
	}

	public void setTailleInitiale(int largeur, int hauteur)
	{
		m_largeur = largeur;
		m_hauteur = hauteur;
	}

	/** Fin de l'initialisation : le champ rejoint sa fenetre. */
	public void terminerInitialisation()
	{
		if (m_fenetre != null)
		{
			m_fenetre.ajouterChamp(this);
		}
	}

	/** Cree la vue Android du champ (null pour un champ sans vue propre). */
	protected View creerVue(Context contexte)
	{
		return null;
	}

	public View getView()
	{
		return m_vue;
	}

	/** Cree la vue et la place dans la vue mere, en dp. */
	public void placerVue(Context contexte, FrameLayout parent)
	{
		m_vue = creerVue(contexte);
		if (m_vue != null)
		{
			float d = contexte.getResources().getDisplayMetrics().density;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(m_largeur < 0 ? -1 : (int) (m_largeur * d), m_hauteur < 0 ? -2 : (int) (m_hauteur * d));
			params.leftMargin = (int) (m_x * d);
			params.topMargin = (int) (m_y * d);
			parent.addView(m_vue, params);
		}
	}

	/** Ce champ ou le premier de ses conteneurs du type donne, null si aucun. */
	public <T> T getObjOrParentOfType(Class<T> type)
	{
		for (HierarchicalControl c = this; c != null; c = c.getPere() == c ? null : c.getPere())
		{
			if (type.isInstance(c))
			{
				return type.cast(c);
			}
		}
		return null;
	}

	public void prendreFocus()
	{
		if (m_vue != null)
		{
			m_vue.requestFocus();
		}
	}

	/** Un champ dont la fenetre est fermee n'a plus de vue a mettre a jour. */
	public boolean isReleased()
	{
		return m_vue == null;
	}

	/** Mise a jour de l'affichage demandee (thread principal) : la vue est redessinee. */
	public void updateUI_WL(WDObjet[] valeurs)
	{
		m_vue.invalidate();
	}
}
