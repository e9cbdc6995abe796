package fr.pcsoft.wdjava.core;

/**
 * Source des correspondances entre langues, locales et jeux de caractères.
 */
public interface LocaleSource
{
}
