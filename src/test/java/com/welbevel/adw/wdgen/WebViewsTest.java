/*
 * For each HTML field, builds the window that holds it and calls the matching show procedure with
 * a local URL made from the field's name. It then checks that the field's WebView last loaded that
 * URL with JavaScript enabled.
 */
package com.welbevel.adw.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.ui.activite.WDActivite;

@RunWith(RobolectricTestRunner.class)
public class WebViewsTest
{
	@Test
	public void showLoadsUrlWithJavaScriptInTheWindowInFront()
	{
		// Each row holds a window activity, a field name and a show procedure; two rows use the
		// same Home window.
		Object[][] cas = {
			{GWDFFEN_live.WDActiviteFenetre.class, "HTM_live", (Consumer<String>) GWDCPCOL_ProceduresGlobales::show_live},
			{GWDFFEN_chat.WDActiviteFenetre.class, "HTM_chat", (Consumer<String>) GWDCPCOL_ProceduresGlobales::show_chat},
			{GWDFFEN_agenda.WDActiviteFenetre.class, "HTM_agenda", (Consumer<String>) GWDCPCOL_ProceduresGlobales::show_agenda},
			{GWDFFEN_Home.WDActiviteFenetre.class, "HTM_fb", (Consumer<String>) GWDCPCOL_ProceduresGlobales::show_facebook},
			{GWDFFEN_Home.WDActiviteFenetre.class, "HTM_twitter", (Consumer<String>) GWDCPCOL_ProceduresGlobales::show_twitter}};
		for (Object[] c : cas)
		{
			@SuppressWarnings("unchecked")
			WDActivite activite = (WDActivite) Robolectric.buildActivity((Class<WDActivite>) c[0]).setup().get();
			// The URL ends with the field name, so each row checks a distinct address.
			String url = "http://localhost:8080/" + c[1];
			((Consumer<String>) c[2]).accept(url);
			// The field is found by name in the window of the activity just built, through the
			// same getChamp lookup the app uses.
			WebView vue = (WebView) activite.getFenetreActivite().getChamp((String) c[1]).getView();
			assertEquals(url, shadowOf(vue).getLastLoadedUrl());
			assertTrue(vue.getSettings().getJavaScriptEnabled());
		}
	}
}
