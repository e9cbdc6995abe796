package fr.pcsoft.wdjava.core.binding;

/** Elément à l'origine d'une erreur de binding. */
public interface ErrorSource {
}
