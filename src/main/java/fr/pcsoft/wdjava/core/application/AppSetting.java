package fr.pcsoft.wdjava.core.application;

/**
 * Groupes de paramètres de l'application : chacun est lu dans le fichier "<nom>.properties" livré avec le code.
 */
public enum AppSetting {
	BUILD("build");

	final String fichier;

	AppSetting(String nom) {
		fichier = nom + ".properties";
	}
}
