package fr.pcsoft.wdjava.ui.champs;

// Fenêtre ou champ dont la valeur est mémorisée d'une exécution à l'autre
public interface PersistentControl extends HierarchicalControl {
	long getQUID();
	String getChecksum();
	String getNomNoeudPersistance();
	void setNomNoeudPersistance(String sNom, int nTypeSupport);
	int getTypeSupportPersistance();
}
