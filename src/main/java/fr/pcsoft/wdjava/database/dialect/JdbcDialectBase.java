package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnUtils;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlQueryParser;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Base des dialectes SQL s'appuyant sur une connexion JDBC.
 */
public abstract class JdbcDialectBase implements SqlDialect
{
	protected Connection connection = null;
	protected int lastErrorCode = 0;
	protected String lastErrorMessage = null;

	public abstract String buildColumnDefinition(TableDescriptor table, ColumnDescriptor column);

	public abstract String[] buildCreateStatements(TableDescriptor table);

	public abstract String buildStatement(String mess, String nomTable, String colonnes, String where, int nbEnreg);

	public abstract String buildRangeStatement(String mess, String nomTable, String colonnes, String where, long lDebut, long lNb, String orderBy, boolean bAscendant);

	public abstract String quoteIdentifier(String identifier);

	public abstract long queryLongValue(TableDescriptor table, ColumnDescriptor column);

	public abstract boolean isAutoIncrement(TableDescriptor table, ColumnDescriptor column);

	public abstract boolean supportsFeature();

	/** Ouvre la connexion JDBC sur l'URL nomBDD, avec l'utilisateur login et le mot de passe mot_de_passe. */
	public boolean connect(String nomBDD, String login, String UID, String motDePasse, String mot_de_passe)
	{
		Properties infos = new Properties();
		if (login != null && !login.equals(""))
		{
			infos.put("user", login);
		}
		if (mot_de_passe != null && !mot_de_passe.equals(""))
		{
			infos.put("password", mot_de_passe);
		}
		try
		{
			connection = DriverManager.getConnection(nomBDD, infos);
			return true;
		}
		catch (SQLException e)
		{
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/** Execute une requete dont les valeurs sont passees en parametres. */
	public boolean executeWithParams(String sql, Object[] valeurs)
	{
		try (PreparedStatement stmt = connection.prepareStatement(sql))
		{
			for (int i = 0; valeurs != null && i < valeurs.length; i++)
			{
				stmt.setObject(i + 1, valeurs[i]);
			}
			stmt.execute();
			return true;
		}
		catch (SQLException e)
		{
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
	}

	/** Delimiteur des identifiants de la base connectee, vide sans connexion. */
	public String getIdentifierQuote()
	{
		try
		{
			return connection == null ? "" : connection.getMetaData().getIdentifierQuoteString().trim();
		}
		catch (SQLException e)
		{
			return "";
		}
	}

	/** Litteral SQL d'une valeur : nombre tel quel, booleen en 1/0, sinon texte entre apostrophes. */
	public String formatDefaultValue(ColumnDescriptor column, Object value, int nOption)
	{
		if (value instanceof Number)
		{
			return value.toString();
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value) ? "1" : "0";
		}
		return "'" + CoreUtils.escapeLiteral(String.valueOf(value)) + "'";
	}

	public Object convertValue(Object value, int typeColonne)
	{
		return value;
	}

	public String getTypeName(int type)
	{
		return "";
	}

	/** Instruction a executer apres la creation de la table pour une colonne (son index), sinon null. */
	public String buildColumnConstraint(TableDescriptor table, ColumnDescriptor column)
	{
		return column.isIndexed() ? ColumnUtils.buildExtraStatement(table, column) : null;
	}

	public String buildAliasClause(String nom, String alias)
	{
		return nom + " " + alias;
	}

	protected Object readTimestamp(ColumnDescriptor column, ResultSet definitions, int offsetColumn) throws SQLException
	{
		return definitions.getObject(offsetColumn);
	}

	/** Code d'erreur du runtime pour une erreur du serveur. */
	protected int mapErrorCode(SQLException e)
	{
		return 99;
	}

	/** Code d'erreur du runtime pour la derniere erreur du serveur. */
	public int mapErrorCode()
	{
		return mapErrorCode(new SQLException(lastErrorMessage == null ? "" : lastErrorMessage, null, lastErrorCode));
	}

	public int getLastErrorCode()
	{
		return lastErrorCode;
	}

	public Object getDefaultValue()
	{
		return null;
	}

	public String getDialectName()
	{
		return "";
	}

	public boolean supportsForeignKeys()
	{
		return true;
	}

	public boolean supportsIndexes()
	{
		return true;
	}

	public SqlQueryParser createParser()
	{
		return null;
	}
}
