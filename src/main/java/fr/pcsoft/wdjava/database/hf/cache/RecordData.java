package fr.pcsoft.wdjava.database.hf.cache;

/**
 * Enregistrement lu ou écrit par le moteur HF : valeurs des rubriques (rangées par indice) et état
 * rendu par le moteur.
 */
public class RecordData {
  private boolean found;
  private boolean outOfRange;
  private boolean result;
  private Object[] values;

  public void setFound(boolean found) {
    this.found = found;
  }

  public void setOutOfRange(boolean outOfRange) {
    this.outOfRange = outOfRange;
  }

  public void setResult(boolean result) {
    this.result = result;
  }

  public Object[] getValues() {
    return values;
  }

  public void setValues(Object[] values) {
    this.values = values;
  }
}
