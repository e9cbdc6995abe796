/*
 * Checks runtime error handling, parameter passing and the operators of the value types. Outside a
 * procedure, a non-fatal error only sets ErreurDetectee. WDErreurNonFatale is thrown only in the
 * procedure context that enabled automatic handling, and not in a procedure that context calls.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.*;

import org.junit.Test;

import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class ErreurTest
{
	@Test
	public void nonFatalErrorThrowsOnlyInsideAProcedureThatAskedForIt()
	{
		// Reset so the assertion sees the flag set by this signal and not one left by an earlier
		// test.
		WDObjet.ErreurDetectee.setValeur(false);
		WDErreurManager.signalerErreur("hors procedure");
		assertTrue(WDObjet.ErreurDetectee.getBoolean());

		WDAppelContexte.entrer("request");
		try
		{
			// Enables automatic non-fatal handling on the request context only.
			WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);
			WDAppelContexte.entrer("appelee");
			try
			{
				assertTrue(WDAppelContexte.getContexte().getCallerContext() != null);
				// Signalled in the nested context, which has not enabled handling, so no exception
				// is thrown here.
				WDErreurManager.signalerErreur("dans appelee");
			}
			finally
			{
				WDAppelContexte.sortir();
			}
			try
			{
				WDErreurManager.signalerErreur("echec http");
				fail();
			}
			catch (WDErreurNonFatale e)
			{
				assertEquals("echec http", e.getMessage());
			}
		}
		finally
		{
			WDAppelContexte.sortir();
			// Clears the current exception so that other tests start without it.
			WDException.reset();
		}
		// the flag ends with the procedure
		WDErreurManager.signalerErreur("apres");
		assertEquals("apres", WDErreurManager.getDernierMessage());
	}

	@Test(expected = WDException.class)
	public void fatalErrorDoesNotReturn()
	{
		WDErreurManager.declencherErreur("fatale");
	}

	@Test
	public void stringParameterIsPassedByReference()
	{
		WDObjet retour = new WDChaineA("");
		// With these arguments, p writes through to retour, so setting p changes retour. For an
		// integer the same call simply yields its value, "12".
		WDObjet p = WDParametre.traiterParametre(retour, 4, false, 19);
		p.setValeur(new WDChaineU("{\"ok\":1}"));
		assertEquals("{\"ok\":1}", retour.getString());
		assertEquals("12", WDParametre.traiterParametre(new WDEntier(12), 1, false, 19).getString());
	}

	@Test
	public void operatorsFollowTheValueTypes()
	{
		assertEquals("id 7.png", new WDChaineU("id ").opPlus(new WDEntier(7)).opPlus(".png").getString());
		assertEquals(9, new WDEntier(7).opPlus(2).getInt());
		assertTrue(new WDEntier(1).opDiff(-1));
		assertTrue(new WDEntier(-99).opDiff(1));
		// opEgalSouple ignores case, accents and surrounding spaces, while opEgal keeps case but
		// treats "10" and 10 as equal.
		assertTrue(new WDChaineU(" Évènement ").opEgalSouple("evenement"));
		assertFalse(new WDChaineU("Evenement").opEgal("evenement"));
		assertTrue(new WDChaineU("10").opEgal(10));
		assertTrue(WDObjet.NULL.opEgalSouple(""));
	}
}
