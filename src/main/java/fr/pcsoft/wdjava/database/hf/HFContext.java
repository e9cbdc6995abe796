package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.hf.cache.HFException;

import java.io.File;

/**
 * Contexte d'une session HF : le répertoire des fichiers de données.
 */
public class HFContext {
  private File repertoire;

  public HFContext(File repertoire) {
    this.repertoire = repertoire;
  }

  /**
   * Prépare le contexte avant l'ouverture de la session : le répertoire doit exister.
   */
  public void prepare() throws HFException {
    if (!repertoire.isDirectory() && !repertoire.mkdirs()) {
      throw new HFException(repertoire.getPath());
    }
  }

  public void close() {
    // Rien à fermer : les fichiers sont fermés par le moteur
  }

  public void release() {
    repertoire = null;
  }
}
