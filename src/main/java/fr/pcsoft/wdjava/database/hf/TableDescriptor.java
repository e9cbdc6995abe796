package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.dialect.JdbcDialectBase;

import java.util.LinkedHashMap;

/**
 * Description d'une table : son nom, ses colonnes dans l'ordre de leur declaration et le dialecte
 * qui met en forme ses valeurs.
 */
public class TableDescriptor
{
	private final String name;
	private final JdbcDialectBase formatter;
	private final LinkedHashMap<String, ColumnDescriptor> columns = new LinkedHashMap<String, ColumnDescriptor>();

	public TableDescriptor(String name, JdbcDialectBase formatter)
	{
		this.name = name;
		this.formatter = formatter;
	}

	public TableDescriptor addColumn(ColumnDescriptor column)
	{
		columns.put(column.getName(false, null), column);
		return this;
	}

	public LinkedHashMap<String, ColumnDescriptor> getColumns()
	{
		return columns;
	}

	public JdbcDialectBase getFormatter()
	{
		return formatter;
	}

	public String getName(boolean bQuote, JdbcDialectBase dialect)
	{
		String q = (bQuote && dialect != null) ? dialect.getIdentifierQuote() : "";
		return q + name + q;
	}

	/** Vrai si la cle de la table est composee de plusieurs colonnes. */
	public boolean isCompositeKey()
	{
		for (ColumnDescriptor column : columns.values())
		{
			if (column.isForeignKey())
			{
				return true;
			}
		}
		return false;
	}
}
