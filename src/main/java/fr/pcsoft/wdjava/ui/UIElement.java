package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.HierarchicalControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

// Fenêtre, champ ou colonne dont le nom sert de noeud de persistance
public interface UIElement extends HierarchicalControl {
	boolean isColonne();
	boolean isChamp();
	WDFenetre getFenetreMere();
	void setNomNoeudPersistance(String sNom, int nTypeSupport);
}
