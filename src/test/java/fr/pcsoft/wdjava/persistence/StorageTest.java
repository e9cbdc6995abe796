/*
 * Runs under Robolectric with a generated window and its action bar, and checks the two
 * persistence stores. FileStorage writes INI files, which are read back through IniFile.
 * PreferenceStorage writes into the app's shared preferences. The file tests cover per-control
 * values, window placement and state guarded by the window checksum, and clearAll deleting the
 * file. The preference tests cover lower-cased keys, slash paths, clearAll, and placement that is
 * not kept.
 */
package fr.pcsoft.wdjava.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.welbevel.adw.wdgen.GWDFFEN_SansNom1;
import com.welbevel.adw.wdgen.GWDPADW_EVENT;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.file.FileUtil;
import fr.pcsoft.wdjava.ini.IniFile;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;

// Les clés masquées restent vides : seules les parties qu'elles n'écrasent pas sont vérifiées
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	private GWDFFEN_SansNom1 fen;
	private WDActionBar barre;

	@Before
	public void ouvrirFenetre() {
		// Running the activity through its creation leaves the project holding the window
		// instance, which is then read from the project rather than built here.
		Robolectric.setupActivity(GWDFFEN_SansNom1.WDActiviteFenetre.class);
		fen = GWDPADW_EVENT.ms_Project.mWD_FEN_SansNom1;
		barre = fen.mWD_ACTB_ActionBar;
	}

	@Test
	public void fichierValeurDesChampsEtClearAll() {
		FileStorage stockage = new FileStorage("persist.ini");
		// The relative name is resolved the way the storage resolves it, so IniFile reads the very
		// file that was written.
		String sFichier = FileUtil.resolvePath("persist.ini");
		stockage.writeNamedValue(barre, "couleur", "bleu");
		stockage.writeNamedValue(fen, "titre", "Accueil");
		// A control's section is the window name followed directly by the control name with no
		// separator; the window alone uses its own name.
		assertEquals("bleu", IniFile.readValue("FEN_SansNom1ACTB_ActionBar", "couleur", null, sFichier));
		assertEquals("Accueil", IniFile.readValue("FEN_SansNom1", "titre", null, sFichier));
		assertEquals("FEN_SansNom1ACTB_ActionBar", barre.getNomNoeudPersistance());
		assertEquals(stockage.getStorageType(), barre.getTypeSupportPersistance());

		// clearAll deletes the file and returns true; with the file gone, a second call returns
		// false.
		assertTrue(stockage.clearAll());
		assertFalse(new File(sFichier).exists());
		assertFalse(stockage.clearAll());
	}

	@Test
	public void fichierPlacementLuSeulementSiLeChecksumEstLeMeme() {
		// Here an absolute path in the cache directory is given, and the same path is rebuilt for
		// direct reads.
		FileStorage stockage = new FileStorage(new File(WDAppManager.getContext().getCacheDir(), "placement.ini").getPath());
		String sFichier = new File(WDAppManager.getContext().getCacheDir(), "placement.ini").getPath();
		stockage.saveWindowPlacement("FEN_SansNom1", "10,20", "320,408", "1", fen.getChecksum());
		// les clés vides se recouvrent : le fichier ne garde que la dernière valeur, le checksum
		assertEquals("802222523", IniFile.readValue("FEN_SansNom1", "", null, sFichier));
		// Placement and state come back only while the stored checksum equals the window's.
		assertNotNull(stockage.readWindowPlacement(fen));
		stockage.saveState("FEN_SansNom1", "2", "", "", "", "", "", fen.getChecksum(), false);
		assertNotNull(stockage.readStateValue(fen));

		// Once the window's checksum differs, both reads return null, so entries saved under the
		// old checksum are ignored.
		fen.setChecksum("1");
		assertNull(stockage.readWindowPlacement(fen));
		assertNull(stockage.readStateValue(fen));

		stockage.saveGlobalPlacement("0,0", "320,408", false, false, false, true);
		// readGlobalPlacement returns an array, and element 7 reads as 1 after this save.
		assertEquals(1, stockage.readGlobalPlacement()[7].getInt());
	}

	@Test
	public void preferencesValeursCheminsEtClearAll() {
		// With an empty name, the storage writes into the ADW-EVENT preferences read below.
		PreferenceStorage stockage = new PreferenceStorage("");
		SharedPreferences prefs = WDAppManager.getSharedPreferences("ADW-EVENT");
		stockage.writeNamedValue(barre, "couleur", "bleu");
		// The preference key is the section and the key run together, all lower-cased.
		assertEquals("bleu", prefs.getString("fen_sansnom1actb_actionbarcouleur", null));

		stockage.writePathValue("Reglages/Langue", "fr");
		// Path reads ignore case: the lower-case path finds the value that was written with
		// capitals.
		assertEquals("fr", stockage.readPathValue("reglages/langue"));
		assertTrue(stockage.deletePathValue("Reglages/Langue"));
		assertNull(stockage.readPathValue("Reglages/Langue"));
		// Deleting a path that is already gone returns false.
		assertFalse(stockage.deletePathValue("Reglages/Langue"));

		stockage.writePathValue("Reglages/Theme", "sombre");
		// clearAll empties the whole preference file, including keys written by path and by
		// control.
		assertTrue(stockage.clearAll());
		assertTrue(prefs.getAll().isEmpty());
	}

	@Test
	public void preferencesNeGardentPasLePlacement() {
		PreferenceStorage stockage = new PreferenceStorage("");
		// Placement calls on preferences store nothing: both reads return null and the preference
		// file stays empty.
		stockage.saveWindowPlacement("fen_sansnom1", "10,20", "320,408", "1", fen.getChecksum());
		stockage.saveGlobalPlacement("0,0", "320,408", false, false, false, true);
		assertNull(stockage.readWindowPlacement(fen));
		assertNull(stockage.readGlobalPlacement());
		assertTrue(WDAppManager.getSharedPreferences("ADW-EVENT").getAll().isEmpty());
	}
}
