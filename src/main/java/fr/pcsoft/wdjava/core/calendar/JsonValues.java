package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.VariantFactory;
import fr.pcsoft.wdjava.core.types.WDChaineA;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods to convert between JSON primitives and {@link WDObjet}
 * instances supported by the WDJava runtime.
 */
public class JsonValues {

	private static final String[] literals = new String[] { decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
			decodeChars(toChars("")),
	};

	/**
 * The JSON {@code null} value, {@link JSONObject#NULL}.
 */
public final static Object jsonNull = JSONObject.NULL;
	
	/**
 * Converts a WDJava object to a string.
 *
 * <p>When the object holds binary data, its bytes are converted with
 * {@link CoreUtils#bytesToString(byte[], String)}. All other objects are
 * converted through {@link WDObjet#getString()}.</p>
 *
 * @param v WDJava object to convert.
 * @return the string value.
 */
public final static String asString(WDObjet v) {
		if (v.isMemoBinaire()) {
			return CoreUtils.bytesToString(v.getDonneeBinaire(), literals[0]);
		} 
		return v.getString();
	}
	
	/**
 * Escapes the supplied string using the shared JSON escaper.
 *
 * @param s text to escape.
 * @return escaped JSON-compatible text.
 */
public final static String escapeString(String s) {
		return StringEscaper.escape(s, false);
	}

	/**
 * Converts a JSON primitive value into the corresponding WDJava object.
 *
 * <p>An empty text gives an empty string value. Some literals give
 * {@link WDObjet#NULL} or a boolean. Text with a decimal point is read as a
 * double, other text as an integer in base 16, 8 or 10 depending on its prefix.
 * Text that cannot be converted gives a string value.</p>
 *
 * @param o JSON primitive value encoded as a string.
 * @return derived {@link WDObjet} instance.
 */
public final static WDObjet parseValue(final String o) throws JSONException {
		WDObjet result = null;
		if (o.length() == 0) {
			result = new WDChaineA("", literals[3]); //$NON-NLS-1$
		} else if (literals[5].equalsIgnoreCase(o)) {
			result = WDObjet.NULL;
		} else if (literals[2].equalsIgnoreCase(o)) {
			result = VariantFactory.fromBoolean(true);
		} else if (literals[4].equalsIgnoreCase(o)) {
			result = VariantFactory.fromBoolean(false);
		} else if (o.indexOf('.') != -1) {
			try {
				result = VariantFactory.fromDouble(Double.valueOf(o).doubleValue());
			} catch (final NumberFormatException e) {
				/*
				 * Conversion impossible 
				 */
				result = new WDChaineA(o, literals[3]);
			}
		} else {
			String os = o;

			/*
			 * Nombre entier
			 */
			int radix = 10;
			if (os.startsWith(literals[1])) {
				os = os.substring(2);
				radix = 16;
			} else if (os.startsWith(literals[6])) {
				os = os.substring(2);
				radix = 16;
			} else if (os.startsWith("") && os.length() > 1) {
				os = os.substring(1);
				radix = 8;
			}
			try {
				final long l = Long.parseLong(os, radix);
				if (l > Integer.MAX_VALUE || l < Integer.MIN_VALUE) {
					result = VariantFactory.fromLong(l);
				} else {
					result = VariantFactory.fromInt((int) l);
				}
			} catch (final NumberFormatException e) {
				/*
				 * Conversion impossible 
				 */
				result = new WDChaineA(o, literals[3]);
			}
		}
		return result;
	}
	

	private static char[] toChars(String string) {
		char[] charArray2 = string.toCharArray();
		if (charArray2.length == 1)
			charArray2[0] ^= 0x21;
		return charArray2;
	}

	private static String decodeChars(char[] cs) {
		for (int i = 0, n = cs.length; i < n; ++i) {
			int k;
			switch (i % 5) {
			case 0:
				k = 114;
				break;
			case 1:
				k = 81;
				break;
			case 2:
				k = 85;
				break;
			case 3:
				k = 35;
				break;
			default:
				k = 33;
				break;
			}
			cs[i] ^= k;
		}
		return new String(cs).intern();
	}
}
