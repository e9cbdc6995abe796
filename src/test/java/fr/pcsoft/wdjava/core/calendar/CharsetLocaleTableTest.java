/*
 * Pins the lookups of CharsetLocaleTable to fixed results: code page per locale number, code page
 * id mapping, language index per code and variant, code flags, locale ids, and the conversions
 * between Locale objects and locale codes.
 */
package fr.pcsoft.wdjava.core.calendar;

import static org.junit.Assert.*;

import java.util.Locale;

import org.junit.Test;

public class CharsetLocaleTableTest {

	@Test
	public void switchMappingsGiveTheirValues() {
		assertEquals(178, CharsetLocaleTable.getCodePageForLocale(1));
		assertEquals(238, CharsetLocaleTable.getCodePageForLocale(67));
		// A number with no mapping, here 99, falls back to 0 instead of throwing, and so does
		// getLanguageIndex for an unknown code.
		assertEquals(0, CharsetLocaleTable.getCodePageForLocale(99));
		assertEquals(3, CharsetLocaleTable.mapCodePageId(2));
		assertEquals(201, CharsetLocaleTable.mapCodePageId(19));
		assertEquals(22, CharsetLocaleTable.getLanguageIndex(4, 1));
		assertEquals(23, CharsetLocaleTable.getLanguageIndex(4, 0));
		assertEquals(0, CharsetLocaleTable.getLanguageIndex(99, 0));
		assertEquals(6, CharsetLocaleTable.getCodeFlag(30));
		assertEquals(7, CharsetLocaleTable.mapLocaleId(1));
		assertEquals(12, CharsetLocaleTable.getLocaleCode(Locale.CANADA_FRENCH));
		// Locale.FRANCE must give the same index as code 12 with variant 0, and 12 is the code
		// getLocaleCode gives Locale.CANADA_FRENCH.
		assertEquals(CharsetLocaleTable.getLanguageIndex(12, 0), CharsetLocaleTable.getLanguageIndexOf(Locale.FRANCE));
		assertEquals(Locale.CANADA_FRENCH, CharsetLocaleTable.getLocale(12, 3));
		assertEquals(Locale.US, CharsetLocaleTable.getLocale(9, 1));
	}
}
