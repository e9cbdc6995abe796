/*
 * Checks PathBinding, which resolves text starting with ':' against a project global variable
 * through 1-based array indexes, members and a '..' property. fetchValue writes a value into the
 * target element and storeValue copies the element's value out. An unknown variable sets the error
 * flag and leaves a message that quotes the path.
 */
package fr.pcsoft.wdjava.core.path;

import static org.junit.Assert.*;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.DynamicObject;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import org.junit.Test;

public class PathBindingTest {

	@Test
	public void lieUneVariableGlobaleParIndiceEtMembre() {
		WDTableauSimple photos = new WDTableauSimple(0, new int[] { 0 }, 0, 0, true);
		photos.ajouter(new WDChaineU("a.png"));
		photos.ajouter(new WDChaineU("b.png"));
		DynamicObject speaker = new DynamicObject();
		speaker.addMember("photos", photos);
		speaker.addMember("nom", new WDChaineU("Karim"));
		WDTableauSimple liste = new WDTableauSimple(0, new int[] { 0 }, 0, 0, true);
		liste.ajouter(speaker);
		final WDVariant speakers = new WDVariant(liste);
		// The variable is registered in an instance initializer, so it exists as soon as the
		// project is built and under the name the path uses.
		new WDProjet() {
			{
				ajouterVariableGlobale("_global_speaker", speakers);
			}
		};

		// Indexes are 1-based: [1] is the first element of the list and [2] is the second photo,
		// which fetchValue replaces.
		PathBinding binding = new PathBinding(":_global_speaker[1].photos[2]");
		binding.fetchValue(new WDChaineU("c.png"));
		WDObjet photo = speakers.get(1).get("photos").get(2);
		assertEquals("c.png", photo.getString());

		// The element is changed directly before storeValue, which shows the binding reads the
		// element each time instead of a saved copy.
		photo.setValeur("d.png");
		WDChaineU lu = new WDChaineU("");
		binding.storeValue(lu);
		assertEquals("d.png", lu.getString());

		// un membre suivi d'une propriété
		new PathBinding(":_global_speaker[1].nom..Valeur").storeValue(lu);
		assertEquals("Karim", lu.getString());
	}

	@Test
	public void variableInconnueDonneUneErreur() {
		// The flag is reset first so that only this call can set it.
		WDObjet.ErreurDetectee.setValeur(false);
		new PathBinding(":inconnue.photo").fetchValue(new WDChaineU("x"));
		assertTrue(WDObjet.ErreurDetectee.getBoolean());
		assertTrue(WDErreurManager.getDernierMessage().contains(":inconnue.photo"));
	}
}
