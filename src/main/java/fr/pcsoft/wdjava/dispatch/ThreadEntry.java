package fr.pcsoft.wdjava.dispatch;

/* Entree nommee partagee entre threads (cle de getEntry / getOrCreateEntry). */
public final class ThreadEntry {
}
