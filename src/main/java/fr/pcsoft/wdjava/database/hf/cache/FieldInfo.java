package fr.pcsoft.wdjava.database.hf.cache;

/**
 * Description d'une rubrique telle que le moteur HF la rend (HFSession.loadDescriptors).
 */
public class FieldInfo extends FieldDescriptor {

  public FieldInfo(int index, int type) {
    super(index, type);
  }
}
