package fr.pcsoft.wdjava.core.application;

/**
 * Nom historique de l'ecouteur du projet : les memes quatre evenements que ProjectEventListener.
 */
public interface EcouteurProjet extends ProjectEventListener
{
}
