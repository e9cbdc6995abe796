/*
 * Starts the app through its launcher under Robolectric with native graphics and checks what
 * appears: the splash texts, the project globals, the first window and its title, and the pixel
 * colours drawn by the action bar and the window background.
 */
package com.welbevel.adw.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDLanceurActivite;
import fr.pcsoft.wdjava.core.application.WDProjet;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest
{
	@Test
	public void launcherInitialisesProjectThenOpensFirstWindow()
	{
		// setup drives the activity through create, start and resume, so the splash has laid out
		// its views and recorded the intent for the next window.
		Activity splash = Robolectric.buildActivity(WDLanceurActivite.class).setup().get();
		assertEquals("[Version 0.0.48.0] [Chargement en cours…] ", StartApp.texts(splash.getWindow().getDecorView()));
		assertSame(GWDPADW_EVENT.vWD__global_speaker, WDProjet.getInstance().getVariableGlobale("_global_speaker"));
		assertSame(GWDPADW_EVENT.vWD___retour_globale, WDProjet.getInstance().getVariableGlobale("__retour_globale"));
		// Robolectric records started activities instead of launching them, so the recorded intent
		// is built by hand to reach the window.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(GWDFFEN_Menu.WDActiviteFenetre.class.getName(), next.getComponent().getClassName());
		Activity menu = Robolectric.buildActivity(GWDFFEN_Menu.WDActiviteFenetre.class, next).setup().get();
		assertEquals("Menu", menu.getTitle().toString());
		GWDPADW_EVENT.ms_Project.getFEN_Menu();
	}

	@Test
	public void windowShowsActionBarColoursAndBackgroundImage()
	{
		Activity activity = Robolectric.buildActivity(GWDFFEN_SansNom1.WDActiviteFenetre.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		Bitmap screen = StartApp.render(activity);
		// The action bar container is a platform view, so its id is looked up by name in the
		// android package.
		View bar = decor.findViewById(activity.getResources().getIdentifier("action_bar_container", "id", "android"));
		View content = activity.findViewById(android.R.id.content);
		int[] at = new int[2];
		// Each sample point is offset from the view's position in the window: 4 px in from the
		// bar's right edge at mid height, then 10 px in from the content's left edge at mid
		// height.
		bar.getLocationInWindow(at);
		// Action bar: background 0x383226 (BGR) = #263238; window: background image app_mobile_3 (#8EA7B4).
		assertEquals(0xFF263238, screen.getPixel(at[0] + bar.getWidth() - 4, at[1] + bar.getHeight() / 2));
		content.getLocationInWindow(at);
		assertEquals(0xFF8EA7B4, screen.getPixel(at[0] + 10, at[1] + content.getHeight() / 2));
	}
}
