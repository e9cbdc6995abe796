/*
 * Checks that FocusError.requestFocus moves focus to the given control's view, and that while a
 * call context is open on that control with state 16 set, the move is posted to the main looper
 * instead of applied at once. Two EditText controls share one FrameLayout so focus can be seen
 * moving from the first to the second.
 */
package fr.pcsoft.wdjava.core.exception;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FocusErrorTest {

	// Champ de saisie : sa vue est un EditText
	private static WDChamp saisie(Activity activite, FrameLayout racine) {
		WDChamp champ = new WDChamp() {
			@Override
			protected View creerVue(Context contexte) {
				return new EditText(contexte);
			}
		};
		champ.placerVue(activite, racine);
		return champ;
	}

	@Test
	public void donneLeFocusAuChamp() {
		Activity activite = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout racine = new FrameLayout(activite);
		activite.setContentView(racine);
		WDChamp premier = saisie(activite, racine);
		WDChamp second = saisie(activite, racine);

		// The first field takes focus beforehand, so hasFocus on the second proves the move.
		premier.getView().requestFocus();
		new FocusError(second).requestFocus();
		assertTrue(second.getView().hasFocus());

		// Pendant un traitement du champ, le focus lui est donné après ce traitement
		premier.getView().requestFocus();
		// sortir sits in finally so the context is left even if the assertion fails. Otherwise the
		// posted request would still run inside it.
		WDAppelContexte.entrer("traitement", second).setEtat(16, true);
		try {
			new FocusError(second).requestFocus();
			assertFalse(second.getView().hasFocus());
		} finally {
			WDAppelContexte.sortir();
		}
		// Running the main looper's pending tasks delivers the posted request once the context has
		// been left.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.getView().hasFocus());
	}
}
