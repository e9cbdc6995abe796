package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.dispatch.ThreadOwner;

// Fenêtre : possède les threads lancés depuis ses traitements
public interface Window extends ThreadOwner {
}
