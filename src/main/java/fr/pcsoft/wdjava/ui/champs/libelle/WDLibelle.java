/*
 * Keeps a label's text in m_libelle and shows it in a TextView. creerVue applies the stored text,
 * and setLibelle also updates a view that is already built.
 */
package fr.pcsoft.wdjava.ui.champs.libelle;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ libelle : un TextView.
 */
public class WDLibelle extends WDChamp
{
	private String m_libelle = "";

	public void setLibelle(String libelle)
	{
		m_libelle = libelle;
		if (m_vue != null)
		{
			((TextView) m_vue).setText(libelle);
		}
	}

	@Override
	protected View creerVue(Context contexte)
	{
		TextView vue = new TextView(contexte);
		vue.setText(m_libelle);
		return vue;
	}
}
