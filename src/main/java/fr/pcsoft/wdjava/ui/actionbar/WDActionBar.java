/*
 * Keeps the action bar settings of a window, namely whether the left button is shown and the text
 * and background colours, and applies them to the activity's ActionBar in appliquer.
 */
package fr.pcsoft.wdjava.ui.actionbar;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

/**
 * Barre d'action d'une fenetre, appliquee a la barre d'action de son activite.
 */
public class WDActionBar extends WDChamp
{
	private boolean m_boutonGauche;
	private int m_couleurTexte;
	private int m_couleurFond;

	public void setParamBoutonGauche(boolean bVisible, int nType, String sImage, String sLibelle)
	{
		m_boutonGauche = bVisible;
	}

	public void setParamBoutonDroit(boolean bVisible, int nType, String sImage, String sLibelle)
	{
	}

	public void setStyleActionBar(int couleurTexte, int couleurFond, boolean bOmbre)
	{
		// Colours are resolved once here; until this is called both fields are 0, a fully
		// transparent colour.
		m_couleurTexte = ColorUtils.resolveColor(couleurTexte);
		m_couleurFond = ColorUtils.resolveColor(couleurFond);
	}

	public void setImageFond(String sImage)
	{
	}

	/** Applique couleurs, titre et bouton gauche a la barre d'action de l'activite. */
	public void appliquer(Activity activite)
	{
		ActionBar barre = activite.getActionBar();
		// An activity whose theme has no action bar returns null, and then nothing is applied.
		if (barre == null)
		{
			return;
		}
		barre.setBackgroundDrawable(new ColorDrawable(m_couleurFond));
		SpannableString titre = new SpannableString(activite.getTitle());
		// The text colour is carried by a span over the whole title, from 0 to its length, so the
		// title is re-set with it.
		titre.setSpan(new ForegroundColorSpan(m_couleurTexte), 0, titre.length(), 0);
		barre.setTitle(titre);
		// The left button is shown as the up arrow on the home area.
		barre.setDisplayHomeAsUpEnabled(m_boutonGauche);
	}
}
