package fr.pcsoft.wdjava.database.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.cache.FieldDescriptor;
import fr.pcsoft.wdjava.database.hf.cache.HFSession;
import fr.pcsoft.wdjava.database.hf.cache.RecordData;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HFSessionTest {
  @Rule
  public TemporaryFolder dossier = new TemporaryFolder();

  @Test
  public void sessionCreeAjouteLitEtFerme() throws Exception {
    File rep = new File(dossier.getRoot(), "donnees");
    HFSession session = new HFSession(new HFContext(rep));
    assertTrue(rep.isDirectory());

    // Création : HCréationSiInexistant laisse le fichier en place, HCréation le recrée vide
    FieldDescriptor[] rubriques = { new FieldDescriptor(0, 28), new FieldDescriptor(1, 5) };
    long handle = session.registerDescriptors("t_visiteur", rubriques);
    File fic = new File(rep, "t_visiteur.fic");
    assertTrue(session.createIfAbsent(handle, "adw_event", rep.getPath(), "", 0));
    Files.write(fic.toPath(), new byte[] { 1 });
    assertTrue(session.createIfAbsent(handle, "adw_event", rep.getPath(), "", 0));
    assertEquals(1, fic.length());
    assertTrue(session.createDatabase(handle, "adw_event", rep.getPath(), "", 0));
    assertEquals(0, fic.length());

    // Ajout et lecture par les descripteurs des rubriques
    RecordData enr = new RecordData();
    enr.setValues(new Object[] { new WDChaine("Dupont"), Integer.valueOf(7) });
    assertEquals(1, session.addRecord(enr, 0, handle, 0).getValues().length);
    Object[] lu = session.readFirstLast(true, handle, 0, 0).getValues();
    assertEquals(2, lu.length);
    assertTrue(lu[0] instanceof WDChaine);
    assertTrue(lu[1] instanceof Integer);
    // Remise à zéro d'une rubrique : l'enregistrement relu garde chaque rubrique à son indice
    assertTrue(session.resetRecord(handle, 1).getValues()[1] instanceof Integer);

    // Description rendue par le moteur : lue ensuite comme celle des rubriques
    long handle2 = session.createHandle("t_visiteur");
    session.loadDescriptors(handle2);
    assertEquals(0, session.readRecord(handle2, 0L, 0).getValues().length);

    session.close();
  }
}
