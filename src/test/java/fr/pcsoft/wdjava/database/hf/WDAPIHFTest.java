/*
 * Runs the project class GWDPADW_EVENT under Robolectric to check two things. Its initialization
 * creates t_visiteur.fic in the app's files directory only when the file is missing.
 * WDAPIHF.getFichierSansCasseNiAccent finds a file description regardless of case and accents, and
 * raises a WDException naming an unknown file.
 */
package fr.pcsoft.wdjava.database.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.welbevel.adw.wdgen.GWDPADW_EVENT;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.erreur.WDException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest {
  // Le projet de l'application : son analyse est adw_event
  private final GWDPADW_EVENT projet = GWDPADW_EVENT.ms_Project;

  @Test
  public void creationAuPremierLancementSeulement() throws Exception {
    File fic = new File(WDAppManager.getContext().getFilesDir(), "t_visiteur.fic");
    projet.initProjet();
    assertTrue(fic.isFile());
    Files.write(fic.toPath(), new byte[] { 1, 2 });
    // The second initProjet must leave the two written bytes in place, so an existing file is not
    // recreated.
    projet.initProjet();
    assertEquals(2, fic.length());
  }

  @Test
  public void fichierTrouveSansCasseNiAccent() {
    assertEquals("t_visiteur", WDAPIHF.getFichierSansCasseNiAccent("T_Visiteur").getNom());
    assertEquals("t_visiteur", WDAPIHF.getFichierSansCasseNiAccent("t_vïsitéur").getNom());
    try {
      WDAPIHF.getFichierSansCasseNiAccent("t_inconnu");
      fail();
    } catch (WDException e) {
      assertTrue(e.getMessage().contains("t_inconnu"));
    }
  }
}
