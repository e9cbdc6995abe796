/*
 * Checks how messages built by ObjetException begin: with the type name for a plain value,
 * including one reached through a WDInstance, and with the control's name for a control.
 */
package fr.pcsoft.wdjava.core.exception;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import org.junit.Test;

public class ObjetExceptionTest {

	@Test
	public void messageNommeLeTypeDeLObjet() {
		WDChaineU objet = new WDChaineU("x");
		String type = objet.getNomType();
		assertTrue(new ObjetException(objet).buildMessage(1005).startsWith(type));
		// With code 2500 the whole message is the type name, a space and the code, while the other
		// codes only have to start with the type name.
		assertEquals(type + " 2500", new ObjetException(objet).buildMessage(2500));
		// Une instance n'est pas un champ : meme branche que l'objet qu'elle designe.
		assertTrue(new ObjetException(new WDInstance(objet)).buildMessage(1010).startsWith(type));
	}

	@Test
	public void messageDUnChampNommeLeChamp() {
		WDLibelle libelle = new WDLibelle();
		libelle.setNom("LIB_Message");
		assertTrue(new ObjetException(libelle).buildMessage(1010).startsWith("LIB_Message"));
	}
}
