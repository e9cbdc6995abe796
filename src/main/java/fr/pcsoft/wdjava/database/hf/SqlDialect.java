package fr.pcsoft.wdjava.database.hf;

/**
 * Type commun des dialectes SQL : les generateurs (methodes statiques) et les dialectes JDBC.
 */
public interface SqlDialect
{
}
