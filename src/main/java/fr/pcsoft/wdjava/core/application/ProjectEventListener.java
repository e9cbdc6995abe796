package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des evenements du projet (changement de titre, de charset, memoire basse, fermeture).
 */
public interface ProjectEventListener
{
	void onChangementTitre(String nouveauTitre);

	void onFermetureProjet();

	void onCharsetChanged(String newCharset);

	void onLowMemory();
}
