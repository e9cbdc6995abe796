package fr.pcsoft.wdjava.core.calendar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class Base64Decoder {
	/*
	 * Padding character of the Base64 encoding.
	 */
	private static final char PAD_CHAR = '=';

	private static final String errorMessage = decodeChars(toChars(""));

	/*
	 * Decodes Base64 data. Characters outside the alphabet are skipped.
	 */
	public static byte[] decode(byte[] base) throws IOException {
        byte[] bytes;
		ByteArrayInputStream in = new ByteArrayInputStream(base);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			/*
			 * Each Base64 character encodes six bits, so 4 Base64 characters give
			 * up to 3 bytes.
			 */
            byte[] buffer = new byte[512];
            byte[] b4 = new byte[4];
            int read = 0, b4Length = 0;

			reading: while ((read = in.read(buffer)) > 0) {
				int i = 0;
				while (i < read) {
					// a group of four values may span several reads
					while (b4Length < 4) {
						if (i >= read)
							continue reading;
						int decoded = base64Value(buffer[i++]);
						if (decoded >= 0) {
							b4[b4Length++] = (byte) decoded;
						}
					}

					/*
					 * Padding in the third position leaves one byte, padding in the
					 * fourth position two bytes; both end the data.
					 */
					if (b4[2] == 65) {
						out.write(decodeFirstByte(b4, 0));
						return out.toByteArray();
					} else if (b4[3] == 65) {
						out.write(decodeFirstByte(b4, 0));
						out.write(decodeSecondByte(b4, 0));
						return out.toByteArray();
					}

					out.write(decodeFirstByte(b4, 0));
					out.write(decodeSecondByte(b4, 0));
					out.write(decodeThirdByte(b4, 0));
					b4Length = 0;
				}
			}
			if (b4Length != 0) {
				throw new IOException(errorMessage);
			}
			out.flush();
			bytes = out.toByteArray();
		} finally {
			if (in != null)
				in.close();
			if (out != null)
				out.close();

		}
		return bytes;
	}

	/*
	 * Returns the 6-bit value of a Base64 character, 65 for the padding
	 * character and -1 for any other character.
	 */
	private static final int base64Value(final int b64Data) {
		if (b64Data >= 65 && b64Data <= 90) // 65 = A 90 = Z
			return b64Data - 65;
		else if (b64Data >= 97 && b64Data <= 122) // 97 = a 122 = z
			return b64Data - 97 + 26;
		else if (b64Data >= 48 && b64Data <= 57) // 48 = 0 57 = 9
			return b64Data - 48 + 26 + 26;
		else
			switch (b64Data) {
			case 43: // +
				return 62;
			case 47: // /
				return 63;
			case PAD_CHAR:
				return 65;
			default:
				return -1;
			}
	}

	/*
	 * The first byte holds the six bits of the first value and the upper two
	 * bits of the second value.
	 */
	private static final int decodeFirstByte(final byte[] b4, final int offset) {
		return (b4[offset] & 63) << 2 | (b4[offset + 1] & 48) >>> 4;
	}

	/*
	 * The second byte holds the lower four bits of the second value and the
	 * upper four bits of the third value.
	 */
	private static final int decodeSecondByte(final byte[] b4, final int offset) {
		return (b4[offset + 1] & 15) << 4 | (b4[offset + 2] & 60) >>> 2;
	}

	/*
	 * The third byte holds the lower two bits of the third value and the six
	 * bits of the fourth value.
	 */
	private static final int decodeThirdByte(final byte[] b4, final int offset) {
		return (b4[offset + 2] & 3) << 6 | (b4[offset + 3] & 63);
	}

	/*
	 * Decodes an obfuscated string constant.
	 */
	private static String decodeChars(char[] cs) {
		for (int i = 0, n = cs.length; i < n; ++i) {
			int k;
			switch (i % 5) {
			case 0:
				k = 8;
				break;
			case 1:
				k = 104;
				break;
			case 2:
				k = 3;
				break;
			case 3:
				k = 56;
				break;
			default:
				k = 12;
				break;
			}
			cs[i] ^= k;
		}
		return new String(cs).intern();
	}

	private static char[] toChars(String string) {
		char[] charArray2 = string.toCharArray();
		if (charArray2.length == 1)
			charArray2[0] ^= 0xc;
		return charArray2;
	}
}
