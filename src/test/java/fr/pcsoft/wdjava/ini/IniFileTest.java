/*
 * Checks that IniFile writes, reads and deletes INI entries through static calls on a file path,
 * asserting the exact file contents after each step. The first test builds a file from scratch.
 * The second starts from a file with a comment line, CRLF endings and a blank line, and checks
 * that a later write keeps those lines while rewriting line ends as LF.
 */
package fr.pcsoft.wdjava.ini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class IniFileTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void ecritLitEtSupprimeAuFormatIni() throws Exception {
		File f = new File(dossier.getRoot(), "test.ini");
		String sFichier = f.getPath();
		IniFile.writeValue("Fenetre", new WDChaine("x"), new WDChaine("10"), sFichier);
		IniFile.writeValue("Options", new WDChaine("langue"), new WDChaine("fr"), sFichier);
		IniFile.writeValue("Fenetre", new WDChaine("y"), new WDChaine("20"), sFichier);
		// Section and key names match without regard to case. This write lands in the existing
		// Fenetre section and replaces x, and the key takes the new spelling X while the section
		// header keeps its first spelling.
		IniFile.writeValue("fenetre", new WDChaine("X"), new WDChaine("11"), sFichier);
		assertEquals("[Fenetre]\nX=11\ny=20\n[Options]\nlangue=fr\n", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
		assertEquals("20", IniFile.readValue("FENETRE", "Y", null, sFichier));
		// A key that is absent from the section returns the given default rather than null.
		assertEquals("def", IniFile.readValue("Options", "x", "def", sFichier));

		// A NULL value deletes the key and returns true when something was removed; repeating the
		// delete returns false.
		assertTrue(IniFile.writeValue("Fenetre", new WDChaine("x"), WDObjet.NULL, sFichier));
		assertNull(IniFile.readValue("Fenetre", "x", null, sFichier));
		assertFalse(IniFile.writeValue("Fenetre", new WDChaine("x"), WDObjet.NULL, sFichier));
		// A NULL key removes the whole section; once it is gone, the same call returns false and
		// only Options is left in the file.
		assertTrue(IniFile.writeValue("Fenetre", WDObjet.NULL, WDObjet.NULL, sFichier));
		assertFalse(IniFile.writeValue("Fenetre", WDObjet.NULL, WDObjet.NULL, sFichier));
		assertEquals("[Options]\nlangue=fr\n", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void litUnFichierEcritAilleurs() throws Exception {
		File f = new File(dossier.getRoot(), "autre.ini");
		Files.write(f.toPath(), "; commentaire\r\n[Sec]\r\ncle = a=b\r\n\r\n[Autre]\r\ncle=c\r\n".getBytes(StandardCharsets.UTF_8));
		// The key is trimmed, so "cle " matches cle. The value is everything after the first
		// equals sign, keeping its leading space and any later equals sign.
		assertEquals(" a=b", IniFile.readValue("Sec", "cle", null, f.getPath()));
		assertNull(IniFile.readValue("Manque", "cle", null, f.getPath()));
		// The new key goes at the end of Sec, ahead of the blank line that precedes [Autre].
		IniFile.writeValue("Sec", new WDChaine("n"), new WDChaine("1"), f.getPath());
		assertEquals("; commentaire\n[Sec]\ncle = a=b\nn=1\n\n[Autre]\ncle=c\n", new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
	}
}
