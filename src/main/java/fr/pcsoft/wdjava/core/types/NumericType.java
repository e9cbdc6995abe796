package fr.pcsoft.wdjava.core.types;

/** Marque les types numeriques (cf. WDObjet.checkType). */
public interface NumericType
{
}
