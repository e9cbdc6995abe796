package fr.pcsoft.wdjava.database.hf;

/**
 * Fichier de données décrit dans l'analyse du projet.
 */
public class FichierHF {
  private final String nom;

  public FichierHF(String nom) {
    this.nom = nom;
  }

  public String getNom() {
    return nom;
  }
}
