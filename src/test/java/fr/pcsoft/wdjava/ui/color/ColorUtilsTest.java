/*
 * Checks ColorUtils on ARGB ints: channel extraction, HSL conversion both ways, brightness, blend
 * and invert transforms, and parsing of #hex and rgb() strings. It also checks the error path,
 * where a malformed string yields 0, sets the error flag and records the text as the last error
 * message.
 */
package fr.pcsoft.wdjava.ui.color;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import org.junit.Test;

public class ColorUtilsTest {

	@Test
	public void canauxEtHsl() {
		int c = 0x803C3226;
		assertEquals(0x80, ColorUtils.getAlpha(c));
		assertEquals(0x3C, ColorUtils.getRed(c));
		assertEquals(0x32, ColorUtils.getGreen(c));
		assertEquals(0x26, ColorUtils.getBlue(c));
		// HSL comes back as whole degrees and percents. For 0x3C3226, the red channel is the
		// maximum and gives hue 33, the channel spread gives saturation 22, and (max+min)/2 gives
		// lightness 19.
		assertArrayEquals(new int[] { 33, 22, 19 }, ColorUtils.rgbToHsl(c));
		assertArrayEquals(new int[] { 120, 100, 50 }, ColorUtils.rgbToHsl(0xFF00FF00));
		// The arguments are hue, lightness, saturation. Pure green needs saturation 100 at
		// lightness 50, and zero saturation at lightness 50 gives gray 0x7F for 127.5. The result
		// is opaque.
		assertEquals(0xFF00FF00, ColorUtils.hslToRgb(120, 50, 100));
		assertEquals(0xFF7F7F7F, ColorUtils.hslToRgb(200, 50, 0));
		// une teinte qui passe sous 0 repart de 360
		assertEquals(0xFFFF00FF, ColorUtils.adjustHsl(0xFF00FF00, -180, 0, 0));
	}

	@Test
	public void transformations() {
		// The results match adding 10% of 255, that is 25, to each channel with a cap at 0xFF:
		// 0xF0 becomes 0xFF and 0 becomes 0x19. Alpha is kept.
		assertEquals(0x80FF1919, ColorUtils.brighten(0x80F00000, 10));
		assertEquals(0xFF808080, ColorUtils.lighten(0xFF404040).getValue());
		assertEquals(0xFFFF8080, ColorUtils.lighten(0xFFFF0000).getValue());
		assertEquals(0xFF000000, ColorUtils.darken(0xFF303030).getValue());
		assertEquals(0xFF800000, ColorUtils.darken(0xFFFF0000).getValue());
		// At 50 each channel is the midpoint of the two colours: 0xFF/2 gives 0x7F, 0x80/2 gives
		// 0x40 and 0x40/2 gives 0x20.
		assertEquals(0xFF7F4020, ColorUtils.blend(0xFF000000, 0xFFFF8040, 50).getValue());
		// Each colour channel becomes 255 minus its value, so 0x3C becomes 0xC3, while alpha 0x80
		// is kept.
		assertEquals(0x80C3CDD9, ColorUtils.invert(0x803C3226));
	}

	@Test
	public void chainesDeCouleur() {
		assertEquals(0xFF3C3226, ColorUtils.parseColor("#3C3226"));
		// Three-digit forms double each digit, and an opaque alpha is added.
		assertEquals(0xFFFFFFFF, ColorUtils.parseColor("#FFF"));
		assertEquals(0xFF33CC33, ColorUtils.parseColor("#3c3"));
		assertEquals("#3c3226", ColorUtils.toHexString(ColorUtils.parseColor("#3C3226")));
		// rgb() takes a plain number or a percent for each channel: 20% of 255 is 51, or 0x33, and
		// 40% is 102, or 0x66.
		assertEquals(0xFF0A3366, ColorUtils.parseColor("rgb(10,20%,40%)"));
	}

	@Test
	public void chaineMalFormeeDonneSonErreur() {
		for (String texte : new String[] { "#12345", "rgb(10,20,30%" }) {
			// The flag is reset first so that each case proves this call set it.
			WDObjet.ErreurDetectee.setValeur(false);
			assertEquals(0, ColorUtils.parseColor(texte));
			assertTrue(WDObjet.ErreurDetectee.getBoolean());
			assertEquals(texte, WDErreurManager.getDernierMessage());
		}
	}
}
