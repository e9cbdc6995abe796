package fr.pcsoft.wdjava.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.media.WDCamera;
import fr.pcsoft.wdjava.media.WDCodeBarres;

/**
 * Lecture de code-barres : une photo prise par l'appareil, decodee par ZXing.
 */
public final class WDAPICodeBarres
{
	/** Le code-barres de la photo prise ; en cas d'echec, ErreurDetectee est vrai et ErreurInfo dit pourquoi. */
	public static WDObjet cbCapture()
	{
		WDObjet.ErreurDetectee.setValeur(false);
		File photo = WDCamera.prendrePhoto();
		Bitmap image = null;
		// flux ferme ici : decodeFile ferme le sien par un appel que Robolectric refuse sous Java 17
		try (FileInputStream flux = photo == null ? null : new FileInputStream(photo))
		{
			image = flux == null ? null : BitmapFactory.decodeStream(flux);
		}
		catch (IOException e)
		{
		}
		if (image == null)
		{
			WDErreurManager.signalerErreur("Aucune photo n'a été prise.");
			return new WDCodeBarres();
		}
		int[] pixels = new int[image.getWidth() * image.getHeight()];
		image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
		try
		{
			BinaryBitmap source = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
			return new WDCodeBarres(new MultiFormatReader().decode(source).getText());
		}
		catch (NotFoundException e)
		{
			WDErreurManager.signalerErreur("Aucun code-barres n'a été trouvé sur la photo.");
			return new WDCodeBarres();
		}
	}
}
