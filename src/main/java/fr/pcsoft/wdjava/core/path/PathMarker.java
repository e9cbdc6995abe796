package fr.pcsoft.wdjava.core.path;

/** Interface marqueur. */
public interface PathMarker {
}
