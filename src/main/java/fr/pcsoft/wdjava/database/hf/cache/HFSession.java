/*
 * Wraps one engine object and one prepared HFContext as a session, and exposes the engine's
 * operations through HFSessionApi. Most methods pass getConnectionId() and their own arguments
 * straight to the matching engine call. They turn an UnsatisfiedLinkError into a WDJNIException
 * whose message comes from the static strings table. Record methods also use handleDescriptors, a
 * map from a file handle to its field descriptors: writeRecordFields fills the engine's field
 * buffers before an add or modify, and buildRecord or readField turn those buffers back into Java
 * objects by type code. Handles leave the map through releaseHandles for one file or close for
 * all, and close also destroys the engine and the context; copy builds a second session with a
 * duplicated engine and an empty map.
 */
package fr.pcsoft.wdjava.database.hf.cache;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.HFContext;
import fr.pcsoft.wdjava.database.hf.WDHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJaugeJNI;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Classe d'enveloppe du moteur HF pour une session.
 */
public class HFSession implements Externalizable, HFSessionApi {
  /**
   * Kept for the serialisation contract; writeExternal and readExternal have empty bodies, so no
   * field of the session goes into or comes out of a stream.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Messages for the WDJNIException raised when an engine call fails to link. Each entry is built
   * once, at class initialisation, by charsFromString and then decrypt, and each method picks its
   * entry by a fixed index. Several methods that wrap the same engine function share an index:
   * every restore-backup overload uses entry 24, and every method that ends in jniHModifie uses
   * entry 1.
   */
  private static final String[] strings = {
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")),
      decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString("")), decrypt(charsFromString(""))};

  /**
   * Field descriptors per file handle, keyed by a Long built from the handle value. Long.equals
   * compares values, so the new Long(handle) made at each lookup finds the entry put earlier. A
   * handle that was never registered gives null, and the record methods that index that result
   * then throw NullPointerException. The map is a plain HashMap with no synchronisation of its
   * own.
   */
  private transient HashMap       handleDescriptors = new HashMap();

  /**
   * Prepared once in the constructor and closed, released and set to null by close. copy leaves
   * this reference as super.clone() copied it, so a session and its copy hold the same context
   * object.
   */
  private HFContext               context;
  /**
   * Every engine call goes through this object, and getConnectionId reads the connection id from
   * it; once close sets it to null, each method that needs the connection throws
   * NullPointerException.
   */
  private transient WDHF          hf;

  /**
   * The context is prepared before the engine is created, so if prepare throws, the session has no
   * engine. No descriptors are registered here: the map stays empty until registerDescriptors or
   * loadDescriptors is called.
   */
  public HFSession(HFContext context) throws HFException, WDJNIException {
    this.context = context;
    this.context.prepare();
    this.hf = new WDHF(); // Création du moteur HF
  }

  /**
   * Builds the RecordData returned by the read, navigation and reset methods. Callers pass the
   * engine call itself as the bEngineReturn argument, so that call has already run when this body
   * starts, and the flags read here describe its outcome. With bLoadRecord true every described
   * field is read into an Object[] sized to descriptor.length; with false the values are null and
   * only the flags and engine result are set. When loading, a null descriptor array throws
   * NullPointerException at descriptor.length.
   */
  private RecordData buildRecord(long handle,
                                 FieldDescriptor[] descriptor,
                                 boolean bLoadRecord,
                                 boolean bEngineReturn) throws HFException,
                                                       WDJNIException {
    RecordData rd = new RecordData();
    // The found and out-of-range flags are queried on every call, whether or not the values are
    // loaded.
    rd.setFound(hf.jniGetHTrouve(getConnectionId(), handle));
    rd.setOutOfRange(hf.jniGetHEnDehors(getConnectionId(), handle));

    if (bLoadRecord == true) {
      Object[] values = new Object[descriptor.length];
      // i moves on only after a field is read without exception, so after a reload the same
      // descriptor is read again; type is declared here only to reuse one variable across passes.
      for (int i = 0, type; i < values.length;) {
        FieldDescriptor desc = descriptor[i];
        // loadHandle is called on each pass, including the one after reloadHandle, so the retry
        // reads through the refreshed field handle.
        long fieldHandle = desc.loadHandle(hf, handle);
        try {
          type = desc.getType();
          // Maps type codes to Java objects: 4 and 36 to Byte, 3 and 9 to Short, 5, 26 and 38 to
          // Integer, 24, 25 and 27 to Long, 6 to Float, 7 and 41 to Double, 37 to Boolean, 28, 29,
          // 30 and 40 to WDChaine, 17 to BigDecimal, and any other code to a plain String.
          // writeRecordFields and readField repeat this table, so a new code has to be added in
          // all three places.
          switch (type) {
          case 4:
          case 36:
            // The value goes into the slot desc.getIndex(), not slot i, so the descriptor order
            // may differ from the value order; an index equal to or above descriptor.length throws
            // ArrayIndexOutOfBoundsException.
            values[desc.getIndex()] = new Byte(hf.readByte(fieldHandle));
            break;

          case 3:
          case 9:
            values[desc.getIndex()] = new Short(hf.readShort(fieldHandle));
            break;

          case 5:
          case 26:
          case 38:
            values[desc.getIndex()] = new Integer(hf.readInt(fieldHandle));
            break;

          case 24:
          case 25:
          case 27:
            values[desc.getIndex()] = new Long(hf.readLong(fieldHandle));
            break;

          case 6:
            values[desc.getIndex()] = new Float(hf.readFloat(fieldHandle));
            break;

          case 7:
          case 41:
            values[desc.getIndex()] = new Double(hf.readDouble(fieldHandle));
            break;

          case 37:
            values[desc.getIndex()] = new Boolean(hf.readBoolean(fieldHandle));
            break;

          case 28:
          case 29:
          case 30:
          case 40:
            // Text codes are wrapped in WDChaine, while the default branch keeps a plain String;
            // writeRecordFields depends on this split, casting these codes to WDObjet and the
            // default to String.
            values[desc.getIndex()] = new WDChaine(hf.readText(fieldHandle));
            break;

          case 17:
            // The number arrives as text and BigDecimal parses it. NumberFormatException extends
            // IllegalArgumentException, so text that BigDecimal cannot parse goes to the same
            // catch below as any other IllegalArgumentException.
            values[desc.getIndex()] = new BigDecimal(hf.readString(fieldHandle));
            break;

          // Codes 99 and 100 leave their slot null, and the loop still counts the field as read
          // and moves on.
          case 99:
          case 100:
            // Gestion non prise en charge
            break;

          default:
            // Any code not listed above lands here and is stored as the String the engine returns.
            values[desc.getIndex()] = hf.readString(fieldHandle);
          }
          // Passage au champ suivant
          i++;
        } catch (IllegalArgumentException e) {
          // Il faut ré-initialiser le FieldHandle puis relire le champ
          desc.reloadHandle(hf, handle);
          // continue skips the i++ above, so the loop reads this same field again through the
          // handle rebuilt by reloadHandle, and it moves on only once that read succeeds.
          continue;
        }
      }
      rd.setValues(values);
    } else {
      // Null values mark a record whose fields were not loaded. writeRecordFields and the add and
      // modify methods treat null values as nothing to write.
      rd.setValues(null);
    }
    // The result is stored as the caller passed it; this method never calls the navigation
    // function itself.
    rd.setResult(bEngineReturn);
    return rd;
  }

  /**
   * Copies a record's values into the engine's field buffers for the file handle, using
   * buildRecord's type table in reverse. The loop runs to values.length but indexes descriptor[i],
   * so the descriptor array needs at least as many entries as there are values; each value is
   * taken from slot desc.getIndex(). A value must have the Java type its code expects: a Long
   * given for code 5 throws ClassCastException, and a null value for a numeric code throws
   * NullPointerException. Only buffers are written; the caller then runs the engine's add or
   * modify.
   */
  private void writeRecordFields(long handle,
                                 RecordData record,
                                 FieldDescriptor[] descriptor) throws HFException,
                                                              WDJNIException {
    // S'il y a un enregistrement
    if (record == null) {
      // A null record or null values writes nothing. The public callers check the same two
      // conditions first and return before any engine call.
      return;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return;
    }

    // On remplit le buffer d'écriture
    for (int i = 0, type; i < values.length;) {
      FieldDescriptor desc = descriptor[i];
      // The field handle is loaded on every pass, so a retry after reloadHandle writes through the
      // new handle.
      long fieldHandle = desc.loadHandle(hf, handle);
      try {
        type = desc.getType();
        switch (type) {
        case 4:
        case 36:
          // Each cast must match what buildRecord produces for the code, here a Byte for codes 4
          // and 36, so a record read by buildRecord can be written back unchanged.
          hf.writeByte(fieldHandle, ((Byte) values[desc.getIndex()]).byteValue());
          break;

        case 3:
        case 9:
          hf.writeShort(fieldHandle, ((Short) values[desc.getIndex()]).shortValue());
          break;

        case 5:
        case 26:
        case 38:
          hf.writeInt(fieldHandle, ((Integer) values[desc.getIndex()]).intValue());
          break;

        case 24:
        case 25:
        case 27:
          hf.writeLong(fieldHandle, ((Long) values[desc.getIndex()]).longValue());
          break;

        case 6:
          hf.writeFloat(fieldHandle, ((Float) values[desc.getIndex()]).floatValue());
          break;

        case 7:
        case 41:
          hf.writeDouble(fieldHandle, ((Double) values[desc.getIndex()]).doubleValue());
          break;

        case 37:
          hf.writeBoolean(fieldHandle, ((Boolean) values[desc.getIndex()]).booleanValue());
          break;

        case 28:
        case 29:
        case 30:
        case 40:
          // Text codes accept any WDObjet and write its getDonneeBinaire form, which matches
          // buildRecord wrapping these codes in WDChaine.
          hf.writeText(fieldHandle,
               ((WDObjet) values[desc.getIndex()]).getDonneeBinaire());
          break;

        case 17:
          // Code 17 accepts any object and writes its toString, so a BigDecimal from buildRecord
          // goes back as its decimal text.
          hf.writeString(fieldHandle, values[desc.getIndex()].toString());
          break;

        // Codes 99 and 100 write nothing, yet i still advances past them.
        case 99:
        case 100:
          // Gestion non prise en charge
          break;

        default:
          // Codes not listed need a String; a WDChaine in such a slot throws ClassCastException.
          hf.writeString(fieldHandle, (String) values[desc.getIndex()]);
        }
        i++;
      } catch (IllegalArgumentException e) {
        // Il faut ré-initialiser le FieldHandle puis réécrire le champ
        desc.reloadHandle(hf, handle);
        // As in buildRecord, continue repeats the same field until its write succeeds.
        continue;
      }
    }
  }

  /**
   * Rebuilds a message by XORing each character in place with a key chosen by its position modulo
   * 5: positions 0, 1, 2, 3 and 4 use 30, 19, 57, 78 and 65. For example, the character at
   * position 7 gives 7 % 5 = 2 and is XORed with 57. The array passed in is changed, which touches
   * no shared data because charsFromString always passes a fresh array from toCharArray. The
   * result is interned, so equal messages share one String instance.
   */
  private static String decrypt(char[] str) {
    for (int c = 0, key, size = str.length; c < size; c++) {
      switch (c % 5) {
      case 0:
        key = 30;
        break;
      case 1:
        key = 19;
        break;
      case 2:
        key = 57;
        break;
      case 3:
        key = 78;
        break;
      default:
        key = 65;
      }
      str[c] = (char) (((int) str[c]) ^ key);
    }
    return new String(str).intern();    
  }

  /**
   * Turns the literal into a new char array. A one-character array gets an extra XOR with 65
   * before decrypt, and decrypt then XORs position 0 with 30, so that single character ends up
   * XORed with 95 (65 ^ 30). Longer arrays pass through unchanged.
   */
  private static char[] charsFromString(String str) {
    char[] ret = str.toCharArray();
    if (ret.length == 1) {
      ret[0] ^= 65;
    }
    return ret;
  }


  /**
   * Calls jniHSauvePosition with 0L as its third argument; savePositionAt makes the same call with
   * a caller value there and uses the same message entry 19. The engine's int is returned
   * unchanged.
   */
  @Override
  public int savePosition(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHSauvePosition(getConnectionId(), idFichier, 0L);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[19], e);
    }
  }

  
  /**
   * Takes no file handle; only the session's connection id is passed, and the engine's string is
   * returned as is.
   */
  @Override
  public String getSqlBase() throws HFException, WDJNIException {
    try {
      return hf.jniSQLBase(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[188], e);
    }
  }

  
  /**
   * Only the engine is told; the descriptor cache is not touched, so any entry registered for this
   * handle stays until releaseHandles or close.
   */
  @Override
  public boolean cancelDeclaration(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHAnnuleDeclaration(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[233], e);
    }
  }

  
  /**
   * Message entry 16 is shared with abortTransaction, which calls jniHTransactionAnnule instead of
   * the on-connection variant.
   */
  @Override
  public boolean cancelTransactionOnConnection(long idFichier) throws HFException,
      WDJNIException {
    try {
      return hf.jniHTransactionAnnuleSurConnexion(getConnectionId(),
                                                  idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[16], e);
    }
  }

  
  /**
   * The string comes back as the engine gives it; unlike getSqlError and getSqlErrorMessage, a
   * null is not replaced by an empty string.
   */
  @Override
  public String listParameters(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHListeParametre(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[100], e);
    }
  }

  /**
   * Frees one file registered through registerDescriptors or loadDescriptors. It collects the
   * descriptors' field handles, drops the cache entry, releases the field handles and then the
   * file handle. If nothing is cached for the handle, the method does nothing at all, so a handle
   * from createHandle is never released here. Example: field handles 12, -1 and 40 give the array
   * [12, 40]. Link errors are not turned into WDJNIException here.
   */
  @Override
  public void releaseHandles(long handle) throws HFException, WDJNIException {

    // On libère les rubriques associées
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(handle));
    if (descriptor != null) {
      // 20 is only the starting capacity; the list grows for files with more fields.
      ArrayList v = new ArrayList(20);
      for (int i = 0, size = descriptor.length; i < size; i++) {
        FieldDescriptor desc = descriptor[i];
        long idRubrique = desc.getHandle();
        // -1 : rubrique sans handle
        if (idRubrique != -1L) {
          v.add(new Long(idRubrique));
        }
      }
      v.trimToSize();
      // The handles are copied into a long[] for releaseFields. The cache entry is removed before
      // the two release calls, so if a release throws, the entry is already gone and these handles
      // can no longer be reached through the map.
      long[] fieldHandles = new long[v.size()];
      for (int i = 0, size = v.size(); i < size; i++) {
        fieldHandles[i] = ((Long) v.get(i)).longValue();
      }

      // On supprime les handles de la mémoire Java
      handleDescriptors.remove(new Long(handle));

      // On libère les handles de la mémoire native
      hf.releaseFields(fieldHandles);

      // On libère le handle du fichier
      hf.releaseFile(handle);
    }
  }

  
  /**
   * Returns the engine's long for the current record of the file, unchanged.
   */
  @Override
  public long getRecordNumber(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHNumEnr(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[208], e);
    }

  }

  /**
   * Reports the engine's flag for the given file as is; the cached descriptors are not consulted.
   */
  @Override
  public boolean isNewRecord(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniGetNouvelEnregistrement(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[161], e);
    }
  }

  /**
   * This is the one-argument form; fileExistsAt also passes a file name, and both report link
   * failures with entry 22.
   */
  @Override
  public boolean fileExists(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHFichierExiste(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[22], e);
    }
  }

  /**
   * Counterpart of activateFilter; both take a single handle and return the engine's boolean
   * unchanged.
   */
  @Override
  public boolean disableFilter(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHDesactiveFiltre(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[229], e);
    }
  }

  /**
   * Connection-level query with no file handle; the int is returned without checks.
   */
  @Override
  public int getSqlRequest() throws HFException, WDJNIException {
    try {
      return hf.jniSQLRequete(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[213], e);
    }
  }
  
  /**
   * The mode is forwarded untouched, so its meaning and range are the engine's.
   */
  @Override
  public int getError(int mode) throws HFException, WDJNIException {
    try {
      return hf.jniHErreur(getConnectionId(), mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[167], e);
    }
  }

  /**
   * Takes an int file index rather than the long handle used by most other methods.
   */
  @Override
  public int getModeAll(int indiceFichier, int mode) throws HFException,
      WDJNIException {
    try {
      return hf.jniHModeTous(getConnectionId(), indiceFichier, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[164], e);
    }
  }

  /**
   * All four arguments go to jniHGereCache in order, after the connection id.
   */
  @Override
  public int manageCache(int action, long handle, long temp, int mode) throws HFException,
                                                                      WDJNIException {
    try {
      return hf.jniHGereCache(getConnectionId(), action, handle, temp, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[17], e);
    }
  }

  /**
   * Chooses between the all-files and the per-file structure check by the handle value.
   */
  @Override
  public int verifyStructure(long handle,
                             int table) throws HFException, WDJNIException {
    try {
      // Only -1 selects the all-files variant, which takes no handle; any other value, other
      // negatives included, goes to the per-file call. Example: verifyStructure(-1, 3) calls
      // jniHVerifieStrutureTous(connection, 3).
      if (handle == -1) {
        return hf.jniHVerifieStrutureTous(getConnectionId(), table);
      } else
        return hf.jniHVerifieStruture(getConnectionId(), handle, table);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[92], e);
    }
  }

  /**
   * Both WDObjet values are passed as objects; no conversion happens on the Java side.
   */
  @Override
  public int compareField(long baseId,
                          long idFichier,
                          WDObjet wdobjet1,
                          WDObjet wdobjet2) throws HFException, WDJNIException {
    try {
      return hf.jniHCompareRubrique(getConnectionId(), baseId, idFichier, wdobjet1, wdobjet2);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[111], e);
    }
  }

  /**
   * The WDJaugeJNI object is handed to the engine as given, and may be null if the engine accepts
   * that.
   */
  @Override
  public int verifyIndex(long hBase, long idFichier, WDJaugeJNI wdjaugejniRemplissage) throws HFException, WDJNIException {
    try {
      return hf.jniHVerifieIndex(getConnectionId(), hBase, idFichier, wdjaugejniRemplissage);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[4], e);
    }

  }
  /**
   * Despite its name it returns the engine's int, not a boolean.
   */
  @Override
  public int isReindexInProgress(long hBase, WDJaugeJNI wdjaugejni) throws HFException,
      WDJNIException {
    try {
      return hf.jniHReindexationEnCours(getConnectionId(), hBase, wdjaugejni);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[69], e);
    }
  }
  
  /**
   * The password and the compressed flag go to the engine as given; empty strings are not turned
   * into null as createDatabase does.
   */
  @Override
  public int saveBackup(long hBase,
                        String repDest,
                        String driver,
                        boolean compressed,
                        String passwd,
                        WDJaugeJNI jauge) throws HFException, WDJNIException {
    try {
      return hf.jniHSauvegarde(getConnectionId(), hBase, repDest, driver,
                               compressed, passwd, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[28], e);
    }

  }

  /**
   * The seven strings are forwarded in order, passwords included, and the engine's int is returned
   * unchanged.
   */
  @Override
  public int connectSql(String connexion,
                        String nomServeur,
                        String nomBase,
                        String utilisateur,
                        String motDePasseUtilisateur,
                        String profil,
                        String motDePasseProfil) throws HFException, WDJNIException {
    try {
      return hf.jniSQLConnecte(getConnectionId(), connexion, nomServeur,
                               nomBase, utilisateur, motDePasseUtilisateur,
                               profil, motDePasseProfil);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[12], e);
    }
  }
  

  /**
   * Returns the field handle for column colonne of a registered file, or -1 when the file has no
   * cached descriptors. colonne indexes the descriptor array by position, not by getIndex. With
   * forceChargement the handle is rebuilt first; otherwise the cached one is used, and a cached -1
   * triggers one reload. Example: with forceChargement false and a cached -1, reloadHandle runs
   * and its new handle is returned; if that is still -1, -1 is returned. Link errors are not
   * translated.
   */
  @Override
  public long getFieldHandle(long idFichier, int colonne, boolean forceChargement) throws HFException, WDJNIException {
    long handle;
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    if (descriptor != null) {
      FieldDescriptor desc = descriptor[colonne];
      if (forceChargement == true) {
        desc.reloadHandle(hf, idFichier); // On réinitialise la rubrique
        handle = desc.getHandle();
      } else {
        handle = desc.getHandle();
      }
      // S'il n'y a pas de handle, on utilise la fonction de création (pour
      // forcer le chargement de la rubrique si nécessaire)
      if (handle == -1L) {
        // This reload also runs after a forced reload that still left -1, so a forced call can
        // rebuild the handle twice.
        desc.reloadHandle(hf, idFichier);
        handle = desc.getHandle();
      }
    } else {
      // The same -1 is returned for an unregistered file and for a field that still has no handle,
      // so callers cannot tell the two cases apart.
      handle = -1L;
    }
    return handle;
  }

  
  /**
   * tableVirtualMove has no jni prefix, but it is still wrapped, so a link failure becomes
   * WDJNIException with entry 7.
   */
  @Override
  public long moveVirtualTable(long hFichier, long handle, long temp, int compression) throws HFException,
      WDJNIException {
    try {
      return hf.tableVirtualMove(getConnectionId(), hFichier, handle, temp, compression);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[7], e);
    }

  }

  /**
   * Bounds are arrays of WDObjet here; countRecordsIntervalObj calls the same engine function with
   * single bounds and the same entry 81.
   */
  @Override
  public long countRecordsInterval(long baseId,
                                   long handle,
                                   WDObjet[] inf,
                                   WDObjet[] sup) throws HFException, WDJNIException {
    try {
      return hf.jniHStatNbEnrIntervalle(getConnectionId(), baseId, handle, inf, sup);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[81], e);
    }
  }


  /**
   * Creates a file handle for the named file and caches the caller's array under it, which is what
   * lets the record methods and releaseHandles find the fields later. put replaces any array
   * already stored under that handle value. Errors from createFileHandle, link errors included,
   * propagate unchanged.
   */
  @Override
  public long registerDescriptors(String fichier,
                            FieldDescriptor[] descriptor) throws HFException, WDJNIException {
    long handle = hf.createFileHandle(fichier);
    // On place le descripteur en cache
    handleDescriptors.put(new Long(handle), descriptor);
    return handle;
  }

  /**
   * Selects the information by name and code; getFileInfoById asks by field id and shares entry
   * 98.
   */
  @Override
  public WDObjet getFileInfo(long handle, String nom, int info) throws HFException, WDJNIException {
    try {
      return hf.jniHInfoFichier(getConnectionId(), handle, nom, info);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[98], e);
    }
  }

  /**
   * The parameter array goes to the engine as is, and the WDObjet result is returned without
   * checks.
   */
  @Override
  public WDObjet executeProcedure(long baseId,
                                  String connexion,
                                  WDObjet[] param) throws HFException, WDJNIException {
    try {
      return hf.jniHExecuteProcedure(getConnectionId(), baseId, connexion, param);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[177], e);
    }
  }

  /**
   * The engine's return to the saved position runs first, as an argument, and buildRecord then
   * loads every field. An unregistered file makes buildRecord throw NullPointerException, and link
   * errors are not translated here.
   */
  @Override
  public RecordData retrieveAtPosition(long idFichier,
                                   int increment,
                                   int modeVerrou) throws HFException, WDJNIException {

    return buildRecord(idFichier,
                       (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)),
                       true,
                       hf.jniHRetourPosition(getConnectionId(), idFichier, increment, modeVerrou));
  }

  /**
   * Writes the record's values into the field buffers, adds the record, then reads back only the
   * field at descriptor[index]. On success the same record object is returned with its result set
   * to the engine's return and its values replaced by a one-element array holding that field. A
   * null record or null values returns null before any engine call, while a null descriptor at
   * index returns null after the add has already run.
   */
  @Override
  public RecordData addRecord(RecordData record,
                              int index,
                              long idFichier,
                              int mode) throws HFException, WDJNIException {
    // S'il y a un enregistrement
    if (record == null) {
      return null;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return null;
    }
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    // writeRecordFields runs outside the try, so a link error while filling the buffers is not
    // turned into WDJNIException.
    writeRecordFields(idFichier, record, descriptor);

    try {
      boolean bEngineReturn = hf.jniHAjoute(getConnectionId(), idFichier,
                                            mode);
      FieldDescriptor desc = descriptor[index];
      if (desc != null) {
        // readField reads through the descriptor's current handle, and reloads it and retries when
        // the read raises IllegalArgumentException.
        values = new Object[] { readField(idFichier, desc) };
        record.setResult(bEngineReturn);
        record.setValues(values);
        return record;
      }
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[222], e);
    }
    return null;
  }

  /**
   * Same flow as addRecord, but the change goes through jniHModifie with the key and mode. The
   * record comes back holding one value: the field at descriptor[index], read after the
   * modification.
   */
  @Override
  public RecordData modifyRecord(RecordData record,
                                 int index,
                                 long idFichier,
                                 long key,
                                 int mode) throws HFException, WDJNIException {
    // S'il y a un enregistrement
    if (record == null) {
      return null;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return null;
    }
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    writeRecordFields(idFichier, record, descriptor);

    try {
      boolean bEngineReturn = hf.jniHModifie(getConnectionId(), idFichier,
                                             key, mode);
      FieldDescriptor desc = descriptor[index];
      if (desc != null) {
        values = new Object[] { readField(idFichier, desc) };
        record.setResult(bEngineReturn);
        record.setValues(values);
        return record;
      }
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[1], e);

    }
    return null;
  }

  
  /**
   * Loads the handle of the key field chosen by index and passes it to jniHPremier or jniHDernier.
   * buildRecord is asked only for flags, so the values are null. Unlike the plain wrappers, this
   * method does not translate link errors.
   */
  @Override
  public RecordData navigateFirstLast(boolean bDebut,
                                      long idFichier,
                                      int index,
                                      int mode) throws HFException, WDJNIException {

    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bDebut) {
      bEngineReturn = hf.jniHPremier(getConnectionId(), idFichier,
                                     idRubrique, mode);
    } else {
      bEngineReturn = hf.jniHDernier(getConnectionId(), idFichier,
                                     idRubrique, mode);
    }
    return buildRecord(idFichier, descriptor, false, bEngineReturn);
  }

  /**
   * Moves forward or back by interval on the key at index, and unlike navigateFirstLast and
   * navigateNext it loads every field value.
   */
  @Override
  public RecordData navigateAdvance(boolean bAvance,
                                    long idFichier,
                                    int index,
                                    long interval,
                                    int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bAvance) {
      bEngineReturn = hf.jniHAvance(getConnectionId(), idFichier,
                                    idRubrique, interval, mode);
    } else // bAvance = false
    {
      bEngineReturn = hf.jniHRecule(getConnectionId(), idFichier,
                                    idRubrique, interval, mode);
    }
    return buildRecord(idFichier, descriptor, true, bEngineReturn);
  }

  /**
   * Searches with a text pattern on the key at index and returns flags only, with null values;
   * readSearch is the same search with the values loaded.
   */
  @Override
  public RecordData searchFirstLast(boolean bRecherchePremier,
                                    long idFichier,
                                    int index,
                                    String motif,
                                    int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bRecherchePremier) {
      bEngineReturn = hf.jniHRecherchePremier(getConnectionId(), idFichier,
                                              idRubrique, motif, mode);
    } else {
      bEngineReturn = hf.jniHRechercheDernier(getConnectionId(), idFichier,
                                              idRubrique, motif, mode);
    }
    return buildRecord(idFichier, descriptor, false, bEngineReturn);
  }

  /**
   * Same as searchFirstLast with a byte pattern; no values are loaded, whereas readSearchBinary
   * loads them.
   */
  @Override
  public RecordData searchFirstLastBinary(boolean bRecherchePremier,
                                          long idFichier,
                                          int index,
                                          byte[] motif,
                                          int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bRecherchePremier) {
      bEngineReturn = hf.jniHRecherchePremierBin(getConnectionId(), idFichier,
                                                 idRubrique, motif, mode);
    } else {
      bEngineReturn = hf.jniHRechercheDernierBin(getConnectionId(), idFichier,
                                                 idRubrique, motif, mode);
    }
    return buildRecord(idFichier, descriptor, false, bEngineReturn);
  }

  
  /**
   * Reads one field through descriptor.getHandle() directly, without loadHandle, so it relies on
   * the catch below when the cached handle is not usable. The type table is buildRecord's, except
   * that codes 99 and 100 yield an explicit null. The file handle argument is used only to reload
   * the field.
   */
  public Object readField(long handle,
                          FieldDescriptor descriptor) throws HFException,
                                                       WDJNIException {
    Object objetRub;
    try {
      switch (descriptor.getType()) {
      case 4:
      case 36:
        objetRub = new Byte(hf.readByte(descriptor.getHandle()));
        break;

      case 3:
      case 9:
        objetRub = new Short(hf.readShort(descriptor.getHandle()));
        break;

      case 5:
      case 26:
      case 38:
        objetRub = new Integer(hf.readInt(descriptor.getHandle()));
        break;

      case 24:
      case 25:
      case 27:
        objetRub = new Long(hf.readLong(descriptor.getHandle()));
        break;

      case 6:
        objetRub = new Float(hf.readFloat(descriptor.getHandle()));
        break;

      case 7:
      case 41:
        objetRub = new Double(hf.readDouble(descriptor.getHandle()));
        break;

      case 37:
        objetRub = new Boolean(hf.readBoolean(descriptor.getHandle()));
        break;

      case 28:
      case 29:
      case 30:
      case 40:
        objetRub = new WDChaine(hf.readText(descriptor.getHandle()));
        break;

      case 17:
        objetRub = new BigDecimal(hf.readString(descriptor.getHandle()));
        break;

      case 99:
      case 100:
        // Gestion non prise en charge
        objetRub = null;
        break;

      default:
        objetRub = hf.readString(descriptor.getHandle());
        break;
      }
    } catch (IllegalArgumentException e) {
      // After reloadHandle the read is retried by recursion, which repeats until a read succeeds,
      // one stack frame per failure.
      descriptor.reloadHandle(hf, handle);
      objetRub = readField(handle, descriptor);
    }
    return objetRub;
  }

  
  /**
   * index, table and complet go to the engine in order; the column text is returned unchanged.
   */
  @Override
  public String sqlColumnTable(int index, String table, boolean complet) throws HFException,
                                                                        WDJNIException {
    try {
      return hf.jniSQLColonneTable(getConnectionId(), index, table, complet);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[94], e);
    }
  }

  
  /**
   * This form passes a WDObjet as well; getServerManage is the two-argument form, and both use
   * entry 30.
   */
  @Override
  public String getServerManageValue(long idFichier,
                                     int donnee,
                                     WDObjet wdobjet) throws HFException, WDJNIException {
    try {
      return hf.jniHGereServeur(getConnectionId(), idFichier, donnee, wdobjet);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[30], e);
    }
  }

  
  /**
   * Both handles are forwarded as given; the date comes back as the engine's string.
   */
  @Override
  public String getStatDate(long baseId, long handle) throws HFException, WDJNIException {
    try {
      return hf.jniHStatDate(getConnectionId(), baseId, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[235], e);
    }
  }

  
  /**
   * Five arguments go through in order. filterByString calls the same engine function with 0L and
   * two nulls, but uses entry 196.
   */
  @Override
  public String filterStringString(long idFichier,
                                   long index,
                                   String minInclus,
                                   String minExclus,
                                   String valeur) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHFiltreStringString(getConnectionId(),
                                       idFichier, index,
                                       minInclus, minExclus, valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[105], e);
    }
  }

  
  /**
   * The word, the prefix bytes and the date-time string are forwarded in that order, so callers
   * must keep the same order.
   */
  @Override
  public String filterStringBinary(long idFichier,
                                   long index,
                                   String mot,
                                   byte[] tableCommencePar,
                                   String DateHeure) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHFiltreStringBin(getConnectionId(), idFichier, index, mot,
                                    tableCommencePar, DateHeure);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[220], e);
    }
  }

  
  /**
   * Byte-array counterpart of filterStartsWith; the bytes are handed over without copying on the
   * Java side.
   */
  @Override
  public String filterStartsWithBinary(long idFichier,
                                       long index,
                                       byte[] motCommencePar) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHFiltreCommenceParBin(getConnectionId(), idFichier, index,
                                         motCommencePar);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[181], e);
    }
  }

  
  /**
   * The argument order here is the bytes, then DateHeure, then minExclus, unlike
   * filterBinaryBinary, which puts DateHeure last.
   */
  @Override
  public String filterBinaryString(long idFichier,
                                   long index,
                                   byte[] minInclus,
                                   String DateHeure,
                                   String minExclus) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHFiltreBinString(getConnectionId(), idFichier, index,
                                    minInclus, DateHeure, minExclus);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[231], e);
    }
  }

  
  /**
   * Both bounds are byte arrays and DateHeure comes last; the engine's string is returned
   * unchanged.
   */
  @Override
  public String filterBinaryBinary(long idFichier,
                                   long index,
                                   byte[] minInclus,
                                   byte[] minExclus,
                                   String DateHeure) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHFiltreBinBin(getConnectionId(), idFichier, index,
                                 minInclus, minExclus, DateHeure);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[110], e);
    }
  }

  
  /**
   * The bounds travel together in one WDObjet array rather than as separate arguments.
   */
  @Override
  public String filterBetween(long idFichier,
                              long index,
                              WDObjet[] parametres) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHFiltreComprisEntre(getConnectionId(), idFichier, index,
                                       parametres);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[83], e);
    }
  }

  
  /**
   * The prefixes are given as a String array and passed on unchanged.
   */
  @Override
  public String filterStartsWith(long idFichier,
                                 long index,
                                 String[] parametres) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHFiltreCommencePar(getConnectionId(), idFichier, index,
                                      parametres);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[195], e);
    }
  }

  
  /**
   * The file id and the format string are forwarded; the JSON text is whatever the engine returns.
   */
  @Override
  public String recordToJson(long idFichier, String format) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHEnregistrementVersJSON(getConnectionId(), idFichier, format);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[136], e);
    }
  }

  
  /**
   * The connection handle argument is separate from the session's own connection id, which is
   * always passed first.
   */
  @Override
  public String getInfoConnectionBlock(long idFichier,
                                       String repDest,
                                       long handleConnexion) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHInfoBlocageConnexion(getConnectionId(), idFichier, repDest,
                                         handleConnexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[156], e);
    }
  }

  
  /**
   * Arguments go through in order; individuel is an int, not a boolean.
   */
  @Override
  public String getServerRightsInfo(long idFichier,
                                    String droit,
                                    String serveur,
                                    int individuel) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHInfoDroitServeur(getConnectionId(), idFichier, droit,
                                     serveur, individuel);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[70], e);
    }
  }

  
  /**
   * Four arguments are forwarded; the list comes back as one string.
   */
  @Override
  public String listSynonyms(long idFichier,
                             String rubrique,
                             String cle,
                             String nomUtilisateur) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHListeSynonyme(getConnectionId(), idFichier, rubrique, cle,
                                  nomUtilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[62], e);
    }
  }

  
  /**
   * Six arguments go through in order, and the string result is not null-checked.
   */
  @Override
  public String getDatabaseRightsInfo(long handle,
                                              String nom,
                                              String nomNavigateur,
                                              String droit,
                                              int individuel) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHInfoDroitBaseDeDonnees(getConnectionId(), handle, nom,
                                           nomNavigateur, droit, individuel);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[89], e);
    }
  }

  
  /**
   * Seven arguments, the connection id included, are forwarded in order.
   */
  @Override
  public String getViewRightsInfo(long idFichier,
                                  String repertoire,
                                  String vue,
                                  String navigateur,
                                  String droit,
                                  int individuel) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHInfoDroitVue(getConnectionId(), idFichier, repertoire, vue,
                                 navigateur, droit, individuel);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[145], e);
    }
  }

  
  /**
   * The column number is not range-checked here; the engine decides what an invalid number gives.
   */
  @Override
  public String getSqlColumn(String connexion, int numColonne) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniSQLCol(getConnectionId(), connexion, numColonne);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[2], e);
    }
  }

  
  /**
   * Three-argument form of jniHListeFichier; listFilesByName and listFilesById use other overloads
   * and the same entry 123.
   */
  @Override
  public String listFilesInDirectory(String repertoire,
                                     String filtreExterne,
                                     int type) throws HFException,
                                              WDJNIException {
    try {
      return hf.jniHListeFichier(getConnectionId(), repertoire, filtreExterne,
                                 type);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[123], e);
    }
  }

  
  /**
   * The flag unique is forwarded as a boolean; the column information is returned as one string.
   */
  @Override
  public String getSqlColumnInfo(String connexion, boolean unique) throws HFException,
                                                                   WDJNIException {
    try {
      return hf.jniSQLColonne(getConnectionId(), connexion, unique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[163], e);
    }
  }

  
  /**
   * The two flags choose what the engine adds to the table list.
   */
  @Override
  public String listSqlTables(boolean withModel, boolean withDbName) throws HFException,
                                                                    WDJNIException {
    try {
      return hf.jniSQLListeTables(getConnectionId(), withModel, withDbName);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[224], e);
    }
  }

  
  /**
   * Counterpart of getVariable: the index and the WDObjet go through as given, and the engine's
   * result is discarded.
   */
  @Override
  public void setVariable(int indice,
                          WDObjet valeur) throws HFException, WDJNIException {
    try {
      hf.jniSetVariableHF(getConnectionId(), indice, valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[87], e);
    }
  }

  
  /**
   * The call returns nothing, so only exceptions report a failure.
   */
  @Override
  public void sqlInfoGeneral(String connexion) throws HFException, WDJNIException {
    try {
      hf.jniSQLInfoGene(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[214], e);
    }
  }

  
  /**
   * mode and valeur are forwarded as given; nothing is returned.
   */
  @Override
  public void sqlModify(String connexion,
                        int mode,
                        String valeur) throws HFException, WDJNIException {
    try {
      hf.jniSQLModifie(getConnectionId(), connexion, mode, valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[226], e);
    }
  }

  
  /**
   * method and log go to the engine; the boolean comes back unchanged.
   */
  @Override
  public boolean sqlTransactionOnConnection(int method, String log) throws HFException,
                                                                   WDJNIException {
    try {
      return hf.jniSQLTransactionSurConnexion(getConnectionId(), method, log);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[219], e);
    }
  }

  
  /**
   * Unlike modifyStructure, it takes no file handle.
   */
  @Override
  public boolean modifyStructureAll(int descriptionFichier,
                                            String conversions,
                                            String code) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHModifieStructureTous(getConnectionId(),
                                         descriptionFichier,
                                         conversions, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[129], e);
    }
  }

  
  /**
   * Only the file id is passed; the engine's boolean is returned unchanged.
   */
  @Override
  public boolean unlockFile(long baseId) throws HFException, WDJNIException {
    try {
      return hf.jniHDebloqueFichier(getConnectionId(), baseId);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[140], e);
    }
  }

  
  /**
   * Four-argument jniHVersRubrique with a type code; setValueObject and setValue call other
   * overloads and all three share entry 54.
   */
  @Override
  public boolean setValueRecord(long idFichier,
                                        int rubrique,
                                        int type,
                                        WDObjet valeur) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHVersRubrique(getConnectionId(), idFichier, rubrique, type,
                                 valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[54], e);
    }
  }

  
  /**
   * Restores by backup id; all five restore overloads share entry 24, so the message does not tell
   * them apart.
   */
  @Override
  public boolean restoreBackupById(long handle,
                                           int idSauvegarde,
                                           WDJaugeJNI jauge) throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHRestaureSauvegarde(getConnectionId(), handle, idSauvegarde,
                                       jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[24], e);
    }
  }

  
  /**
   * Four arguments, the WDJaugeJNI object included, are forwarded in order.
   */
  @Override
  public boolean reindex(long fichierId,
                                 int indexId11,
                                 WDJaugeJNI jauge,
                                 int tailleSousChaines) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHReindexe(getConnectionId(), fichierId, indexId11, jauge,
                             tailleSousChaines);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[59], e);
    }
  }

  
  /**
   * 0L takes the request-id slot; executeSqlRequest passes a real request id there, and both use
   * entry 42.
   */
  @Override
  public boolean executeSqlRequestById(long handle,
                                               int accesPredefini,
                                               String log) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHExecuteRequeteSQL(getConnectionId(), handle, 0L,
                                      accesPredefini, log);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[42], e);
    }
  }

  
  /**
   * Same engine function as setValueRecord, but with a String where that method passes an int
   * type.
   */
  @Override
  public boolean setValueObject(long baseId,
                                        int rubrique,
                                        String repertoire,
                                        WDObjet valeur) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHVersRubrique(getConnectionId(), baseId, rubrique,
                                 repertoire, valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[54], e);
    }
  }

  
  /**
   * Backup chosen by id with a password; recoverBackupPath chooses it by file name and shares
   * entry 86.
   */
  @Override
  public boolean recoverBackupByName(long handle,
                                             int idSauvegarde,
                                             String motPasseSauvegarde,
                                             WDJaugeJNI jauge) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHRecupereSauvegarde(getConnectionId(), handle, idSauvegarde,
                                       motPasseSauvegarde, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[86], e);
    }
  }

  
  /**
   * Per-file form; modifyStructureAll omits the handle and uses entry 129.
   */
  @Override
  public boolean modifyStructure(long descritpionFichier,
                                         int idStructure,
                                         String conversion,
                                         String code) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHModifieStructure(getConnectionId(), descritpionFichier,
                                     idStructure, conversion, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[31], e);
    }
  }

  
  /**
   * Six-argument restore, adding a file name to the password form.
   */
  @Override
  public boolean restoreBackupByName(long idFichier,
                                             int idSauvegarde,
                                             String motPasseSauvegarde,
                                             String nomFichier,
                                             WDJaugeJNI jauge) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHRestaureSauvegarde(getConnectionId(), idFichier,
                                       idSauvegarde, motPasseSauvegarde,
                                       nomFichier, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[24], e);
    }
  }

  
  /**
   * 0L takes the slot where executeRequest passes the request id, and idRequete takes the slot
   * where executeRequest passes accesPredefini; both share entry 41.
   */
  @Override
  public boolean executeRequestById(long baseId,
                                            int idRequete,
                                            String[] parametres) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHExecuteRequete(getConnectionId(), baseId, 0L, idRequete,
                                   parametres);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[41], e);
    }
  }

  
  /**
   * The third argument is an int named compression, forwarded as given.
   */
  @Override
  public boolean deleteRecord(long idFichier,
                              long idRubrique,
                              int compression) throws HFException, WDJNIException {
    try {
      return hf.jniHSupprime(getConnectionId(), idFichier, idRubrique, compression);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[245], e);
    }
  }

  
  /**
   * Lock mode and wait delay go straight to the engine, with no Java-side default.
   */
  @Override
  public boolean setPosition(long idFichier,
                             long idRubrique,
                             int modeVerrou,
                             int delaiAttente) throws HFException,
                                              WDJNIException {
    try {
      return hf.jniHPositionne(getConnectionId(), idFichier, idRubrique,
                               modeVerrou,
                               delaiAttente);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[55], e);
    }
  }

  
  /**
   * Full form with a request id; see executeSqlRequestById.
   */
  @Override
  public boolean executeSqlRequest(long handle,
                                           long idRequete,
                                           int accesPredefini,
                                           String log) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHExecuteRequeteSQL(getConnectionId(), handle, idRequete,
                                      accesPredefini, log);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[42], e);
    }
  }

  
  /**
   * Four-argument form with a parameter array; see executeRequestById.
   */
  @Override
  public boolean executeRequest(long idFichier,
                                        long idRequete,
                                        int accesPredefini,
                                        String[] parametreVariable) throws HFException,
                                                                   WDJNIException {
    try {
      return hf.jniHExecuteRequete(getConnectionId(), idFichier, idRequete,
                                   accesPredefini, parametreVariable);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[41], e);
    }
  }

  
  /**
   * Six arguments are forwarded in order, the index among them.
   */
  @Override
  public boolean attachMemo(long idFichier,
                                    long rubNumerique,
                                    String localNomMemo,
                                    int index,
                                    String internet) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHAttacheMemo(getConnectionId(), idFichier, rubNumerique,
                                localNomMemo, index, internet);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[80], e);
    }
  }

  
  /**
   * The flag gereDoublon is forwarded as a boolean.
   */
  @Override
  public boolean manageDuplicates(long idFichier,
                                          long handle,
                                          boolean gereDoublon) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHGereDoublon(getConnectionId(), idFichier, handle, gereDoublon);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[101], e);
    }
  }

  
  /**
   * Seven arguments go through in order, so callers must follow the engine's order.
   */
  @Override
  public boolean copyFile(long idFichier,
                                 String temp,
                                 long handle,
                                 String rep,
                                 int temp2,
                                 WDJaugeJNI jauge,
                                 String internet) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHCopieFichier(getConnectionId(), idFichier, temp, handle, rep, temp2,
                                 jauge, internet);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[192], e);
    }
  }

  
  /**
   * The value goes as a WDObjet; loadParameter reads it back by name.
   */
  @Override
  public boolean saveParameter(long idFichier,
                                       String paramName,
                                       WDObjet valeur) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHSauveParametre(getConnectionId(), idFichier, paramName,
                                   valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[232], e);
    }
  }

  
  /**
   * The WDJaugeJNI object is passed last, after the language string.
   */
  @Override
  public boolean duplicateDatabase(long baseId,
                                           String langage,
                                           WDJaugeJNI jauge) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHDupliqueBaseDeDonnees(getConnectionId(), baseId, langage,
                                          jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[88], e);
    }
  }

  
  /**
   * Form with a file id; destroyServerTriggerByName drops it and shares entry 122.
   */
  @Override
  public boolean destroyServerTrigger(long idFichier,
                                              String strServeur,
                                              String strTrigger) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHDetruitTriggerServeur(getConnectionId(), idFichier,
                                          strServeur, strTrigger);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[122], e);
    }
  }

  /**
   * Five arguments go through in order, the page number and the WDJaugeJNI among them.
   */
  @Override
  public boolean exportXml(long handle,
                                 String connexion,
                                 String repCible,
                                 int page,
                                 WDJaugeJNI jauge) throws HFException, WDJNIException {
    try {
      return hf.jniHExporteXML(getConnectionId(), handle, connexion, repCible, page, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[14], e);
    }
  }

  
  /**
   * Chooses between two jniHDecritTriggerServeur overloads by the sign of the handle.
   */
  @Override
  public boolean describeServerTrigger(long handle,
                                               String code,
                                               String serveur,
                                               int action,
                                               String actionScript,
                                               String cleUnique) throws HFException,
                                                                WDJNIException {
    try {
      // A handle of 0 or more goes to the overload that takes it; a negative one calls the
      // overload without a handle, so -1 describes the trigger with no file.
      if (handle >= 0) {
        return hf.jniHDecritTriggerServeur(getConnectionId(), handle, code,
                                           serveur, action, actionScript,
                                           cleUnique);
      }
        return hf.jniHDecritTriggerServeur(getConnectionId(), code, serveur,
                                           action, actionScript, cleUnique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[44], e);
    }
  }

  
  /**
   * Recovers a backup named by file path; recoverBackupByName shares entry 86.
   */
  @Override
  public boolean recoverBackupPath(long descFichier,
                                           String fichier,
                                           String motPasseSauvegarde,
                                           WDJaugeJNI jauge) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHRecupereSauvegarde(getConnectionId(), descFichier, fichier,
                                       motPasseSauvegarde, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[86], e);
    }
  }

  
  /**
   * Six arguments are forwarded; tailleLigne is an int.
   */
  @Override
  public boolean importText(long handle,
                                  String repSource,
                                  String connexion,
                                  String repDest,
                                  int tailleLigne,
                                  WDJaugeJNI jauge) throws HFException,
                                                  WDJNIException {
    try {
      return hf.jniHImporteTexte(getConnectionId(), handle, repSource, connexion, repDest,
                                 tailleLigne, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[158], e);
    }
  }

  
  /**
   * Five-argument restore; the three-argument restoreBackupSimple overload takes only a backup
   * name.
   */
  @Override
  public boolean restoreBackupSimple(long idFichier,
                                             String nomSauvegarde,
                                             String temp,
                                             String chemin,
                                             WDJaugeJNI jauge) throws HFException,
                                                              WDJNIException {

    try {
      return hf.jniHRestaureSauvegarde(getConnectionId(), idFichier,
                                       nomSauvegarde, temp, chemin, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[24], e);
    }
  }

  
  /**
   * Property name and value are passed as strings, with no Java-side validation.
   */
  @Override
  public boolean modifyFileProperty(long idFichier,
                                            String nomUtilisateur,
                                            String nomProp,
                                            String valeurProp,
                                            String nomFichier) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHModifieProprieteFichier(getConnectionId(), idFichier,
                                            nomUtilisateur, nomProp, valeurProp,
                                            nomFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[138], e);
    }
  }

  
  /**
   * Six arguments are forwarded in order, the rights string among them.
   */
  @Override
  public boolean modifyViewRights(long idFichier,
                                          String repertoireVue,
                                          String IndentUtilisateur,
                                          String droit,
                                          String nomVue,
                                          String IndentFichier) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHModifieDroitVue(getConnectionId(), idFichier,
                                    repertoireVue, IndentUtilisateur, droit,
                                    nomVue, IndentFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[239], e);
    }
  }

  
  /**
   * Nine arguments, the password and key strings included, go through as given; openConnection
   * shares entry 106.
   */
  @Override
  public boolean openNewConnection(long idFichier,
                                           String nomUtilisateur,
                                           String motPasse,
                                           String nomBase,
                                           String langue,
                                           String cleChiffrement,
                                           int typeFichier,
                                           String nomEnv,
                                           int typeActivation) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHOuvreNouvelleConnexion(getConnectionId(), idFichier,
                                           nomUtilisateur, motPasse, nomBase,
                                           langue, cleChiffrement, typeFichier,
                                           nomEnv, typeActivation);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[106], e);
    }
  }

  
  /**
   * The flag nonModifiable is forwarded as a boolean.
   */
  @Override
  public boolean updateCollection(long descFichier,
                                          String tempColl,
                                          boolean nonModifiable) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHMiseAJourCollection(getConnectionId(), descFichier, tempColl,
                                        nonModifiable);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[57], e);
    }
  }

  
  /**
   * Per-file form; manageTransactionAll takes only the flag.
   */
  @Override
  public boolean manageTransaction(long idFichier,
                                           boolean tempBool) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHGereTransaction(getConnectionId(), idFichier, tempBool);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[183], e);
    }
  }

  
  /**
   * Fills the field buffers from the record and calls three-argument jniHModifie; unlike
   * modifyAtIndex, nothing is read back. A null record or null values returns false with no engine
   * call.
   */
  @Override
  public boolean writeRecordFieldsModify(RecordData record,
                                              long idFichier,
                                              int verrouillage) throws HFException,
                                                          WDJNIException {
    boolean result = false;
    // S'il y a un enregistrement
    if (record == null) {
      return result;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return result;
    }

    // As in addRecord, the buffer fill runs outside the try, so a link error there is not
    // translated.
    writeRecordFields(idFichier,
                      record,
                      (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)));

    try {
      result = hf.jniHModifie(getConnectionId(), idFichier,
                              verrouillage);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[1], e);
    }
    return result;
  }

  
  /**
   * Same as writeRecordFieldsModify with a key added; a null record or null values returns false.
   */
  @Override
  public boolean writeRecordFieldsModifyId(RecordData record,
                                                long idFichier,
                                                long key,
                                                int verrouillage) throws HFException,
                                                            WDJNIException {
    boolean result = false;
    // S'il y a un enregistrement
    if (record == null) {
      return result;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return result;
    }

    writeRecordFields(idFichier,
                      record,
                      (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)));

    try {
      result = hf.jniHModifie(getConnectionId(), idFichier, key,
                              verrouillage);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[1], e);
    }
    return result;
  }

  
  /**
   * Takes no file id and no connection argument beyond the session's own; the four values are
   * forwarded.
   */
  @Override
  public boolean checkIntegrity(String nomProp,
                                        long valCle,
                                        int gereIntegrite,
                                        boolean modifPourDelete) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHGereIntegrite(getConnectionId(), nomProp, valCle,
                                  gereIntegrite, modifPourDelete);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[157], e);
    }
  }

  
  /**
   * The driver list and code go to jniHPasse as given.
   */
  @Override
  public boolean passThrough(String listeDrivers, String code) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHPasse(getConnectionId(), listeDrivers, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[174], e);
    }
  }

  
  /**
   * Five strings are forwarded; openAnalysisSimple calls the same function with the last three set
   * to null.
   */
  @Override
  public boolean openAnalysis(String serveur,
                                      String code,
                                      String ressource,
                                      String compte,
                                      String motPasseTemp) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHOuvreAnalyse(getConnectionId(), serveur, code,
                                 ressource, compte, motPasseTemp);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[112], e);
    }
  }

  
  /**
   * Ten arguments are forwarded in order; a mismatch in order goes to the engine unnoticed.
   */
  @Override
  public boolean describeConnection(String connexion,
                                            String idUtilisateur,
                                            String utilisateur,
                                            String motDePasseUtilisatuer,
                                            String dll,
                                            String motDePasseDll,
                                            int typeConnexion,
                                            String taille,
                                            int idConnexion) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHDecritConnexion(getConnectionId(), connexion,
                                    idUtilisateur, utilisateur,
                                    motDePasseUtilisatuer, dll, motDePasseDll, typeConnexion,
                                    taille, idConnexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[197], e);
    }
  }

  
  /**
   * The all-files form of manageTransaction.
   */
  @Override
  public boolean manageTransactionAll(boolean tempBool) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHGereTransactionTous(getConnectionId(), tempBool);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[218], e);
    }
  }

  
  /**
   * Returns the engine's byte array without copying it.
   */
  @Override
  public byte[] declareExternalCS(String pageWeb,
                                            String nomDLL,
                                            long pWData) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHDeclareExterneCS(getConnectionId(), pageWeb, nomDLL, pWData);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[117], e);
    }
  }

  
  /**
   * The byte array result is passed back unchanged.
   */
  @Override
  public byte[] declareExternalClassic(String serveur,
                                               String nomDll,
                                               String cle) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHDeclareExterneClassic(getConnectionId(), serveur, nomDll, cle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[243], e);
    }
  }

  
  /**
   * The String array goes in and a String array comes back, both as the engine handles them.
   */
  @Override
  public String[] setClient(String[] info) throws HFException, WDJNIException {
    try {
      return hf.jniSetHClient(getConnectionId(), info);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[79], e);
    }
  }

  
  /**
   * Two-argument form; getPriority(long) is the one-argument form, and both share entry 73.
   */
  @Override
  public int getPriority(long idFichier,
                                 int nbAppelSousProcess) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHPriorite(getConnectionId(), idFichier, nbAppelSousProcess);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[73], e);
    }
  }

  
  /**
   * Three arguments go to jniHMode; the int is returned unchanged.
   */
  @Override
  public int getMode(long idFichier,
                              int nbAppelSousProcess,
                              int mode) throws HFException, WDJNIException {
    try {
      return hf.jniHMode(getConnectionId(), idFichier, nbAppelSousProcess, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[109], e);
    }
  }

  
  /**
   * Single-bound form of countRecordsInterval.
   */
  @Override
  public long countRecordsIntervalObj(long baseId,
                                                   long handle,
                                                   WDObjet inf,
                                                   WDObjet sup) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHStatNbEnrIntervalle(getConnectionId(), baseId, handle, inf,
                                        sup);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[81], e);
    }
  }

  
  /**
   * Field and info name go to jniHRecupereRubrique; getRubriqueValueAt uses the int-index overload
   * and shares entry 15.
   */
  @Override
  public WDObjet getInfoRubriqueValue(long idFichier,
                                                   int rubrique,
                                                   String info) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHRecupereRubrique(getConnectionId(), idFichier, rubrique, info);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[15], e);
    }
  }

  /**
   * The default WDObjet goes to the engine, which decides when to return it.
   */
  @Override
  public WDObjet loadParameter(long baseId,
                               String nomParam,
                               WDObjet defaut) throws HFException, WDJNIException {
    try {
      return hf.jniHChargeParametre(getConnectionId(), baseId, nomParam, defaut);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[191], e);
    }
  }

  /**
   * Like modifyRecord without a key: it writes the buffers, modifies with mode, and returns the
   * record holding only the field at descriptor[index] read back. A null record or null values
   * returns null before any engine call.
   */
  @Override
  public RecordData modifyAtIndex(RecordData record,
                                   int index,
                                   long idFichier,
                                   int mode) throws HFException, WDJNIException {
    // S'il y a un enregistrement
    if (record == null) {
      return null;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return null;
    }
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    writeRecordFields(idFichier, record, descriptor);

    try {
      boolean bEngineReturn = hf.jniHModifie(getConnectionId(), idFichier,
                                             mode);
      FieldDescriptor desc = descriptor[index];
      if (desc != null) {
        values = new Object[] { readField(idFichier, desc) };
        record.setResult(bEngineReturn);
        record.setValues(values);
        return record;
      }
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[1], e);
    }
    return null;
  }



  /**
   * Reads the first or last record on the key at index and loads every field value, unlike
   * navigateFirstLast.
   */
  @Override
  public RecordData readFirstLast(boolean bPremier,
                                    long idFichier,
                                    int index,
                                    int mode) throws HFException, WDJNIException {

    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);

    boolean bEngineReturn;
    if (bPremier) {
      bEngineReturn = hf.jniHLitPremier(getConnectionId(), idFichier,
                                        idRubrique, mode);
    } else {
      bEngineReturn = hf.jniHLitDernier(getConnectionId(), idFichier,
                                        idRubrique, mode);
    }

    return buildRecord(idFichier, descriptor, true, bEngineReturn);
  }



  /**
   * Search with a text pattern that also loads every value; link errors are not translated here.
   */
  @Override
  public RecordData readSearch(boolean bRecherchePremier,
                                long idFichier,
                                int index,
                                String motif,
                                int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bRecherchePremier) {
      bEngineReturn = hf.jniHLitRecherchePremier(getConnectionId(), idFichier,
                                                 idRubrique, motif, mode);
    } else {
      bEngineReturn = hf.jniHLitRechercheDernier(getConnectionId(),
                                                 idFichier, idRubrique, motif,
                                                 mode);
    }
    return buildRecord(idFichier, descriptor, true, bEngineReturn);
  }


  /**
   * Search with a byte pattern, with every value loaded.
   */
  @Override
  public RecordData readSearchBinary(boolean bRecherchePremier,
                                     long idFichier,
                                     int index,
                                     byte[] motif,
                                     int mode) throws HFException,
                                                      WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bRecherchePremier) {
      bEngineReturn = hf.jniHLitRecherchePremierBin(getConnectionId(),
                                                    idFichier, idRubrique,
                                                    motif, mode);
    } else {
      bEngineReturn = hf.jniHLitRechercheDernierBin(getConnectionId(),
                                                    idFichier, idRubrique,
                                                    motif, mode);
    }
    return buildRecord(idFichier, descriptor, true, bEngineReturn);
  }

  /**
   * A null message becomes an empty string, so callers can use the result without a null check.
   */
  @Override
  public String getSqlErrorMessage() throws HFException, WDJNIException {
    try {
      String strErr = hf.jniSQLMesErreur(getConnectionId());
      return (strErr == null) ? "" : strErr;
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[247], e);
    }

  }

  /**
   * Overload by field handle; getInfoRubriqueById takes an int field number and shares entry 23.
   */
  @Override
  public String getInfoRubrique(long idFichier,
                                long idRubrique) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHInfoRubrique(getConnectionId(), idFichier,
                                 idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[23], e);
    }
  }

  /**
   * Byte-array form of filterIdentical, taking one value.
   */
  @Override
  public String filterIdenticalBinary(long idFichier,
                                      long idRubrique,
                                      byte[] texteArecontrer) throws HFException,
                                                                     WDJNIException {
    try {
      return hf.jniHFiltreIdentiqueBin(getConnectionId(), idFichier,
                                       idRubrique, texteArecontrer);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[221], e);
    }

  }

  
  /**
   * The values are a String array passed on unchanged.
   */
  @Override
  public String filterIdentical(long idFichier,
                                long idRubrique,
                                String[] filterValues) throws HFException, WDJNIException {
    try {
      return hf.jniHFiltreIdentique(getConnectionId(), idFichier, idRubrique, filterValues);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[48], e);
    }
  }

  
  /**
   * Four arguments are forwarded; options is an int.
   */
  @Override
  public String listFullTextIndexes(long descFichier,
                                    String lib,
                                    String nom,
                                    int options) throws HFException,
                                               WDJNIException {
    try {
      return hf.jniHListeIndexFullText(getConnectionId(), descFichier, lib, nom, options);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[75], e);
    }
  }

  
  /**
   * Four arguments go through; the property is returned as the engine's string.
   */
  @Override
  public String getFilePropertyInfo(long descFichier,
                                    String nom,
                                    String idUtilisateur,
                                    String temp) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHInfoProprieteFichier(getConnectionId(), descFichier, nom, idUtilisateur,
                                         temp);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[137], e);
    }
  }

  
  /**
   * Seven arguments, the password included, are forwarded in order.
   */
  @Override
  public String getFileRightsInfo(long idFichier,
                                  String nomUtilisateur,
                                  String motDePasseUtilisateur,
                                  String nomFichier,
                                  String droit,
                                  int utilisateurIndividuelDroit) throws HFException,
                                                                 WDJNIException {
    try {
      return hf.jniHInfoDroitFichier(getConnectionId(), idFichier, nomUtilisateur,
                                     motDePasseUtilisateur, nomFichier,
                                     droit, utilisateurIndividuelDroit);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[201], e);
    }
  }

  
  /**
   * Flushes one file or all of them, chosen by the id value.
   */
  @Override
  public void forceWrite(long idFichier) throws HFException, WDJNIException {
    try {
      // -1 selects jniHForceEcritureTous, which takes no file; any other value goes to
      // jniHForceEcriture. Example: forceWrite(-1) flushes all.
      if (idFichier == -1)
        hf.jniHForceEcritureTous(getConnectionId());
      else
        hf.jniHForceEcriture(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[175], e);
    }

  }

  
  /**
   * The position is forwarded without a range check; nothing is returned.
   */
  @Override
  public void sqlPositionne(String connexion,
                            int position) throws HFException, WDJNIException {
    try {
      hf.jniSQLPositionne(getConnectionId(), connexion, position);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[132], e);
    }
  }

  
  /**
   * Connection-level form of sqlTransactionOnConnection, without a log string.
   */
  @Override
  public boolean sqlTransaction(int method) throws HFException, WDJNIException {
    try {
      return hf.jniSQLTransaction(getConnectionId(), method);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[242], e);
    }
  }

  
  /**
   * Three-argument jniHVersRubrique overload, sharing entry 54 with the other setValue methods.
   */
  @Override
  public boolean setValue(long idFichier,
                                      int rubrique,
                                      WDObjet valeur) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHVersRubrique(getConnectionId(), idFichier, rubrique, valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[54], e);
    }
  }

  
  /**
   * Field handle and lock mode are forwarded; the engine's boolean comes back unchanged.
   */
  @Override
  public boolean writeRecord(long idFichier,
                             long rubrique,
                             int verrouillage) throws HFException,
                                              WDJNIException {
    try {
      return hf.jniHEcrit(getConnectionId(), idFichier, rubrique, verrouillage);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[65], e);
    }
  }

  
  /**
   * Per-file form; changeRepAll and changeRepSql use other engine functions.
   */
  @Override
  public boolean changeRep(long idFichier,
                           String repDest) throws HFException, WDJNIException {
    try {
      return hf.jniHChangeRep(getConnectionId(), idFichier, repDest);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[189], e);
    }
  }

  
  /**
   * The connection string and lock mode go to jniHOuvre as given.
   */
  @Override
  public boolean openDatabase(long idFichier,
                              String connexion,
                              int verouillageConnexion) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHOuvre(getConnectionId(), idFichier, connexion, verouillageConnexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[165], e);
    }
  }

  
  /**
   * Three-argument restore by backup name.
   */
  @Override
  public boolean restoreBackupSimple(long idFichier,
                                              String nomBackup,
                                              WDJaugeJNI jauge) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHRestaureSauvegarde(getConnectionId(), idFichier, nomBackup, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[24], e);
    }
  }

  
  /**
   * Form with a file id; deactivateServerTriggerByName omits it and shares entry 26.
   */
  @Override
  public boolean deactivateServerTrigger(long idFichier,
                                             String strServeur,
                                             String strTrigger) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHDesactiveTriggerServeur(getConnectionId(), idFichier,
                                            strServeur, strTrigger);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[26], e);
    }
  }

  
  /**
   * The last parameter, named compression, is the WDJaugeJNI object and is passed as such.
   */
  @Override
  public boolean exportJson(long idFichier,
                              String nomUtilisateur,
                              String motPasseUtilisateur,
                              int typeFichier,
                              WDJaugeJNI compression) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHExporteJSON(getConnectionId(), idFichier, nomUtilisateur, motPasseUtilisateur,
                                typeFichier, compression);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[154], e);
    }
  }

  
  /**
   * Restore by backup id string and password.
   */
  @Override
  public boolean restoreBackupPath(long idFichier,
                                             String idSauvegarde,
                                             String motPasseSauvegarde,
                                             WDJaugeJNI jauge)
                                                              throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHRestaureSauvegarde(getConnectionId(), idFichier, idSauvegarde,
                                       motPasseSauvegarde, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[24], e);
    }
  }

  
  /**
   * Turns empty directory and password strings into null before the call; the base name and type
   * are passed as given.
   */
  @Override
  public boolean createDatabase(long idFichier,
                                        String nomBase,
                                        String repertoire,
                                        String motDePasse,
                                        int type) throws HFException,
                                                WDJNIException {
    try {
      // Only the exact empty string is replaced; a string of spaces, or a null already there, is
      // passed on as it is.
      if ((repertoire != null) && (repertoire.equals("")))
        repertoire = null;
      if ((motDePasse != null) && (motDePasse.equals("")))
        motDePasse = null;
      return hf.jniHCreation(getConnectionId(), idFichier, nomBase, repertoire,
                             motDePasse, type);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[67], e);
    }
  }

  
  /**
   * Six arguments are forwarded; escape is an int.
   */
  @Override
  public boolean importJson(long idFichier,
                              String nomDonnees,
                              String nomSchema,
                              String motPasse,
                              int escape,
                              WDJaugeJNI jauge) throws HFException,
                                               WDJNIException {
    try {
      return hf.jniHImporteJSON(getConnectionId(), idFichier, nomDonnees, nomSchema,
                                motPasse, escape, jauge);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[53], e);
    }
  }

  
  /**
   * All five strings go through in order; none is turned into null.
   */
  @Override
  public boolean modifyDatabaseRights(long idFichier,
                                              String nomBase,
                                              String nomUtilisateur,
                                              String droit,
                                              String modificationAutorise)
                                                                          throws HFException,
                                                                          WDJNIException {
    try {
      return hf.jniHModifieDroitBaseDeDonnees(getConnectionId(), idFichier, nomBase,
                                              nomUtilisateur, droit, modificationAutorise);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[35], e);
    }
  }

  
  /**
   * Seven arguments, the password included, are forwarded; unlike createDatabase, an empty
   * password stays empty.
   */
  @Override
  public boolean modifyFileRights(long idFichier,
                                  String nomBase,
                                  String nomUtilisateur,
                                  String motDePasse,
                                  String typeFichier,
                                  String droit) throws HFException,
                                               WDJNIException {
    try {
      return hf.jniHModifieDroitFichier(getConnectionId(), idFichier, nomBase, nomUtilisateur,
                                        motDePasse, typeFichier, droit);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[103], e);
    }
  }

  
  /**
   * The code string and the unique flag go to jniHMiseAJourRequete.
   */
  @Override
  public boolean updateRequest(long idFichier,
                                      String code,
                                      boolean unique) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHMiseAJourRequete(getConnectionId(), idFichier, code, unique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[125], e);
    }
  }



  /**
   * Fills the buffers and adds the record, returning only the engine's boolean; unlike addRecord,
   * no field is read back. A null record or null values returns false with no engine call.
   */
  @Override
  public boolean addRecordCurrent(RecordData record,
                                  long idFichier,
                                  int mode) throws HFException, WDJNIException {
    boolean result = false;
    // S'il y a un enregistrement
    if (record == null) {
      return result;
    }
    Object[] values = record.getValues();
    // Et s'il y a bien des valeurs
    if (values == null) {
      return result;
    }
    writeRecordFields(idFichier, record, (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)));
    try {
      result = hf.jniHAjoute(getConnectionId(), idFichier, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[222], e);
    }
    return result;
  }


  /**
   * Shares entry 16 with cancelTransactionOnConnection.
   */
  @Override
  public boolean abortTransaction(String nomDriver) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHTransactionAnnule(getConnectionId(), nomDriver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[16], e);
    }
  }

  /**
   * Takes no file handle; the two strings are forwarded.
   */
  @Override
  public boolean changeRepSql(String code,
                              String repSql) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHChangeRepSQL(getConnectionId(), code, repSql);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[152], e);
    }
  } 

  /**
   * getNbEnrWhileFilling has no jni prefix but is wrapped like the others;
   * canGiveRecordCountWhileFilling tells whether this count is available.
   */
  @Override
  public long countRecordsWhileFilling(long idFichier) throws HFException,
                                                              WDJNIException {
    try {
      return hf.getNbEnrWhileFilling(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[121], e);
    }
  } 

  /**
   * int-index overload of jniHRecupereRubrique; see getInfoRubriqueValue.
   */
  @Override
  public WDObjet getRubriqueValueAt(long idFichier,
                                 int rubrique, int index) throws HFException, WDJNIException {
    try {
      return hf.jniHRecupereRubrique(getConnectionId(), idFichier, rubrique, index);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[15], e);
    }
  }

  /**
   * The engine's result is wrapped in a new WDChaine before it is returned.
   */
  @Override
  public WDChaine buildKeyValue(long idFichier, long index, String[] cle) throws HFException, WDJNIException {
      try {
        return new WDChaine(hf.jniHConstruitValCle(getConnectionId(), idFichier, index, cle));
      } catch (UnsatisfiedLinkError e) {
        throw new WDJNIException(strings[230], e);
      }
  }

  /**
   * Makes a second session for the same context. The copy gets its own duplicated engine and an
   * empty descriptor cache, so handles registered here are not known to the copy.
   */
  @Override
  public HFSessionApi copy() {
    try {
      // super.clone() copies each field by reference, so until the next lines the copy shares this
      // session's map and engine. The context stays shared, so closing either session closes and
      // releases the context the other one uses.
      HFSession session = (HFSession) super.clone();
      // Il faut créer le moteur HF et la liste des descripteurs
      session.handleDescriptors = new HashMap();
      // A closed session has hf null, so its copy gets a null engine too.
      if (this.hf != null) {
        session.hf = this.hf.duplicate();
      }
      return session;
    } catch (HFException erreur) {
      // A failure in duplicate is reported to WDErreurManager, and null goes back to the caller in
      // place of a session.
      WDErreurManager.handleError(erreur);
      return null;
    } catch (WDJNIException erreur) {
      // Link errors from duplicate go to WDHF_Manager along with this session, and null is
      // returned.
      WDHF_Manager.handleJniError(erreur, this);
      return null;
    } catch (CloneNotSupportedException erreur) {
      DebugLog.logError(strings[210], erreur);
      // If cloning is refused, the failure is only logged and this same session is returned, so
      // the caller holds the original rather than a copy.
      return this;
    }
  }

  /**
   * Moves to the next or previous record on the key at index; buildRecord is asked for flags only,
   * so the values are null.
   */
  @Override
  public RecordData navigateNext(boolean bSuivant,
                                    long idFichier,
                                    int index,
                                    int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bSuivant) {
      bEngineReturn = hf.jniHSuivant(getConnectionId(), idFichier, idRubrique, mode);
    } else {
      bEngineReturn = hf.jniHPrecedent(getConnectionId(), idFichier, idRubrique, mode);
    }
    return buildRecord(idFichier, descriptor, false, bEngineReturn);
  }


  /**
   * Forwards the base handle, configuration id and element; the debug text is the engine's string.
   */
  @Override
  public String debugInfo(long hBase, int idConfig, String element) throws HFException,
                                                                           WDJNIException {
    try {
      return hf.jniHDbg(getConnectionId(), hBase, idConfig, element);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[5], e);
    }
  }

  
  /**
   * The level string is forwarded unchanged.
   */
  @Override
  public String listTriggers(long idFichier,
                             String niveau) throws HFException, WDJNIException {
    try {
      return hf.jniHListeTriggerServeur(getConnectionId(), idFichier, niveau);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[227], e);
    }
  }

  
  /**
   * Three arguments go through; the user list comes back as one string.
   */
  @Override
  public String listConnectedUsers(long idFichier,
                                   String nrepDest,
                                   String droit) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHListeUtilisateurConnecte(getConnectionId(), idFichier, nrepDest, droit);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[217], e);
    }
  }

  
  /**
   * Four arguments, nbParametres among them, are forwarded.
   */
  @Override
  public String listKeys(long idFichier,
                         String nrepDest,
                         String type,
                         int nbParametres) throws HFException, WDJNIException {
    try {
      return hf.jniHListeCle(getConnectionId(), idFichier, nrepDest, type, nbParametres);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[147], e);
    }
  }

  
  /**
   * Text form of readSqlMemo, which returns bytes.
   */
  @Override
  public String readSqlMemoText(String connexion,
                                int colonne) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniSQLLitMemoTexte(getConnectionId(), connexion, colonne);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[240], e);
    }
  }

  
  /**
   * No return value: success shows only by the absence of an exception.
   */
  @Override
  public void setValueNull(long idFichier, long idRubrique) throws HFException,
                                                                   WDJNIException {
    try {
      hf.jniSetValeurNull(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[21], e);
    }
  }

  
  /**
   * The position is an int, as returned by savePosition.
   */
  @Override
  public boolean releasePosition(int position) throws HFException, WDJNIException {
    try {
      return hf.jniHLiberePosition(getConnectionId(), position);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[27], e);
    }
  }

  
  /**
   * Two-argument form; simulateNetworkSingle omits the error code and shares entry 185.
   */
  @Override
  public boolean simulateNetwork(long idFichier,
                                 int erreurSuppose) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHSimuleReseau(getConnectionId(), idFichier, erreurSuppose);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[185], e);
    }
  }

  
  /**
   * Initial key as a long and final key as an int are forwarded in that order.
   */
  @Override
  public boolean changeKey(long idFichier,
                         long cleInitial,
                         int cleFinale) throws HFException, WDJNIException {
    try {
      return hf.jniHChangeCle(getConnectionId(), idFichier, cleInitial, cleFinale);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[211], e);
    }
  }

  
  /**
   * Three arguments go to jniHSupprimeFichier; the cache entry for the file stays as it is.
   */
  @Override
  public boolean deleteFile(long idFichier,
                      String nomFichier,
                      int codeRetour) throws HFException, WDJNIException {
    try {
      return hf.jniHSupprimeFichier(getConnectionId(), idFichier, nomFichier, codeRetour);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[198], e);
    }
  }

  
  /**
   * Four arguments are forwarded; the boolean comes back unchanged.
   */
  @Override
  public boolean modifyDatabaseProperty(long idFichier,
                                        String nomerepDest,
                                        String prop,
                                        String valeur) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHModifieProprieteBaseDeDonnees(getConnectionId(), idFichier, nomerepDest, prop,
                                                  valeur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[155], e);
    }
  }

  
  /**
   * Like createDatabase, it turns empty directory and password strings into null before calling
   * jniHCreationSiInexistant.
   */
  @Override
  public boolean createIfAbsent(long idFichier,
                         String nomBase,
                         String directoryName,
                         String motDePasse,
                         int flag) throws HFException, WDJNIException {
    try {
      // An exact empty string becomes null; any other value, blank ones included, is passed as it
      // is.
      if ((directoryName != null) && (directoryName.equals("")))
        directoryName = null;
      if ((motDePasse != null) && (motDePasse.equals("")))
        motDePasse = null;
      return hf.jniHCreationSiInexistant(getConnectionId(), idFichier, nomBase, directoryName,
                                        motDePasse, flag);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[82], e);
    }
  }

  
  /**
   * The trigger code string alone goes to the engine.
   */
  @Override
  public boolean createServerTrigger(String code) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHCreeTriggerServeur(getConnectionId(), code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[238], e);
    }
  }

  
  /**
   * Two-argument form; passSqlSimple reuses this engine function and entry 37.
   */
  @Override
  public boolean passSql(String driver, String requeteSql) throws HFException,
                                                                  WDJNIException {
    try {
      return hf.jniHPasseSQL(getConnectionId(), driver, requeteSql);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[37], e);
    }
  }

  
  /**
   * Unlike registerDescriptors, the handle is not cached, so releaseHandles and close never free
   * it and record methods find no descriptors for it. Link errors are not translated.
   */
  @Override
  public long createHandle(String nomFichier) throws HFException, WDJNIException {
    return hf.createFileHandle(nomFichier);
  }

  
  /**
   * Returns the engine's lookup result directly; no link-error translation and no connection id.
   */
  @Override
  public Object lookup(String nomDll, String methodName) throws HFException,
                                                                WDJNIException {
    return hf.lookup(nomDll, methodName);
  }

  
  /**
   * The reset runs as an argument before buildRecord loads every field; an unregistered file gives
   * NullPointerException.
   */
  @Override
  public RecordData resetAll(long idFichier) throws HFException,
                                                    WDJNIException {
    return buildRecord(idFichier, (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)),
                       true, hf.jniHRazTous(getConnectionId(), idFichier));
  }

  
  /**
   * Reads the next or previous record on the key at index and loads every field value, unlike
   * navigateNext.
   */
  @Override
  public RecordData readNext(boolean bSuivant,
                             long idFichier,
                             int index,
                             int mode) throws HFException, WDJNIException {
    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, idFichier);
    boolean bEngineReturn;
    if (bSuivant) {
      bEngineReturn = hf.jniHLitSuivant(getConnectionId(), idFichier, idRubrique, mode);
    } else {
      bEngineReturn = hf.jniHLitPrecedent(getConnectionId(), idFichier, idRubrique, mode);
    }
    return buildRecord(idFichier, descriptor, true, bEngineReturn);
  }

  
  /**
   * The type code is forwarded; the info text is the engine's string, not null-checked.
   */
  @Override
  public String getErrorInfo(int type) throws HFException, WDJNIException {
    try {
      return hf.jniHErreurInfo(getConnectionId(), type);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[85], e);
    }
  }

  
  /**
   * The field is an int here, while most methods take a long field handle.
   */
  @Override
  public String listStoredElements(long idFichier,
                                   int idRubrique) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHListeElementStocke(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[25], e);
    }
  }

  
  /**
   * Two handles are forwarded; getLanguage calls jniGetLangue with the same arguments.
   */
  @Override
  public String getLanguageDescribed(long idFichier,
                                     long handle) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniGetLangueDecrit(getConnectionId(), idFichier, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[190], e);
    }
  }

  
  /**
   * The argument order is index, then file, then field; getPropertyLong uses the same order.
   */
  @Override
  public String getPropertyString(long index,
                                  long descFichier,
                                  int rubrique) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniGetPropRubriqueString(getConnectionId(), index, descFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[159], e);
    }
  }

  
  /**
   * Database name and parameter are passed as strings.
   */
  @Override
  public String getDatabasePropertyInfo(long idFichier,
                                        String database,
                                        String param) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHInfoProprieteBaseDeDonnees(getConnectionId(), idFichier, database, param);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[172], e);
    }
  }

  
  /**
   * Four arguments go to jniHListeRubrique; mode is an int.
   */
  @Override
  public String listFields(long idFichier,
                           String nomDll,
                           String fichier,
                           int mode) throws HFException, WDJNIException {
    try {
      return hf.jniHListeRubrique(getConnectionId(), idFichier, nomDll, fichier, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[212], e);
    }
  }

  
  /**
   * Three strings follow the file id, forwarded in order.
   */
  @Override
  public String listEmptyWords(long idFichier,
                               String nomRubrique,
                               String motVide,
                               String listeMotVide) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHListeMotVide(getConnectionId(), idFichier, nomRubrique, motVide, listeMotVide);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[102], e);
    }
  }

  
  /**
   * The transport string and type go through; the server list is one string.
   */
  @Override
  public String listServers(String driverTransport,
                            int type) throws HFException, WDJNIException {
    try {
      return hf.jniHListeServeur(getConnectionId(), driverTransport, type);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[66], e);
    }
  }

  
  /**
   * Takes no argument besides the connection id.
   */
  @Override
  public boolean resetGroup() throws HFException, WDJNIException {
    try {
      return hf.jniHRAZGroupe(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[33], e);
    }
  }

  
  /**
   * The code string goes to jniHVersFichier with the file id.
   */
  @Override
  public boolean moveToFile(long idFichier, String code) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHVersFichier(getConnectionId(), idFichier, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[61], e);
    }
  }

  
  /**
   * Three arguments are forwarded; the cache entry for the handle is left alone.
   */
  @Override
  public boolean deleteDatabase(long idFichier,
                                    String code,
                                    int good) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHSupprimeBaseDeDonnees(getConnectionId(), idFichier, code, good);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[244], e);
    }
  }

  
  /**
   * Form without a file id; destroyServerTrigger passes one and shares entry 122.
   */
  @Override
  public boolean destroyServerTriggerByName(String serveur,
                                                  String nomTrigger) throws HFException,
                                                                    WDJNIException {
    try {
      return hf.jniHDetruitTriggerServeur(getConnectionId(), serveur, nomTrigger);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[122], e);
    }
  }

  
  /**
   * Counterpart of setVariable: returns the WDObjet stored at the index.
   */
  @Override
  public WDObjet getVariable(int indice) throws HFException, WDJNIException {
    try {
      return hf.jniGetVariableHF(getConnectionId(), indice);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[3], e);
    }
  }

  
  /**
   * The info selector is a long here and is forwarded unchanged.
   */
  @Override
  public String getMemoInfo(long idFichier, long info) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHInfoMemo(getConnectionId(), idFichier, info);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[107], e);
    }
  }

  
  /**
   * Three arguments go to jniHEnregistrementVersXML; recordToJson is the JSON counterpart.
   */
  @Override
  public String recordToXml(long descFichier,
                            String nom,
                            int idType) throws HFException, WDJNIException {
    try {
      return hf.jniHEnregistrementVersXML(getConnectionId(), descFichier, nom, idType);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[50], e);
    }
  }

  
  /**
   * Form with user name and password; listLinksByHandle takes a handle and level, and both use
   * entry 18.
   */
  @Override
  public String listLinks(long idFichier,
                          String nomUtilisateur,
                          String motDePasseUtilisateur,
                          int idPremierUtilisateur) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHListeLiaison(getConnectionId(), idFichier, nomUtilisateur,
                                 motDePasseUtilisateur,
                                 idPremierUtilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[18], e);
    }
  }

  
  /**
   * Moves the SQL result to its first row through the named connection; nothing is returned.
   */
  @Override
  public void sqlFirst(String connexion, int position) throws HFException,
                                                              WDJNIException {
    try {
      hf.jniSQLPremier(getConnectionId(), connexion, position);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[91], e);
    }
  }

  
  /**
   * Takes only the connection id and returns the engine's boolean.
   */
  @Override
  public boolean resetUser() throws HFException, WDJNIException {
    try {
      return hf.jniHRazUtilisateur(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[56], e);
    }
  }

  
  /**
   * Releases the transaction for the file; releaseRecordTransaction does it for one record and
   * shares entry 93.
   */
  @Override
  public boolean releaseTransaction(long idFichier) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHTransactionLibere(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[93], e);
    }
  }

  
  /**
   * The isolation mode int is forwarded untouched.
   */
  @Override
  public boolean setTransactionIsolation(long idFichier,
                                         int modeTrans) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHTransactionIsolation(getConnectionId(), idFichier, modeTrans);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[139], e);
    }
  }

  
  /**
   * Three arguments go to jniHRaye; flag1 is an int.
   */
  @Override
  public boolean flagRecord(long idFichier,
                                    long rubrique,
                                    int flag1) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHRaye(getConnectionId(), idFichier, rubrique, flag1);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[153], e);
    }
  }

  
  /**
   * Despite its name it returns a boolean, the engine's result.
   */
  @Override
  public boolean getUserInfo(long idFichier,
                             String driver) throws HFException, WDJNIException {
    try {
      return hf.jniHInfoUtilisateur(getConnectionId(), idFichier, driver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[141], e);
    }
  }

  
  /**
   * Like describeServerTrigger, a file id of 0 or more uses the overload that takes it, and a
   * negative id uses the overload without it.
   */
  @Override
  public boolean activateServerTrigger(long idFichier,
                                             String strServeur,
                                             String strTrigger) throws HFException,
                                                               WDJNIException {
    try {
      if (idFichier >= 0) {
        return hf.jniHActiveTriggerServeur(getConnectionId(), idFichier,
                                           strServeur, strTrigger);
      }
        return hf.jniHActiveTriggerServeur(getConnectionId(), strServeur,
                                           strTrigger);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[108], e);
    }
  }

  
  /**
   * Four arguments, the password included, are forwarded in order.
   */
  @Override
  public boolean modifyServerRights(long idFichier,
                                    String nomUtilisateur,
                                    String motDePasseUtilisateur,
                                    String droit) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHModifieDroitServeur(getConnectionId(), idFichier,
                                        nomUtilisateur,
                                        motDePasseUtilisateur, droit);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[127], e);
    }
  }

  
  /**
   * The driver list string alone is passed.
   */
  @Override
  public boolean passAll(String listeDriver) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHPasseTous(getConnectionId(), listeDriver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[202], e);
    }
  }

  
  /**
   * Calls jniHOuvreAnalyse with its last three arguments null, and reuses entry 112.
   */
  @Override
  public boolean openAnalysisSimple(String panneauDescritpion,
                                          String panneauTemp)
                                                             throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHOuvreAnalyse(getConnectionId(), panneauDescritpion,
                                 panneauTemp, null, null, null);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[112], e);
    }
  }

  
  /**
   * mode is a long and boucle an int, forwarded as given.
   */
  @Override
  public int getCurrentPosition(long idFichier,
                               long mode,
                               int boucle) throws HFException, WDJNIException {
    try {
      return hf.jniHPositionCourante(getConnectionId(), idFichier, mode, boucle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[205], e);
    }
  }

  
  /**
   * Two handles are forwarded; the count is the engine's long.
   */
  @Override
  public long countRecordsStat(long baseId, long handle) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniHStatNbEnr(getConnectionId(), baseId, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[115], e);
    }
  }

  
  /**
   * Takes a code string and returns the connection id the engine gives for it, unrelated to this
   * session's own id.
   */
  @Override
  public long getConnectionIdByName(String code) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniGetIdConnexionHF(getConnectionId(), code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[194], e);
    }
  }

  
  /**
   * The column number is forwarded without range checks.
   */
  @Override
  public String sqlLitCol(String connexion, int colonne) throws HFException,
                                                                WDJNIException {
    try {
      return hf.jniSQLLitCol(getConnectionId(), connexion, colonne);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[119], e);
    }
  }

  
  /**
   * Reads the engine's integrity-error flag for the connection.
   */
  @Override
  public boolean isIntegrityError() throws HFException, WDJNIException {
    try {
      return hf.jniHErreurIntegrite(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[148], e);
    }
  }

  
  /**
   * The file's cache entry is left as it is.
   */
  @Override
  public boolean deleteAll(long idFichier) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHSupprimeTout(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[200], e);
    }
  }

  
  /**
   * The parameter named nomUtilisateur is an int and is forwarded as such.
   */
  @Override
  public boolean deleteTask(long idFichier,
                            int nomUtilisateur) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHSupprimeTache(getConnectionId(), idFichier, nomUtilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[29], e);
    }
  }

  
  /**
   * Adds a file name to fileExists and shares entry 22.
   */
  @Override
  public boolean fileExistsAt(long idFichier,
                         String nomFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHFichierExiste(getConnectionId(), idFichier, nomFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[22], e);
    }
  }

  
  /**
   * The parameter named nrepDest is an int and goes through unchanged.
   */
  @Override
  public boolean sendMessageToClient(long idFichier,
                                     String nomUtilisateur,
                                     int nrepDest)
                                                  throws HFException,
                                                  WDJNIException {
    try {
      return hf.jniHEnvoieMessageVersClient(getConnectionId(), idFichier,
                                            nomUtilisateur, nrepDest);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[228],
                                   e);
    }
  }

  
  /**
   * A long handle and two strings are forwarded; beginTransaction drops the handle and shares
   * entry 68.
   */
  @Override
  public boolean beginTransactionOnConnection(long idFichier1,
                                             String idFichier,
                                             String utilisateur) throws HFException,
                                                               WDJNIException {
    try {
      return hf.jniHTransactionDebutSurConnexion(getConnectionId(), idFichier1, idFichier,
                                          utilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[68], e);
    }
  }

  
  /**
   * Two strings are forwarded; see beginTransactionOnConnection.
   */
  @Override
  public boolean beginTransaction(String idFichier,
                                              String utilisateur) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHTransactionDebut(getConnectionId(), idFichier, utilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[68], e);
    }
  }

  
  /**
   * A long and an int go through; the list is one string.
   */
  @Override
  public String listDatabases(long idFichier1,
                              int idFichier) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHListeBaseDeDonnees(getConnectionId(), idFichier1, idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[236], e);
    }
  }

  
  /**
   * Name-plus-int overload of jniHListeFichier, sharing entry 123.
   */
  @Override
  public String listFilesByName(String nomFichier,
                                int idFichier) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHListeFichier(getConnectionId(), nomFichier, idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[123], e);
    }
  }

  
  /**
   * Takes only the connection id; the descriptor cache is not refreshed after reconnecting.
   */
  @Override
  public boolean reconnect() throws HFException, WDJNIException {
    try {
      return hf.jniHReconnecte(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[38], e);
    }
  }

  
  /**
   * The user id is a long and is forwarded as given.
   */
  @Override
  public boolean addUser(long idUtilisateur) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHAjouteUtilisateur(getConnectionId(), idUtilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[207], e);
    }
  }

  
  /**
   * Unlocks by record number; lockRecord is the counterpart with a mode.
   */
  @Override
  public boolean unlockRecord(long idFichier, long numEnr) throws HFException,
                                                                 WDJNIException {
    try {
      return hf.jniHDebloqueNumEnr(getConnectionId(), idFichier, numEnr);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[32], e);
    }
  }

  
  /**
   * The lock mode is forwarded without a Java-side check.
   */
  @Override
  public boolean lockRecord(long idFichier,
                         long numEnr,
                         int mode) throws HFException, WDJNIException {
    try {
      return hf.jniHBloqueNumEnr(getConnectionId(), idFichier, numEnr, mode);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[223], e);
    }
  }

  
  /**
   * The code string goes to jniHMaintenanceServeur.
   */
  @Override
  public boolean maintenanceServer(long idFichier,
                                   String code) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHMaintenanceServeur(getConnectionId(), idFichier, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[173], e);
    }
  }

  
  /**
   * The parameter named nomEnregistrement is an int.
   */
  @Override
  public boolean disconnectClient(long idFichier,
                                    String nomRubrique,
                                    int nomEnregistrement) throws HFException,
                                                                  WDJNIException {
    try {
      return hf.jniHDeconnecteClient(getConnectionId(), idFichier, nomRubrique,
                                     nomEnregistrement);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[199], e);
    }
  }

  
  /**
   * Three arguments are forwarded; the boolean comes back unchanged.
   */
  @Override
  public boolean modifyServerProperty(long descFichier,
                                            String nomUtilisateur,
                                            String driver) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHModifieProprieteServeur(getConnectionId(), descFichier, nomUtilisateur,
                                            driver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[39], e);
    }
  }

  
  /**
   * Only the string argument and the connection id are passed.
   */
  @Override
  public boolean isTransactionInterrupted(String idFichier) throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHTransactionInterrompue(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[146], e);
    }
  }

  
  /**
   * Reads the record by number and then loads every field through buildRecord; link errors are not
   * translated.
   */
  @Override
  public RecordData readRecord(long idFichier,
                          long numEnr,
                          int mode) throws HFException, WDJNIException {

    return buildRecord(idFichier, (FieldDescriptor[]) handleDescriptors.get(new Long(idFichier)),
                       true, hf.jniHLit(getConnectionId(), idFichier, numEnr, mode));
  }

  
  /**
   * The user list is the engine's string, not null-checked.
   */
  @Override
  public String listUsers(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHListeUtilisateur(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[113], e);
    }
  }

  
  /**
   * Same arguments as getLanguageDescribed, different engine function.
   */
  @Override
  public String getLanguage(long descFichier,
                            long handle) throws HFException, WDJNIException {
    try {
      return hf.jniGetLangue(getConnectionId(), descFichier, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[124], e);
    }
  }

  
  /**
   * Two strings are forwarded; the analysis info is one string.
   */
  @Override
  public String getInfoAnalysis(String cachePath,
                                String connexion) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHInfoAnalyse(getConnectionId(), cachePath, connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[20], e);
    }
  }

  
  /**
   * Steps the SQL cursor back; nothing is returned.
   */
  @Override
  public void sqlPrevious(String connexion) throws HFException,
                                                        WDJNIException {
    try {
      hf.jniSQLPrecedent(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[142], e);
    }
  }

  
  /**
   * Connection-level flag, with no file argument.
   */
  @Override
  public boolean isAliasAll() throws HFException, WDJNIException {
    try {
      return hf.jniHAliasTous(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[97], e);
    }
  }

  
  /**
   * The save type is an int, forwarded unchanged.
   */
  @Override
  public boolean cancelSave(long descFichier,
                            int typeSauve) throws HFException,
                                                  WDJNIException {
    try {
      return hf.jniHAnnuleSauvegarde(getConnectionId(), descFichier, typeSauve);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[171], e);
    }
  }

  
  /**
   * Counterpart of forbidDatabaseAccess, with the same arguments.
   */
  @Override
  public boolean endForbiddenAccess(long baseId,
                               String nomDriver) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHFinInterditAccesBaseDeDonnees(getConnectionId(), baseId, nomDriver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[34], e);
    }
  }

  
  /**
   * Byte form of readSqlMemoText; the array is returned without copying.
   */
  @Override
  public byte[] readSqlMemo(String connexion,
                      int colonne) throws HFException, WDJNIException {
    try {
      return hf.jniSQLLitMemo(getConnectionId(), connexion, colonne);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[104], e);
    }
  }

  
  /**
   * The info type selects what the engine returns.
   */
  @Override
  public String getServerInfo(long descFichier,
                              int typeInfo) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHInfoServeur(getConnectionId(), descFichier, typeInfo);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[74], e);
    }
  }

  
  /**
   * Reuses jniHFiltreStringString with 0L as index and null bounds, and puts the filter name in
   * the value slot; its message is entry 196, not filterStringString's entry 105.
   */
  @Override
  public String filterByString(long baseId,
                               String nomFiltre) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHFiltreStringString(getConnectionId(), baseId, 0L, null, null, nomFiltre);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[196], e);
    }
  }

  
  /**
   * Moves the SQL result to its last row; nothing is returned.
   */
  @Override
  public void sqlLast(String connexion) throws HFException, WDJNIException {
    try {
      hf.jniSQLDernier(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[71], e);
    }

  }

  
  /**
   * Connection-level form; endTransactionOnConnection takes a file id and shares entry 135.
   */
  @Override
  public boolean endTransaction() throws HFException, WDJNIException {
    try {
      return hf.jniHTransactionFin(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[135], e);
    }
  }

  
  /**
   * Shares entry 106 with openNewConnection.
   */
  @Override
  public boolean openConnection(long idFichier) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniHOuvreConnexion(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[106], e);
    }
  }

  
  /**
   * The lock mode is a long here and is forwarded unchanged.
   */
  @Override
  public boolean releaseRecordTransaction(long idFichier,
                                          long modeVerrou) throws HFException,
                                                                  WDJNIException {
    try {
      return hf.jniHTransactionLibereEnreg(getConnectionId(), idFichier, modeVerrou);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[93], e);
    }
  }

  
  /**
   * The three values are forwarded in order; no file handle is passed.
   */
  @Override
  public boolean computeStat(long bDoublon,
                                       long nbDoublon,
                                       int iTypeProcDoublon)
                                                            throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHStatCalcule(getConnectionId(), bDoublon, nbDoublon, iTypeProcDoublon);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[150], e);
    }
  }

  
  /**
   * Form without a file id; see deactivateServerTrigger.
   */
  @Override
  public boolean deactivateServerTriggerByName(String serveur,
                                                     String nomTrigger)
                                                                       throws HFException,
                                                                       WDJNIException {
    try {
      return hf.jniHDesactiveTriggerServeur(getConnectionId(), serveur, nomTrigger);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[26], e);
    }
  }

  
  /**
   * Both arguments are longs, and the state comes back as the engine's int.
   */
  @Override
  public int getState(long hFichier,
                               long temp) throws HFException, WDJNIException {
    try {
      return hf.jniHEtat(getConnectionId(), hFichier, temp);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[160], e);
    }
  }

  
  /**
   * The SQL text comes through the second string and is passed as given.
   */
  @Override
  public int sqlExec(String connexion,
                              String nomFichier) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniSQLExec(getConnectionId(), connexion, nomFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[120], e);
    }
  }

  
  /**
   * Reads the id from the engine on every call instead of caching it, so every wrapper uses the
   * engine's current value; with hf null after close, it throws NullPointerException.
   */
  @Override
  public long getConnectionId() {
    return hf.getConnectionId();
  }

  
  /**
   * Two-argument form; getServerManageValue adds a WDObjet and shares entry 30.
   */
  @Override
  public String getServerManage(long idFichier,
                                int donnee) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniHGereServeur(getConnectionId(), idFichier, donnee);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[30], e);
    }
  }

  
  /**
   * Handle-and-level overload of jniHListeLiaison, sharing entry 18.
   */
  @Override
  public String listLinksByHandle(long idFichier,
                                  long handle,
                                  int niveau) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHListeLiaison(getConnectionId(), idFichier, handle, niveau);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[18], e);
    }
  }

  
  /**
   * Closes the named SQL query; the session and its cache stay as they are.
   */
  @Override
  public void sqlClose(String connexion) throws HFException, WDJNIException {
    try {
      hf.jniSQLFerme(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[78], e);
    }

  }

  
  /**
   * Shares entry 76 with changeConnection.
   */
  @Override
  public boolean changeConnectionAll(long idFichier) throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHChangeConnexionTous(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[76], e);
    }
  }

  
  /**
   * Forwards the handle and the new name string.
   */
  @Override
  public boolean changeName(long descFichier, String repertoire) throws HFException,
                                                                         WDJNIException {
    try {
      return hf.jniHChangeNom(getConnectionId(), descFichier, repertoire);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[60], e);
    }
  }

  
  /**
   * One handle goes in and the transaction list comes back as a string.
   */
  @Override
  public String listTransactions(long handle) throws HFException,
                                                     WDJNIException {
    try {
      return hf.jniHTransactionListe(getConnectionId(), handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[96], e);
    }
  }

  
  /**
   * String property of a file by int property number; getPropertyFileLong is the long counterpart.
   */
  @Override
  public String getPropertyFileString(long idFichier,
                                      int rubrique) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniGetPropFichierString(getConnectionId(), idFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[182], e);
    }
  }

  
  /**
   * Connection-level flag with no arguments.
   */
  @Override
  public boolean isPasswordError() throws HFException, WDJNIException {
    try {
      return hf.jniHErreurMotDePasse(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[206], e);
    }
  }

  
  /**
   * isNbEnrNeedParse has no jni prefix but is wrapped the same way.
   */
  @Override
  public boolean isNbEnrNeedParse(long idFichier,
                                  long idRubrique) throws HFException,
                                                          WDJNIException {
    try {
      return hf.isNbEnrNeedParse(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[237], e);
    }
  }

  
  /**
   * Boolean counterpart of getPropertyString and getPropertyLong, with the same argument order.
   */
  @Override
  public boolean getPropertyBoolean(long idFichier,
                                   long descFichier,
                                   int rubrique) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniGetPropRubriqueBoolean(getConnectionId(), idFichier, descFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[51], e);
    }
  }

  
  /**
   * File id and group name are forwarded.
   */
  @Override
  public boolean modifyGroup(long idFichier, String groupName) throws HFException,
                                                                     WDJNIException {
    try {
      return hf.jniHModifieGroupe(getConnectionId(), idFichier, groupName);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[58], e);
    }
  }

  
  /**
   * Takes only the file name string.
   */
  @Override
  public boolean cancelAlias(String fichier) throws HFException,
                                                    WDJNIException {
    try {
      return hf.jniHAnnuleAlias(getConnectionId(), fichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[216], e);
    }
  }

  
  /**
   * Both strings go through in order.
   */
  @Override
  public boolean substituteRep(String repType,
                                  String repDistant) throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHSubstRep(getConnectionId(), repType, repDistant);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[184], e);
    }
  }

  
  /**
   * The version comes back as the engine's int.
   */
  @Override
  public int getVersion(long idFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHVersion(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[179], e);
    }
  }

  
  /**
   * The handle and sub-node int are forwarded.
   */
  @Override
  public int getSecurity(long handle, int sousNoeud) throws HFException,
                                                            WDJNIException {
    try {
      return hf.jniHSecurite(getConnectionId(), handle, sousNoeud);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[84], e);
    }
  }

  
  /**
   * Same engine call as savePosition, with the caller's hFichier in place of 0L.
   */
  @Override
  public int savePositionAt(long handle,
                               long hFichier) throws HFException, WDJNIException {
    try {
      return hf.jniHSauvePosition(getConnectionId(), handle, hFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[19], e);
    }
  }

  
  /**
   * Three arguments go to jniHGereMemo; the int result is unchanged.
   */
  @Override
  public int manageMemo(long hBase,
                        long handle,
                        int temp) throws HFException, WDJNIException {
    try {
      return hf.jniHGereMemo(getConnectionId(), hBase, handle, temp);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[169], e);
    }
  }

  
  /**
   * Advances the SQL cursor by one row; nothing is returned.
   */
  @Override
  public void sqlNext(String connexion) throws HFException, WDJNIException {
    try {
      hf.jniSQLSuivant(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[6], e);
    }

  }

  
  /**
   * Takes only the connection id.
   */
  @Override
  public boolean resetClient() throws HFException, WDJNIException {
    try {
      return hf.jniHRazClient(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[118], e);
    }
  }

  
  /**
   * The string argument is forwarded with the file id.
   */
  @Override
  public boolean deleteRequest(long idFichier,
                               String stringDll) throws HFException,
                                                           WDJNIException {
    try {
      return hf.jniHSupprimeRequete(getConnectionId(), idFichier, stringDll);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[166], e);
    }
  }

  
  /**
   * Unlike sqlNext, it returns the engine's int.
   */
  @Override
  public int sqlAdvance(String connexion) throws HFException, WDJNIException {
    try {
      return hf.jniSQLAvance(getConnectionId(), connexion);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[128], e);
    }
  }

  
  /**
   * Same argument order as getPropertyString, with a long result.
   */
  @Override
  public long getPropertyLong(long index,
                              long idFichier,
                              int rubrique) throws HFException,
                                                   WDJNIException {
    try {
      return hf.jniGetPropRubriqueLong(getConnectionId(), index, idFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[209], e);
    }
  }

  
  /**
   * Loads the handle of the field at index, resets the record through jniHRaz, then loads every
   * field through buildRecord. Neither an unregistered file nor a link error is handled here.
   */
  @Override
  public RecordData resetRecord(long handle,
                          int index) throws HFException, WDJNIException {

    FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(new Long(handle));
    FieldDescriptor desc = descriptor[index];
    long idRubrique = desc.loadHandle(hf, handle);

    boolean bEngineReturn = hf.jniHRaz(getConnectionId(), handle, idRubrique);

    return buildRecord(handle, descriptor, true, bEngineReturn);
  }

  
  /**
   * Lists tasks for a long argument; the list is one string.
   */
  @Override
  public String listTasks(long nrepDest) throws HFException, WDJNIException {
    try {
      return hf.jniHListeTache(getConnectionId(), nrepDest);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[130], e);
    }
  }

  
  /**
   * Both arguments are longs; the date comes back as the engine's string.
   */
  @Override
  public String getDateRecord(long idFichier, long msgNumerique)
      throws HFException, WDJNIException {
    try {
      return hf.jniHDateEnreg(getConnectionId(), idFichier, msgNumerique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[11], e);
    }
  }

  
  /**
   * Connection-level duplicate-error flag.
   */
  @Override
  public boolean isDuplicateError() throws HFException, WDJNIException {
    try {
      return hf.jniHErreurDoublon(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[114], e);
    }
  }

  
  /**
   * Returns the engine's boolean for the group query.
   */
  @Override
  public boolean getInfoGroup(long idFichier,
                              String colInit) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHInfoGroupe(getConnectionId(), idFichier, colInit);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[131], e);
    }
  }

  
  /**
   * The int argument retour is forwarded as given.
   */
  @Override
  public long countRecordsNb(long handle, int retour) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHNbEnr(getConnectionId(), handle, retour);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[234], e);
    }
  }

  
  /**
   * Like getSqlErrorMessage, it turns a null result into an empty string.
   */
  @Override
  public String getSqlError() throws HFException, WDJNIException {
    try {
      // permet d'éviter les nulls pointers
      String strMes = hf.jniSQLErreur(getConnectionId());
      return (strMes == null) ? "" : strMes;
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[95], e);
    }
  }

  
  /**
   * The id released is the argument; the session keeps its own connection id.
   */
  @Override
  public void releaseConnectionId(long hFichier) throws HFException,
                                                        WDJNIException {
    try {
      hf.jniLibererIdConnexion(getConnectionId(), hFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[193], e);
    }
  }

  
  /**
   * Two ids are forwarded; see changeConnectionAll for the shared entry 76.
   */
  @Override
  public boolean changeConnection(long idFichier,
                               long idConnection) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHChangeConnexion(getConnectionId(), idFichier, idConnection);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[76], e);
    }
  }

  
  /**
   * File id and code string go to jniHSupprimeCollection.
   */
  @Override
  public boolean deleteCollection(long idFichier,
                            String code) throws HFException, WDJNIException {
    try {
      return hf.jniHSupprimeCollection(getConnectionId(), idFichier, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[168], e);
    }
  }

  
  /**
   * All-files form that takes only a directory.
   */
  @Override
  public boolean changeRepAll(String repertoire) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHChangeRepTous(getConnectionId(), repertoire);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[46], e);
    }
  }

  
  /**
   * Two handles go through; the duplicate count is the engine's long.
   */
  @Override
  public long countDuplicates(long idFichier,
                            long handle) throws HFException, WDJNIException {
    try {
      return hf.jniHStatNbDoublon(getConnectionId(), idFichier, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[10], e);
    }
  }

  
  /**
   * The info type selects what the string describes.
   */
  @Override
  public String getBackupInfo(long hBase,
                              int typeInfo) throws HFException, WDJNIException {
    try {
      return hf.jniHInfoSauvegarde(getConnectionId(), hBase, typeInfo);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[8], e);
    }
  }

  
  /**
   * Disconnects the SQL side; the session, its engine and its cache stay in place.
   */
  @Override
  public void sqlDisconnect() throws HFException, WDJNIException {
    try {
      hf.jniSQLDeconnecte(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[134], e);
    }

  }

  
  /**
   * Only the engine is told; the descriptor cache keeps any entry for this handle until
   * releaseHandles or close.
   */
  @Override
  public boolean closeHandle(long handle) throws HFException, WDJNIException {
    try {
      return hf.jniHFerme(getConnectionId(), handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[180], e);
    }
  }

  
  /**
   * File id and argument string are forwarded.
   */
  @Override
  public boolean deleteParameter(long idFichier, String argument)
      throws HFException, WDJNIException {
    try {
      return hf.jniHSupprimeParametre(getConnectionId(), idFichier, argument);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[126], e);
    }
  }

  
  /**
   * Calls jniHPasseSQL with the query in the slot where passSql passes the driver, and null in the
   * second slot.
   */
  @Override
  public boolean passSqlSimple(String requeteSql) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHPasseSQL(getConnectionId(), requeteSql, null);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[37], e);
    }
  }

  
  /**
   * Id-plus-int overload of jniHListeFichier.
   */
  @Override
  public String listFilesById(long idFichier, int idRubrique)
      throws HFException, WDJNIException {
    try {
      return hf.jniHListeFichier(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[123], e);
    }
  }

  
  /**
   * Two handles are forwarded; the lock info comes back as one string.
   */
  @Override
  public String getBlockageInfo(long idFichier,
                                long idRubrique) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHInfoBlocage(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[246], e);
    }
  }

  
  /**
   * Connection-level SQL flag.
   */
  @Override
  public boolean isSqlOutside() throws HFException, WDJNIException {
    try {
      return hf.jniSQLEnDehors(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[47], e);
    }
  }

  
  /**
   * Closes the connection given by the argument, not the session; see close for releasing this
   * session.
   */
  @Override
  public boolean closeConnection(long idFichier) throws HFException,
                                                        WDJNIException {
    try {
      return hf.jniHFermeConnexion(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[77], e);
    }
  }

  
  /**
   * File id and a string go to jniHSupprimeUtilisateur.
   */
  @Override
  public boolean deleteUser(long idFichier, String t) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHSupprimeUtilisateur(getConnectionId(), idFichier, t);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[49], e);
    }
  }

  
  /**
   * The priority value, named position, is forwarded as an int.
   */
  @Override
  public boolean setClientPriority(long idFichier,
                              int position) throws HFException, WDJNIException {
    try {
      return hf.jniHPrioriteClient(getConnectionId(), idFichier, position);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[187], e);
    }
  }

  
  /**
   * Both longs are forwarded in order.
   */
  @Override
  public boolean cancelSearch(long rep, long dir) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHAnnuleRecherche(getConnectionId(), rep, dir);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[116], e);
    }
  }

  /**
   * Charge la description de la table demandée.
   * <p>
   * 
   * @param handle Handle du fichier dont on souhaite la description.
   * @return Description du fichier.
   */
  @Override
  public FieldInfo[] loadDescriptors(long handle) throws WDJNIException,
                                                         HFException {
    // The engine builds the field descriptions and they are cached under the handle, replacing any
    // earlier entry; the record methods then read this entry back and cast it to
    // FieldDescriptor[]. Link errors are not translated here.
    FieldInfo[] descriptors = hf.loadFieldInfos(handle);
    handleDescriptors.put(new Long(handle), descriptors);
    return descriptors;
  }

  
  /**
   * Returns the column titles as the engine's array.
   */
  @Override
  public String[] getSqlTitleCol() throws HFException, WDJNIException {
    try {
      return hf.jniSQLTitreCol(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[36], e);
    }
  }

  
  /**
   * A handle and a string go in, and the word list comes back as a String array.
   */
  @Override
  public String[] filterListWords(long hBase,
                                  String nptr) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHFTListeMot(getConnectionId(), hBase, nptr);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[186], e);
    }
  }

  
  /**
   * Row count of the current SQL result, as an int.
   */
  @Override
  public int getSqlRowCount() throws HFException, WDJNIException {
    try {
      return hf.jniSQLNbLig(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[225], e);
    }
  }

  
  /**
   * Overload by field id; see getFileInfo.
   */
  @Override
  public WDObjet getFileInfoById(long idFichier,
                                           int idRubrique)
                                                      throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniHInfoFichier(getConnectionId(), idFichier, idRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[98], e);
    }
  }

  
  /**
   * One id goes in and the group list comes back as a string.
   */
  @Override
  public String listGroups(long idFichier) throws HFException,
                                                  WDJNIException {
    try {
      return hf.jniHListeGroupe(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[162], e);
    }
  }

  
  /**
   * Companion of getStatDate, with the same two handles.
   */
  @Override
  public String getStatHour(long hBase,
                            long hFichier) throws HFException,
                                                  WDJNIException {
    try {
      return hf.jniHStatHeure(getConnectionId(), hBase, hFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[215], e);
    }
  }

  
  /**
   * File id and a string are forwarded.
   */
  @Override
  public String getServerPropertyInfo(long idFichier,
                                      String repDest) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHInfoProprieteServeur(getConnectionId(), idFichier, repDest);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[9], e);
    }
  }

  /**
   * Restaure l'objet (permet une désérialization). NON SUPPORTE
   * <p>
   * 
   * @param oi Objet désérializé.
   * @throws IOException Erreur
   * @throws ClassNotFoundException Erreur
   */
  @Override
  public void readExternal(ObjectInput oi) throws IOException,
                                                          ClassNotFoundException {
  }

  
  /**
   * Column count of the current SQL result.
   */
  @Override
  public int getSqlColumnCount() throws HFException, WDJNIException {
    try {
      return hf.jniSQLNbCol(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[151], e);
    }
  }

  
  /**
   * Long counterpart of getPropertyFileString.
   */
  @Override
  public long getPropertyFileLong(long descFichier,
                                  int rubrique) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniGetPropFichierLong(getConnectionId(), descFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[133], e);
    }
  }

  
  /**
   * Tells whether countRecordsWhileFilling can give a count.
   */
  @Override
  public boolean canGiveRecordCountWhileFilling(long idFichier)
      throws HFException, WDJNIException {
    try {
      return hf.isCanGiveNbEnrWhileFilling(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[241], e);
    }
  }

  
  /**
   * Handle and code string go to jniHSupprimeGroupe.
   */
  @Override
  public boolean deleteGroup(long handle, String code) throws HFException,
                                                              WDJNIException {
    try {
      return hf.jniHSupprimeGroupe(getConnectionId(), handle, code);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[90], e);
    }
  }

  
  /**
   * Two handles go in, and the null flag comes back from the engine.
   */
  @Override
  public boolean isNull(long idFichier,
                                  long handle) throws HFException,
                                                      WDJNIException {
    try {
      return hf.jniIsNull(getConnectionId(), idFichier, handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[99], e);
    }
  }

  
  /**
   * Connection-level query returning an int.
   */
  @Override
  public int getSqlConnection() throws HFException, WDJNIException {
    try {
      return hf.jniSQLConnexion(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[72], e);
    }
  }

  
  /**
   * One-argument form of getPriority.
   */
  @Override
  public int getPriority(long idFichier) throws HFException,
      WDJNIException {
    try {
      return hf.jniHPriorite(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[73], e);
    }
  }

  
  /**
   * int field-number overload; see getInfoRubrique.
   */
  @Override
  public String getInfoRubriqueById(long idFichier,
                                    int rubrique) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHInfoRubrique(getConnectionId(), idFichier, rubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[23], e);
    }
  }

  
  /**
   * Counterpart of endForbiddenAccess.
   */
  @Override
  public boolean forbidDatabaseAccess(long baseId,
                                 String nomDriver) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHInterditAccesBaseDeDonnees(getConnectionId(), baseId, nomDriver);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[178], e);
    }
  }

  
  /**
   * Looks a field id up by name; it does not touch the descriptor cache.
   */
  @Override
  public long getFieldId(long idFichier,
                                String nomRubrique) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniGetIdRubriqueHF(getConnectionId(), idFichier, nomRubrique);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[0], e);
    }
  }

  
  /**
   * Connection-level fatal-error flag.
   */
  @Override
  public boolean isFatalError() throws HFException, WDJNIException {
    try {
      return hf.jniIsErreurFatale(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[143], e);
    }
  }

  
  /**
   * Frees a handle in the engine only; the cache entry, if any, stays until releaseHandles or
   * close.
   */
  @Override
  public boolean free(long handle) throws HFException, WDJNIException {
    try {
      return hf.jniHLibere(getConnectionId(), handle);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[149], e);
    }
  }

  
  /**
   * The lock type is an int, forwarded unchanged.
   */
  @Override
  public boolean lockFile(long idFichier, int typeVerouillage) throws HFException,
                                                                      WDJNIException {
    try {
      return hf.jniHBloqueFichier(getConnectionId(), idFichier, typeVerouillage);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[204], e);
    }
  }

  /**
   * Returns true without touching the engine, so it still answers after close.
   */
  @Override
  public boolean isSupported() throws HFException {
    return true;
  }

  
  /**
   * One-argument form of simulateNetwork.
   */
  @Override
  public boolean simulateNetworkSingle(long idFichier) throws HFException,
                                                         WDJNIException {
    try {
      return hf.jniHSimuleReseau(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[185], e);
    }
  }

  
  /**
   * The backup id is an int.
   */
  @Override
  public boolean deleteBackup(long hBase, int idSauvegarde)
      throws HFException, WDJNIException {
    try {
      return hf.jniHSupprimeSauvegarde(getConnectionId(), hBase, idSauvegarde);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[144], e);
    }
  }

  
  /**
   * File id and a string are forwarded.
   */
  @Override
  public boolean deleteRepertoire(long idFichier,
                            String uri) throws HFException, WDJNIException {
    try {
      return hf.jniHSupprimeRepertoire(getConnectionId(), idFichier, uri);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[176], e);
    }
  }

  
  /**
   * The physical name is the engine's string, not null-checked.
   */
  @Override
  public String getPhysicalName(long idFichier) throws HFException,
                                                       WDJNIException {
    try {
      return hf.jniGetNomPhysique(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[13], e);
    }
  }

  
  /**
   * Connection-level SQL recovery flag.
   */
  @Override
  public boolean isSqlRecovering() throws HFException, WDJNIException {
    try {
      return hf.jniSQLRecupEnCours(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[40], e);
    }
  }

  
  /**
   * Pairs with cancelAlias and isAliasAll; the boolean is the engine's.
   */
  @Override
  public boolean alias(long idFichier, String repDest) throws HFException,
                                                             WDJNIException {
    try {
      return hf.jniHAlias(getConnectionId(), idFichier, repDest);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[45], e);
    }
  }

  /**
   * Sérialise l'objet. NON SUPPORTE
   * <p>
   * 
   * @param oo Objet sérialisé.
   * @throws IOException Erreur
   */
  @Override
  public void writeExternal(ObjectOutput oo) throws IOException {
  }

  
  /**
   * Connection-level lock-error flag.
   */
  @Override
  public boolean isBlockedError() throws HFException, WDJNIException {
    try {
      return hf.jniHErreurBlocage(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[64], e);
    }
  }

  
  /**
   * One id goes in and the engine's boolean comes back.
   */
  @Override
  public boolean addGroup(long idFichier) throws HFException,
                                                 WDJNIException {
    try {
      return hf.jniHAjouteGroupe(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[170], e);
    }
  }

  
  /**
   * Handle and new password string are forwarded as given.
   */
  @Override
  public boolean changePassword(long handle,
                                String motdePasse) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHChangeMotDePasse(getConnectionId(), handle, motdePasse);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[63], e);
    }
  }

  
  /**
   * Connection-level SQL status as an int.
   */
  @Override
  public int getSqlInProgress() throws HFException, WDJNIException {
    try {
      return hf.jniSQLEnCours(getConnectionId());
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[43], e);
    }
  }

  
  /**
   * Per-file form of endTransaction.
   */
  @Override
  public boolean endTransactionOnConnection(long idFichier)
      throws HFException, WDJNIException {
    try {
      return hf.jniHTransactionFinSurConnexion(getConnectionId(), idFichier);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[135], e);
    }
  }

  
  /**
   * File id and user name go to jniHModifieUtilisateur.
   */
  @Override
  public boolean modifyUser(long idFichier,
                            String nomUtilisateur) throws HFException,
                                                          WDJNIException {
    try {
      return hf.jniHModifieUtilisateur(getConnectionId(), idFichier, nomUtilisateur);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[203], e);
    }
  }

  /**
   * Releases everything the session holds. It gathers all cached file handles and their loaded
   * field handles, clears the cache, releases the fields before the files, and destroys the
   * engine. An IllegalArgumentException anywhere in that block is swallowed, which can skip the
   * destroy call. The context is then closed and released, and both fields are set to null. After
   * this, any later call that reaches the engine or the context, close included, throws
   * NullPointerException.
   */
  @Override
  public void close() throws HFException, WDJNIException {
    // On récupère tous les handles du cache
    try {
      // With an empty cache, the collection and release steps are skipped and only the engine is
      // destroyed.
      if (handleDescriptors.size() > 0) {
        // Tableau des handles des fichiers
        ArrayList vFiles = new ArrayList(30);


        // Tableau des handles des rubriques
        ArrayList vFields = new ArrayList(200);

        // Every key is a file handle to release, and each descriptor array gives the field handles
        // attached to it.
        for (Iterator p = handleDescriptors.keySet().iterator(); p.hasNext();) {
          Long handle = (Long) p.next();
          vFiles.add(handle);
          // On récupère tous les handles des rubriques à libérer
          FieldDescriptor[] descriptor = (FieldDescriptor[]) handleDescriptors.get(handle);
          // Field handles of -1 were never loaded and are left out, as in releaseHandles.
          for (int i = 0, size = descriptor.length; i < size; i++) {
            FieldDescriptor desc = descriptor[i];
            long idRubrique = desc.getHandle();
            if (idRubrique != -1L) {
              vFields.add(new Long(idRubrique));
            }
          }
        }
        // On construit la liste des fichiers à libérer

        vFiles.trimToSize();
        // The lists are copied into primitive arrays for releaseFields and releaseFiles; the
        // capacities 30 and 200 above are only starting sizes.
        long[] hFiles = new long[vFiles.size()];

        for (int i = 0; i < vFiles.size();) {
          hFiles[i] = ((Long) vFiles.get(i)).longValue();
          i++;
        }

        // On construit la liste des rubriques à libérer
        vFields.trimToSize();
        long[] fields = new long[vFields.size()];
        // Example: cached files 5 and 9, with field handles 12 and -1 and then 40, give hFiles [5,
        // 9] and fields [12, 40], with the order of hFiles following the HashMap's iteration
        // order.
        for (int i = 0; i < vFields.size();) {
          fields[i] = ((Long) vFields.get(i)).longValue();
          i++;
        }

        // On supprime les handles de la mémoire Java
        handleDescriptors.clear();

        // On libère les rubriques
        hf.releaseFields(fields);

        // On libère les handles de la mémoire native
        hf.releaseFiles(hFiles);
      }

      // Suppression du moteur HF
      hf.destroy();
    } catch (IllegalArgumentException e) {
      // Ignorée : la session est fermée quand même
    }
    // These steps run even when the block above swallowed an IllegalArgumentException, but an
    // HFException or WDJNIException thrown above skips them.
    context.close();
    context.release();
    context = null;
    // With hf null, getConnectionId and every wrapper throw NullPointerException, so the session
    // cannot be reused after close.
    hf = null;
  }

  /**
   * Counterpart of disableFilter; the base handle alone is forwarded.
   */
  @Override
  public boolean activateFilter(long hfBase) throws HFException, WDJNIException {
    try {
      return hf.jniHActiveFiltre(getConnectionId(), hfBase);
    } catch (UnsatisfiedLinkError e) {
      throw new WDJNIException(strings[52], e);
    }
  }  
}
