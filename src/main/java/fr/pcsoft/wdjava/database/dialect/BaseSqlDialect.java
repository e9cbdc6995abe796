package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

/**
 * Base des generateurs SQL d'un serveur.
 */
public abstract class BaseSqlDialect extends JdbcDialectBase
{
	public abstract String getAutoIncrementKeyword();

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
