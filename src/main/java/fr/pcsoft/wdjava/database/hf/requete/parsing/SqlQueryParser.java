package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.SqlDialect;

/**
 * Analyseur des requetes SQL d'un dialecte.
 */
public abstract class SqlQueryParser
{
	protected final SqlDialect dialect;

	protected SqlQueryParser(SqlDialect dialect)
	{
		this.dialect = dialect;
	}
}
