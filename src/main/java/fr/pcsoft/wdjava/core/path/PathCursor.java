package fr.pcsoft.wdjava.core.path;

/** Position courante d'un {@link PathNavigator}. */
public interface PathCursor {
}
