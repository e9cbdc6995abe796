/*
 * Checks conversion between JSON text and variants: reading members, absent or empty members
 * loosely equal to "", errors on invalid text, writing back to JSON, and one-based arrays.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.*;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class JsonVariantTest
{
	/**
	 * Parses into a fresh variant. Invalid text makes this throw WDException, as
	 * textThatIsNotJsonRaisesTheError expects.
	 */
	private static WDObjet lire(String json)
	{
		WDObjet v = new WDVariant();
		v.setValeur(WDAPIVariant.jsonVersVariant(new WDChaineU(json)));
		return v;
	}

	@Test
	public void qrPayloadMembersAreReadable()
	{
		WDObjet v = lire("{\"event_code\":\"EVT-2026\",\"registration_id\":\"R-1001\",\"attendee_id\":\"A-77\"}");
		assertEquals("EVT-2026", v.get("event_code").getString());
		assertFalse(v.get("event_code").opEgalSouple(""));
		assertFalse(v.get("attendee_id").opEgalSouple(""));
	}

	@Test
	public void missingOrEmptyKeyLooselyEqualsEmpty()
	{
		WDObjet v = lire("{\"event_code\":\"EVT-2026\",\"registration_id\":\"\"}");
		assertTrue(v.get("attendee_id").opEgalSouple(""));
		assertTrue(v.get("registration_id").opEgalSouple(""));
		// a read does not create the member
		assertEquals("{\"event_code\":\"EVT-2026\",\"registration_id\":\"\"}", WDAPIVariant.variantVersJSON(v).getString());
	}

	@Test
	public void textThatIsNotJsonRaisesTheError()
	{
		// Covers plain text, truncated JSON, an empty string, and valid JSON followed by extra
		// text; every case must fail.
		for (String texte : new String[] { "ABC-123", "{\"event_code\":", "", "{\"a\":\"bc\"} trailing" })
		{
			try
			{
				lire(texte);
				fail("no error for " + texte);
			}
			catch (WDException e)
			{
				// The thrown exception is also kept as the current one, and its message equals
				// erreurInfo(19). reset clears it so the next case starts clean.
				assertSame(e, WDException.getCourante());
				assertEquals(e.getMessage(), WDAPIVM.erreurInfo(19).getString());
				WDException.reset();
				assertNull(WDException.getCourante());
			}
		}
	}

	@Test
	public void variantVersJsonWritesTheMemberSet()
	{
		WDObjet v = new WDVariant();
		// A quote inside the value checks escaping on write and the round trip back to the same
		// text.
		v.get("code").setValeur(new WDChaineU("P-\"42\""));
		// Members are written in creation order, the number without quotes and the nested object
		// created by a chained get.
		v.get("user_i").setValeur(12345);
		v.get("obj").get("ok").setValeur(true);
		assertEquals("{\"code\":\"P-\\\"42\\\"\",\"user_i\":12345,\"obj\":{\"ok\":true}}", WDAPIVariant.variantVersJSON(v).getString());
		assertEquals("P-\"42\"", lire(WDAPIVariant.variantVersJSON(v).getString()).get("code").getString());
	}

	@Test
	public void arraysAreOneBased()
	{
		WDObjet v = lire("[{\"id\":\"ab\",\"photo\":\"http://127.0.0.1/ab.png\"},{\"id\":\"cd\"}]");
		assertEquals(2, WDAPITableau.tableauOccurrence(v));
		WDObjet i = new fr.pcsoft.wdjava.core.types.WDEntier();
		StringBuilder ids = new StringBuilder();
		// Indices 1 and 2 cover both elements; index 0 is out of range and throws.
		for (i.setValeur(1); i.opInfEgal(new fr.pcsoft.wdjava.core.types.WDEntier(2)); i.opInc())
			ids.append(v.get(i).get("id").getString());
		assertEquals("abcd", ids.toString());
		assertEquals("http://127.0.0.1/ab.png", v.get(1).get("photo").getString());
		try
		{
			v.get(0);
			fail();
		}
		catch (WDException e)
		{
			WDException.reset();
		}
		// An object is not an array, so its occurrence count is 0.
		assertEquals(0, WDAPITableau.tableauOccurrence(lire("{\"a\":\"bc\"}")));
	}
}
