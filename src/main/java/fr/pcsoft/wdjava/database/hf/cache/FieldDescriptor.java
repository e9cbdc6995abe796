package fr.pcsoft.wdjava.database.hf.cache;

import fr.pcsoft.wdjava.database.hf.WDHF;

/**
 * Description d'une rubrique d'un fichier HF : indice, type et handle de la rubrique dans le
 * moteur (-1 tant qu'il n'est pas chargé).
 */
public class FieldDescriptor {
  private final int index;
  private final int type;
  private long handle = -1L;

  public FieldDescriptor(int index, int type) {
    this.index = index;
    this.type = type;
  }

  public int getIndex() {
    return index;
  }

  public int getType() {
    return type;
  }

  public long getHandle() {
    return handle;
  }

  /**
   * Rend le handle de la rubrique, en le demandant au moteur s'il n'est pas encore chargé.
   */
  public long loadHandle(WDHF hf, long fileHandle) {
    if (handle == -1L) {
      reloadHandle(hf, fileHandle);
    }
    return handle;
  }

  public void reloadHandle(WDHF hf, long fileHandle) {
    handle = hf.createFieldHandle(fileHandle, index);
  }
}
