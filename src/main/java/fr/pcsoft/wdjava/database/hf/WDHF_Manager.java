package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.cache.HFException;
import fr.pcsoft.wdjava.database.hf.cache.HFSession;
import fr.pcsoft.wdjava.database.hf.cache.HFSessionApi;
import fr.pcsoft.wdjava.jni.WDJNIException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Gestionnaire HF du projet : la session ouverte sur le moteur et les fichiers de données de
 * l'analyse (ressource /analyse/<nom de l'analyse>.txt, un fichier par ligne).
 */
public class WDHF_Manager {
  private static HFSessionApi session = null;
  private static List<FichierHF> fichiers = null;

  /**
   * Répertoire des fichiers de données : celui des données de l'application.
   */
  public static File getRepertoireDonnees() {
    return WDAppManager.getContext().getFilesDir();
  }

  public static synchronized HFSessionApi getSession() throws HFException, WDJNIException {
    if (session == null) {
      session = new HFSession(new HFContext(getRepertoireDonnees()));
    }
    return session;
  }

  public static synchronized List<FichierHF> getFichiersAnalyse() {
    if (fichiers == null) {
      fichiers = new ArrayList<FichierHF>();
      InputStream in = WDHF_Manager.class.getResourceAsStream("/analyse/" + WDProjet.getInstance().getNomAnalyseProjet() + ".txt");
      if (in != null) {
        try (BufferedReader lecteur = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
          for (String ligne; (ligne = lecteur.readLine()) != null;) {
            ligne = ligne.trim();
            if (!ligne.isEmpty() && !ligne.startsWith("#")) {
              fichiers.add(new FichierHF(ligne));
            }
          }
        } catch (IOException e) {
          WDErreurManager.handleError(e);
        }
      }
    }
    return fichiers;
  }

  /**
   * Le moteur HF n'est pas chargé : la session est abandonnée (la suivante sera recréée) et l'erreur
   * est signalée.
   */
  public static synchronized void handleJniError(WDJNIException erreur, HFSessionApi sessionErreur) {
    if (sessionErreur == session) {
      session = null;
    }
    WDErreurManager.handleError(erreur);
  }
}
