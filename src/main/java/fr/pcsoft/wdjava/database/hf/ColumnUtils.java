package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.dialect.JdbcDialectBase;

/**
 * Instructions SQL qui accompagnent la creation d'une table.
 */
public final class ColumnUtils
{
	private ColumnUtils()
	{
	}

	/** Creation de l'index d'une colonne indexee (unique pour une cle ou une colonne unique). */
	public static String buildExtraStatement(TableDescriptor table, ColumnDescriptor column)
	{
		JdbcDialectBase dialect = table.getFormatter();
		return "CREATE " + ((column.isPrimaryKey() || column.isUnique()) ? "UNIQUE " : "") + "INDEX "
			+ table.getName(false, null) + "_" + column.getName(false, null)
			+ " ON " + table.getName(true, dialect) + " (" + column.getName(true, dialect) + ")";
	}
}
