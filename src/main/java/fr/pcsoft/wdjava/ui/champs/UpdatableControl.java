package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

// Champ dont l'affichage se met à jour depuis le thread principal
public interface UpdatableControl {
	boolean isReleased();
	void updateUI_WL(WDObjet[] values);
}
