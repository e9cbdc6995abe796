/*
 * Shows an HTML field as a plain WebView created for the given context; no settings or content are
 * applied here.
 */
package fr.pcsoft.wdjava.ui.champs.html;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Champ HTML : une WebView.
 */
public class WDChampHTML extends WDChamp
{
	@Override
	protected View creerVue(Context contexte)
	{
		return new WebView(contexte);
	}
}
