package fr.pcsoft.wdjava.jni;

/**
 * Jauge de progression passée au code natif pour les opérations longues (sauvegarde, réindexation...).
 */
public class WDJaugeJNI {
}
