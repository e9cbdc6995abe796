package fr.pcsoft.wdjava.database.hf.cache;

import fr.pcsoft.wdjava.core.exception.AppException;

/**
 * Erreur signalée par le moteur HF.
 */
public class HFException extends AppException {

  public HFException(String message) {
    super(message);
  }
}
