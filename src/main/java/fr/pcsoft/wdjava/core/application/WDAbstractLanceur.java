package fr.pcsoft.wdjava.core.application;

/**
 * Lanceur du projet genere : init() initialise le projet, puis run() le lance.
 */
public abstract class WDAbstractLanceur
{
	public abstract void init();

	public abstract void run();
}
