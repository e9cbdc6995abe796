package fr.pcsoft.wdjava.core.context;

// Contexte d'exécution d'un thread (le contexte d'appel WLangage)
public interface ExecutionContext {
}
