package fr.pcsoft.wdjava.core;

// Champ d'une fenêtre, cherché parmi un composant et ses parents
public interface ControlElement {
}
