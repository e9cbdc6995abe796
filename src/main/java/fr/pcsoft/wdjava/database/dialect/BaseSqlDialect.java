package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

/**
 * Base des generateurs SQL d'un serveur : leurs noms d'operations repris par ceux des dialectes JDBC.
 */
public abstract class BaseSqlDialect extends JdbcDialectBase
{
	public abstract String describeColumn(TableDescriptor pTableDesc, ColumnDescriptor pFieldDesc);

	public abstract String buildConstraint(String pFieldName, String pTableName, String pConstraintName, String pWhere, int pLimit);

	public abstract String buildSizedConstraint(String pFieldName, String pTableName, String pConstraintName, String pWhere, long pStart, long pCount, String pOrderBy, boolean pAscending);

	public abstract long getNextValue(TableDescriptor pTableDesc, ColumnDescriptor pFieldDesc);

	public abstract boolean isSupported();

	public abstract String getAutoIncrementKeyword();

	@Override
	public String buildColumnDefinition(TableDescriptor table, ColumnDescriptor column)
	{
		return describeColumn(table, column);
	}

	@Override
	public String buildStatement(String mess, String nomTable, String colonnes, String where, int nbEnreg)
	{
		return buildConstraint(mess, nomTable, colonnes, where, nbEnreg);
	}

	@Override
	public String buildRangeStatement(String mess, String nomTable, String colonnes, String where, long lDebut, long lNb, String orderBy, boolean bAscendant)
	{
		return buildSizedConstraint(mess, nomTable, colonnes, where, lDebut, lNb, orderBy, bAscendant);
	}

	@Override
	public long queryLongValue(TableDescriptor table, ColumnDescriptor column)
	{
		return getNextValue(table, column);
	}

	@Override
	public boolean supportsFeature()
	{
		return isSupported();
	}

	/** Noms des colonnes de la table, separes par des virgules. */
	public String joinColumnNames(TableDescriptor pTableDesc)
	{
		StringBuilder sb = new StringBuilder();
		for (ColumnDescriptor col : pTableDesc.getColumns().values())
		{
			sb.append(sb.length() > 0 ? ", " : "").append(col.getName(true, this));
		}
		return sb.toString();
	}

	/** Execute la requete pQuery (le dialecte y ajoute sa limite de pLimit lignes). */
	public boolean executeWithLimit(String pQuery, int pLimit)
	{
		return executeWithParams(pQuery, null);
	}
}
