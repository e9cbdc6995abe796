package fr.pcsoft.wdjava.ui.color;

/**
 * Teintes plus claire et plus foncée d'une couleur, calculées en HSL pour garder la teinte.<br>
 * Renvoie null pour un gris (saturation nulle) : l'appelant décale alors chaque canal.
 */
public final class ColorShades {

	private static final int LUMINANCE_STEP = 25;

	public static ColorValue getLighter(int color) {
		return shade(color, LUMINANCE_STEP);
	}

	public static ColorValue getDarker(int color) {
		return shade(color, -LUMINANCE_STEP);
	}

	private static ColorValue shade(int color, int delta) {
		if (ColorUtils.rgbToHsl(color)[1] == 0) {
			return null;
		}
		return ColorUtils.getCachedColor(ColorUtils.adjustHsl(color, 0, 0, delta));
	}
}
