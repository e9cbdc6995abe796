/*
 * Checks the message boxes raised by project code: the barcode decoding procedure and the
 * project's numbered questions. A menu window activity is set up before each test. Each answer is
 * posted to the main looper before the call that shows its box. Camera photos are PNG files
 * written to a temporary folder, and their path is passed through a system property.
 */
package com.welbevel.adw.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.media.WDCodeBarres;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialoguesTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void fenetreDevant()
	{
		Robolectric.buildActivity(GWDFFEN_Menu.WDActiviteFenetre.class).setup();
	}

	@After
	public void sansPhoto()
	{
		// Without this, the last photo path would carry over into later tests running in the same
		// JVM.
		System.clearProperty("wdjava.camera.photo");
	}

	/** Presses the button (0: cancel) of the box about to be shown, once the main thread handles its messages. */
	private static void presser(final int bouton)
	{
		// The click is posted rather than run now because the box does not exist yet; it runs once
		// the main looper processes messages after the box is shown. 0 is not a DialogInterface
		// button id, so it serves as the cancel marker.
		new Handler(Looper.getMainLooper()).post(() -> {
			AlertDialog boite = ShadowAlertDialog.getLatestAlertDialog();
			if (bouton == 0)
				boite.cancel();
			else
				boite.getButton(bouton).performClick();
		});
	}

	private String photo(String texte) throws Exception
	{
		Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.WHITE);
		if (texte != null)
		{
			// Each set module of the 240x240 QR matrix is painted black on the white bitmap. With
			// texte null the image stays blank, which gives a photo with no barcode.
			BitMatrix qr = new QRCodeWriter().encode(texte, BarcodeFormat.QR_CODE, 240, 240);
			for (int y = 0; y < 240; y++)
				for (int x = 0; x < 240; x++)
					if (qr.get(x, y))
						image.setPixel(x, y, Color.BLACK);
		}
		File fichier = dossier.newFile();
		try (FileOutputStream sortie = new FileOutputStream(fichier))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, sortie);
		}
		return fichier.getPath();
	}

	@Test
	public void decodeCodeBarreShowsToastThenAddressOrError() throws Exception
	{
		// Three cases: a QR code holding an e-mail address, a blank photo, and no photo at all,
		// where the property is cleared.
		String[][] cas = {
			{photo("visiteur@example.com"), "Adresse email : visiteur@example.com"},
			{photo(null), "Aucun code-barres n'a été trouvé sur la photo."},
			{null, "Aucune photo n'a été prise."}};
		for (String[] c : cas)
		{
			if (c[0] != null)
				System.setProperty("wdjava.camera.photo", c[0]);
			else
				System.clearProperty("wdjava.camera.photo");
			ShadowToast.reset();
			// The positive click is queued before the call, which shows the "Decodage" toast and
			// then the box with the result.
			presser(DialogInterface.BUTTON_POSITIVE);
			GWDCPCOL_ProceduresGlobales.fWD_decodeCodeBarre(new WDCodeBarres());
			assertEquals("Decodage", ShadowToast.getTextOfLatestToast());
			ShadowAlertDialog boite = org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
			assertEquals(c[1], boite.getMessage().toString());
		}
	}

	@Test
	public void questionZeroReturnsButtonPressedAndOtherIdIsAnError()
	{
		// Each pair is the button pressed and the value expected: positive gives 1, negative gives
		// 2, and cancelling also gives 2.
		int[][] cas = {{DialogInterface.BUTTON_POSITIVE, 1}, {DialogInterface.BUTTON_NEGATIVE, 2}, {0, 2}};
		for (int[] c : cas)
		{
			presser(c[0]);
			assertEquals(c[1], GWDPADW_EVENT.ms_Project.afficherDialogue(0).getInt());
			presser(c[0]);
			assertEquals(c[1], GWDPADW_EVENT.ms_Project.afficherSaisie(0, null).getInt());
		}
		// The latest box comes from the last afficherSaisie call and carries question 0's message
		// and button labels.
		AlertDialog boite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ajouter ce visiteur à votre liste ?", org.robolectric.Shadows.shadowOf(boite).getMessage().toString());
		assertEquals("Ajouter", boite.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Ne pas ajouter", boite.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		try
		{
			// Question 7 is not defined, so afficherDialogue raises WDException instead of
			// returning.
			GWDPADW_EVENT.ms_Project.afficherDialogue(7);
			fail();
		}
		catch (WDException e)
		{
			assertEquals("Question 7 inconnue dans le projet.", e.getMessage());
		}
	}
}
