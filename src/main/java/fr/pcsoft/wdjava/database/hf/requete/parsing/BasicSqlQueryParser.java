package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlDialect;

/**
 * Analyseur de requetes sans particularite de dialecte.
 */
public class BasicSqlQueryParser extends SqlQueryParser
{
	public BasicSqlQueryParser(SqlDialect dialect)
	{
		super(dialect);
	}
}
