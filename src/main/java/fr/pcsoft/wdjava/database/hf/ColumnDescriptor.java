package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.database.dialect.JdbcDialectBase;

import java.util.LinkedHashMap;

/**
 * Description d'une colonne : nom, type, longueur, valeur par defaut, options, index et references.
 */
public class ColumnDescriptor
{
	public static final int NULLABLE = 1;
	public static final int OPTIONAL = 2;
	public static final int AUTO_INCREMENT = 4;
	public static final int PRIMARY_KEY = 8;
	public static final int UNIQUE = 16;
	public static final int INDEXED = 32;
	public static final int VIRTUAL = 64;
	public static final int DEFAULT_IGNORED = 128;

	private final String name;
	private final int type;
	private final int length;
	private final int flags;
	private Object defaultValue = null;
	private int indexType = 0;
	private final LinkedHashMap<String, ColumnDescriptor> references = new LinkedHashMap<String, ColumnDescriptor>();

	public ColumnDescriptor(String name, int type, int length, int flags)
	{
		this.name = name;
		this.type = type;
		this.length = length;
		this.flags = flags;
	}

	/** Nom de la colonne, entre les delimiteurs d'identifiant du dialecte si bQuote. */
	public String getName(boolean bQuote, JdbcDialectBase dialect)
	{
		String q = (bQuote && dialect != null) ? dialect.getIdentifierQuote() : "";
		return q + name + q;
	}

	public int getDataType()
	{
		return type;
	}

	public int getType()
	{
		return getDataType();
	}

	public int getLength()
	{
		return length;
	}

	public int getSize()
	{
		return getLength();
	}

	public Object getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	/** 0 : sans index, 1 et 2 : les genres d'index du dialecte. */
	public int getIndexType()
	{
		return indexType;
	}

	public void setIndexType(int indexType)
	{
		this.indexType = indexType;
	}

	/** Colonnes composant une cle composee, dans l'ordre de l'ajout. */
	public LinkedHashMap<String, ColumnDescriptor> getReferences()
	{
		return references;
	}

	public boolean isForeignKey()
	{
		return !references.isEmpty();
	}

	/** Une cle composee n'est pas une colonne de la table. */
	public boolean isVirtual()
	{
		return (flags & VIRTUAL) != 0 || isForeignKey();
	}

	public boolean isNullable()
	{
		return (flags & NULLABLE) != 0;
	}

	public boolean isOptional()
	{
		return (flags & OPTIONAL) != 0;
	}

	public boolean isAutoIncrement()
	{
		return (flags & AUTO_INCREMENT) != 0;
	}

	public boolean isPrimaryKey()
	{
		return (flags & PRIMARY_KEY) != 0;
	}

	public boolean isUnique()
	{
		return (flags & UNIQUE) != 0;
	}

	public boolean isIndexed()
	{
		return (flags & INDEXED) != 0;
	}

	public boolean isDefaultIgnored()
	{
		return (flags & DEFAULT_IGNORED) != 0;
	}
}
