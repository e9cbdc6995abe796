/*
 * Exercises the holiday calendar. HolidayRules holds static rules written as a full date
 * (yyyyMMdd) or a yearly day (MMdd), EasterRule matches days placed relative to Easter in each
 * year, and PackedDate is the compact date both are checked against. Because the rules are static,
 * clear runs before each test.
 */
package fr.pcsoft.wdjava.core.calendar;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.types.WDDate;

import java.lang.reflect.Field;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;

public class HolidayRulesTest {

	/**
	 * Builds a PackedDate from yyyyMMdd text through WDDate.
	 */
	private static PackedDate date(String d) {
		return new PackedDate(new WDDate(d));
	}

	@Before
	public void clear() {
		HolidayRules.clear();
	}

	@Test
	public void rulesMatchTheirDaysOnly() throws Exception {
		// no rule added yet: an empty description
		Field rules = HolidayRules.class.getDeclaredField("rules");
		// Nulling the static field checks describe() on a missing list, not only an empty one, and
		// the following addRule calls must then work from that state.
		rules.setAccessible(true);
		rules.set(null, null);
		assertEquals("", HolidayRules.describe());
		HolidayRules.addRule("20261225");
		HolidayRules.addRule("0501");
		assertTrue(HolidayRules.matches(date("20261225")));
		assertFalse(HolidayRules.matches(date("20261226")));
		// A full-date rule holds for its year only, while the MMdd rule 0501 matches in any year,
		// as 2027 and 2028 show.
		assertFalse(HolidayRules.matches(date("20271225")));
		assertTrue(HolidayRules.matches(date("20270501")));
		assertFalse(HolidayRules.matches(date("20270502")));
		assertTrue(HolidayRules.matchesDate(new WDDate("20280501"), false));
		// isHoliday answers true for a date covered by an added rule.
		assertTrue(date("20261225").isHoliday());
		String description = HolidayRules.describe();
		assertTrue(description, description.contains("20261225") && description.contains("0501"));
	}

	@Test
	public void easterFeastsFollowEaster() {
		// 2026 : Pâques le 5 avril
		String[] days = {"20260405", "20260514", "20260406", "20260525", "20260403"};
		// Indexes 0 to 4 fall at 0, +39, +1, +50 and -2 days from Easter 2026. The day after is
		// found by adding 1 to the yyyyMMdd number, which works here because none of these days
		// ends a month.
		for (int holiday = 0; holiday < days.length; holiday++) {
			DateRule rule = new EasterRule("", holiday);
			assertTrue(days[holiday], rule.matches(date(days[holiday])));
			assertFalse(days[holiday], rule.matches(date(String.valueOf(Integer.parseInt(days[holiday]) + 1))));
		}
		// 2027 : Pâques le 28 mars, la table est recalculée
		assertTrue(new EasterRule("", 0).matches(date("20270328")));
	}

	@Test
	public void packedDatesCompareAndTellWeekEnds() {
		PackedDate a = date("20261225"), b = date("20261226"), c = date("20270101");
		assertTrue(a.compareTo(b) < 0 && b.compareTo(a) > 0 && a.compareTo(date("20261225")) == 0);
		assertTrue(c.isAfter(b) && !b.isAfter(c));
		// isOutside is false for 26 December, which lies between 25 December and 1 January, and
		// true for 1 January 2027, which lies after the range 25 to 26 December.
		assertFalse(b.isOutside(a, c));
		assertTrue(c.isOutside(a, b));
		assertTrue(b.isSaturday() && !b.isSunday());
		assertTrue(date("20261227").isSunday() && !a.isSaturday() && !a.isSunday());
		// GregorianCalendar months start at 0, so 11 is December; the calendar-built date must
		// equal the text-built one and give back the same yyyyMMdd key.
		PackedDate fromCalendar = new PackedDate(new GregorianCalendar(2026, 11, 26));
		assertEquals(b, fromCalendar);
		assertTrue(fromCalendar.isSaturday());
		assertEquals("20261226", fromCalendar.toKeyString());
	}
}
