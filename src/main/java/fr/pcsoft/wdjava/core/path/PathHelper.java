package fr.pcsoft.wdjava.core.path;

/** Classe vide servant uniquement de paramètre au constructeur de {@link PathParser}. */
class PathHelper {}
