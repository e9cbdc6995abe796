package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.FichierHF;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.cache.FieldDescriptor;
import fr.pcsoft.wdjava.database.hf.cache.HFException;
import fr.pcsoft.wdjava.database.hf.cache.HFSessionApi;
import fr.pcsoft.wdjava.jni.WDJNIException;

/**
 * Fonctions HF (fichiers de données de l'analyse).
 */
public class WDAPIHF {

	/**
	 * Le fichier de données de l'analyse de ce nom, sans tenir compte de la casse ni des accents.
	 */
	public static FichierHF getFichierSansCasseNiAccent(String nom) {
		for (FichierHF fichier : WDHF_Manager.getFichiersAnalyse()) {
			if (WDObjet.comparer(fichier.getNom(), nom, true) == 0) {
				return fichier;
			}
		}
		throw WDErreurManager.declencherErreur("Le fichier de données <" + nom + "> n'est pas décrit dans l'analyse <"
				+ WDProjet.getInstance().getNomAnalyseProjet() + ">.");
	}

	/**
	 * HCréationSiInexistant : crée le fichier de données dans le répertoire des données s'il n'existe pas.
	 */
	public static boolean hCreationSiInexistant(FichierHF fichier) {
		HFSessionApi session = null;
		try {
			session = WDHF_Manager.getSession();
			long handle = session.registerDescriptors(fichier.getNom(), new FieldDescriptor[0]);
			return session.createIfAbsent(handle, WDProjet.getInstance().getNomAnalyseProjet(),
					WDHF_Manager.getRepertoireDonnees().getPath(), "", 0);
		} catch (HFException e) {
			WDErreurManager.handleError(e);
		} catch (WDJNIException e) {
			WDHF_Manager.handleJniError(e, session);
		}
		return false;
	}
}
