package fr.pcsoft.wdjava.ui.color;

/**
 * Couleur ARGB.
 */
public final class ColorValue {

	/** Constante du runtime pour la couleur transparente. */
	private static final int TRANSPARENT = -1;
	private static final ColorValue transparent = new ColorValue(0);

	private final int value;

	public ColorValue(int argb) {
		value = argb;
	}

	public ColorValue(int red, int green, int blue, int alpha) {
		this(ColorUtils.packArgb(red, green, blue, alpha));
	}

	public int getValue() {
		return value;
	}

	/**
	 * Couleur désignée par une constante du runtime, null si la valeur n'en est pas une.
	 */
	public static ColorValue fromConstant(int constante) {
		return (constante == TRANSPARENT) ? transparent : null;
	}
}
