package fr.pcsoft.wdjava.ui.champs;

// Élément placé dans la hiérarchie d'une fenêtre : son nom et son conteneur
public interface HierarchicalControl {
	String getName();
	HierarchicalControl getPere();
	boolean isFenetre();
}
