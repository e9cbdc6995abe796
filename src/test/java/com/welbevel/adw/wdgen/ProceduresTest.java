/*
 * Runs the project's global procedures against a local server that is started once for the class
 * as a Python process. Before each test the app starts from the launcher and opens the menu
 * window, which becomes the activity in front. Procedures are then called and their toasts, opened
 * windows, global variables and written files are checked. One test stops the server to check
 * failures and restarts it in finally, so the tests that follow can still reach it.
 */
package com.welbevel.adw.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDLanceurActivite;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/** The global procedures against the portal stand-in (stubs/portal/server.py) on 127.0.0.1:443. */
@RunWith(RobolectricTestRunner.class)
public class ProceduresTest
{
	static Process portal;

	@BeforeClass
	public static void startPortal() throws Exception
	{
		// inheritIO sends the server's output to the test console, and --state points it at a
		// directory under target.
		portal = new ProcessBuilder("python3", "stubs/portal/server.py", "--state", "target/portal").inheritIO().start();
		// Waits up to 100 tries, 200 ms apart (about 20 s), for the port to accept a connection.
		// If it never does, the loop ends without error and the tests fail on their requests.
		for (int i = 0; i < 100; i++)
		{
			try (Socket s = new Socket("127.0.0.1", 443))
			{
				return;
			}
			catch (java.io.IOException e)
			{
				Thread.sleep(200);
			}
		}
	}

	@AfterClass
	public static void stopPortal() throws Exception
	{
		// waitFor blocks until the process has exited, so a following startPortal does not run
		// while the old server still holds the port.
		portal.destroy();
		portal.waitFor();
	}

	Activity front;

	@Before
	public void startApp()
	{
		front = Robolectric.buildActivity(WDLanceurActivite.class).setup().get();
		// The launcher has recorded the menu window's intent. That window becomes front, so the
		// intents of later procedures are read from it.
		front = openedWindow(GWDFFEN_Menu.WDActiviteFenetre.class);
	}

	static WDObjet s(String text)
	{
		return new WDChaineU(text);
	}

	/**
	 * Each call consumes one recorded intent from front, so two opened windows need two calls, in
	 * the order they were started.
	 */
	Activity openedWindow(Class<? extends Activity> expected)
	{
		Intent intent = shadowOf(front).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	@Test
	public void scannedCodeIsVerifiedInThreadThenDetailsOpen()
	{
		GWDCPCOL_ProceduresGlobales.fWD_traitement_code_bare(s("{\"event_code\":\"EVT-2026\",\"registration_id\":\"R-1001\",\"attendee_id\":\"A-77\"}"));
		// idle runs everything the procedure posted to the main looper, including the toast and
		// the start of the details window, before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("data {"));
		Activity details = openedWindow(GWDFFEN_details_verif.WDActiviteFenetre.class);
		assertEquals("Vérification en cours...", details.getTitle().toString());
		TextView answer = (TextView) GWDPADW_EVENT.ms_Project.mWD_FEN_details_verif.mWD_LIB_Reponse.getView();
		assertTrue(answer.getText().toString().contains("claire.durand@example.org"));
	}

	@Test
	public void badCodesAreRejectedBeforeAnyRequest()
	{
		// A payload missing attendee_id gets the specific QR error, while text that is not JSON
		// gets only the bare prefix; neither case starts a window.
		GWDCPCOL_ProceduresGlobales.fWD_traitement_code_bare(s("{\"event_code\":\"EVT-2026\",\"registration_id\":\"R-1001\"}"));
		assertEquals("Une erreur est survenue durant la lecture du code , QR code incorrecte", ShadowToast.getTextOfLatestToast());
		GWDCPCOL_ProceduresGlobales.fWD_traitement_code_bare(s("not json"));
		assertEquals("Une erreur est survenue durant la lecture du code ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(front).getNextStartedActivity());
	}

	@Test
	public void partnerVisitorAndRequestCalls()
	{
		GWDCPCOL_ProceduresGlobales.fWD_verif_part(s("P-ACME"));
		assertTrue(GWDPADW_EVENT.vWD___retour_globale.getString().contains("Acme Conseil"));
		GWDCPCOL_ProceduresGlobales.fWD_verif_part(s("P-NONE"));
		assertTrue(GWDPADW_EVENT.vWD___retour_globale.getString().contains("partenaire inconnu"));

		// The stored partner id 12 matches the partenaire_i sent to get_visiteur, so the visitor
		// just put is expected in that answer.
		WDAppManager.getSharedPreferences("ADW-EVENT").edit().putString("IDPARTENAIRE", "12").commit();
		GWDCPCOL_ProceduresGlobales.fWD_put_visiteur(s("V-5"));
		GWDCPCOL_ProceduresGlobales.fWD_get_visiteur(s("{\"partenaire_i\":\"12\"}"));
		assertTrue(GWDPADW_EVENT.vWD___retour_globale.getString().contains("\"user_i\": \"V-5\""));

		WDObjet retour = s("");
		// fWD_request returns 1 on success and writes the response body into retour, which is
		// passed by reference.
		assertEquals(1, GWDCPCOL_ProceduresGlobales.fWD_request(s("Mobile/verif_partenaire"), s("{\"code\":\"P-BETA\"}"), s("httpPost"), retour).getInt());
		assertTrue(retour.getString().contains("Beta Solutions"));
	}

	@Test
	public void speakersAreStoredAndTheirPhotosSavedOnce() throws Exception
	{
		File photo = new File(WDAppManager.getContext().getFilesDir(), "SPK-02.png");
		// Deleting the photo first makes the first call write it. Overwriting it with a single
		// byte then shows that the second call leaves an existing file alone.
		photo.delete();
		GWDCPCOL_ProceduresGlobales.fWD_get_speaker();
		assertEquals("Karim Haddad", GWDPADW_EVENT.vWD__global_speaker.get(2).get("nom").getString());
		byte[] png = Files.readAllBytes(photo.toPath());
		assertEquals((byte) 0x89, png[0]);
		Files.write(photo.toPath(), new byte[]{1});
		GWDCPCOL_ProceduresGlobales.fWD_get_speaker();
		assertArrayEquals(new byte[]{1}, Files.readAllBytes(photo.toPath()));
	}

	@Test
	public void unreachableServerFailsTheCalls() throws Exception
	{
		// Stopping the shared server makes every request fail; the finally block restarts it for
		// the tests that follow.
		stopPortal();
		try
		{
			WDObjet retour = s("avant");
			// On failure the call returns -1 and also writes "-1" over the previous "avant".
			assertEquals(-1, GWDCPCOL_ProceduresGlobales.fWD_request(s("Mobile/verif"), s("{}"), s("httpPost"), retour).getInt());
			assertEquals("-1", retour.getString());
			GWDCPCOL_ProceduresGlobales.fWD_get_speaker();
			// The error window becomes front, so the window opened by the next scan is read from
			// it.
			front = openedWindow(GWDFFEN_error.WDActiviteFenetre.class);
			TextView message = (TextView) GWDPADW_EVENT.ms_Project.mWD_FEN_error.mWD_LIB_Message.getView();
			assertEquals("Impossible de se connecter veuillez rééssayer", message.getText().toString());
			// a scan whose check fails shows that error too, not the answer of an earlier check
			GWDPADW_EVENT.vWD___retour_globale.setValeur("ancien");
			GWDCPCOL_ProceduresGlobales.fWD_traitement_code_bare(s("{\"event_code\":\"EVT-2026\",\"registration_id\":\"R-1001\",\"attendee_id\":\"A-77\"}"));
			openedWindow(GWDFFEN_error.WDActiviteFenetre.class);
		}
		finally
		{
			startPortal();
		}
	}
}
