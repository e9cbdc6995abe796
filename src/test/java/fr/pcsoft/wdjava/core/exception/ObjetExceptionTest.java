package fr.pcsoft.wdjava.core.exception;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import org.junit.Test;

public class ObjetExceptionTest {

	@Test
	public void messageNommeLeTypeDeLObjet() {
		WDChaineU objet = new WDChaineU("x");
		String type = objet.getNomType();
		assertTrue(new ObjetException(objet).buildMessage(1005).startsWith(type));
		assertEquals(type + " 2500", new ObjetException(objet).buildMessage(2500));
	}
}
