/*
 * Adapts a JDBC-backed dialect: it normalises the database name before handing the connection to
 * the parent, maps driver error messages to numeric codes, and delegates most SQL generation to
 * static SqlGeneratorBase helpers. Fixed SQL and name fragments sit in the keywords table, which
 * is filled once at class load, and each method picks its fragments by index. queryLongValue and
 * isAutoIncrement run statements on the inherited connection, so connect must have succeeded
 * first. Their failures are recorded in the shared lastErrorCode and lastErrorMessage fields
 * instead of being thrown.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.ddl.SqlGeneratorBase;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Dialecte SQL s'appuyant sur une connexion JDBC.
 */
public class DefaultSqlDialect extends JdbcDialectBase implements SqlDialect {
	// Chaînes chiffrées utilisées par le dialecte
	private static final String[] keywords = {
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars("")),
			decodeString(stringToXorChars(""))
	};
	
	/**
	 * Rewrites the array in place by XOR with a key that repeats every five positions (indexes 0,
	 * 5, 10 share the first key, 1, 6, 11 the second, and so on), then returns the interned String
	 * of the result.
	 */
	private static String decodeString(char[] data) {
		char result;
		for (int i = 0, l = data.length; l > i; i++) {
			result = data[ i ];
			data[ i ] = (char) (result ^ (char) (0 == (i % 5)?29: (1 == (i % 5)?4: (2 == (i % 5)?3: (3 == (i % 5)?87: 88)))));
		}
		return new String(data).intern();
	}
	
	/**
	 * Only a one-character input has its single char XORed with 0x58 here, before decodeString
	 * applies its own key; longer inputs are returned unchanged as a char array.
	 */
	private static char[] stringToXorChars(String mess) {
		char[] cMess = mess.toCharArray();
		
		if (cMess.length == 1) {
			cMess[0] ^= (char) 0x58;
		}
		
		return cMess;
	}

	@Override
	protected int mapErrorCode(SQLException e) {
		// Lower-casing makes both tests ignore the message's case. The prefix test on keywords[6]
		// is checked before the substring test on keywords[7]; any other message maps to 99.
		String msgError = e.getMessage().toLowerCase();
		if (msgError.startsWith(keywords[6])) {
			return 70018;
		} else if (msgError.indexOf(keywords[7]) >= 0) {
			return 1;
		} else {
			return 99;
		}
	}

	@Override
	public boolean supportsFeature() {
		return true;
	}

	@Override
	public Object convertValue(Object value, int typeColonne) {
		return SqlGeneratorBase.convertValue(value, typeColonne);
	}

	@Override
	public String getTypeName(int type) {
		String res;
		switch (type) {
		// Types 42 and 44 share the name in keywords[8]; every other type code uses the parent
		// mapping.
		case 42:
		case 44:
			res = keywords[8];			
			break;
		default:
			res = super.getTypeName(type);
			break;
		}
		
		return res;
	}

	@Override
	public String buildColumnDefinition(TableDescriptor table, ColumnDescriptor column) {
		return SqlGeneratorBase.describeColumn(table, column);
	}

	@Override
	public int getLastErrorCode() {
		return lastErrorCode;
	}

	@Override
	public String buildStatement(String mess, String nomTable, String colonnes, String where, int nbEnreg) {
		return SqlGeneratorBase.buildConstraint(mess, nomTable, colonnes, where, nbEnreg);
		
	}

	@Override
	public String getDialectName() {
		return keywords[11];
	}

	@Override
	public boolean supportsIndexes() {
		return false;
	}

	@Override
	public String buildRangeStatement(String mess, String nomTable, String colonnes, String where, long lDebut, long lNb, String orderBy, boolean bAscendant) {
		return SqlGeneratorBase.buildSizedConstraint(mess, nomTable, colonnes, where, lDebut, lNb, orderBy, bAscendant);
	}

	@Override
	public boolean supportsForeignKeys() {
		return false;
	}

	@Override
	public boolean connect(String nomBDD, String login, String UID, String motDePasse, String mot_de_passe) {
		String mBaseCompletNom;
		// With an empty name, the file name comes from motDePasse, or else from the application
		// name plus the keywords[2] suffix, and a name without a dot also gets that suffix. For
		// example, "data" becomes "data" + keywords[2]. The resolved file name is written back
		// into motDePasse so the parent receives it, and keywords[1] is put in front to form the
		// full name.
		if (nomBDD.equals("")) {
			mBaseCompletNom = motDePasse;
			if (mBaseCompletNom.equals("")) {
				mBaseCompletNom = WDProjet.getInstance().getNomApplication() + keywords[2];						
			}			
			if (mBaseCompletNom.indexOf('.') == -1) {
				mBaseCompletNom += keywords[2];
			}
			motDePasse = mBaseCompletNom;
			mBaseCompletNom = keywords[1] + mBaseCompletNom;
		} else if (!nomBDD.toLowerCase().startsWith(keywords[0])) {
			mBaseCompletNom = keywords[1] + nomBDD;
		} else {
			mBaseCompletNom = nomBDD;
		}
		
		return super.connect(mBaseCompletNom, login, UID, motDePasse, mot_de_passe);
	}

	@Override
	public String[] buildCreateStatements(TableDescriptor table) {
		return SqlGeneratorBase.buildCreateStatements(table);
	}

	@Override
	public String quoteIdentifier(String identifier) {
		return SqlGeneratorBase.toClause(identifier);
	}

	@Override
	public long queryLongValue(TableDescriptor table, ColumnDescriptor column) {
		// Result: -1 if the query or the close fails, 0 when the result set has no row, otherwise
		// the long in the first column. The query text is keywords[10] + quoted column +
		// keywords[9] + quoted table.
		long iRet = -1;
		StringBuffer getMax = new StringBuffer();
		Statement stmt = null;
		getMax.append(keywords[10])
			.append(column.getName(true, this))
			.append(keywords[9])
			.append(table.getName(true, this));
		
		try {
			stmt = connection.createStatement();
			stmt.executeQuery(getMax.toString());
			if (stmt.getResultSet().next()) {
				iRet = stmt.getResultSet().getLong(1);				
			} else {
				iRet = 0;
			}
		} catch (SQLException e) {
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();				
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					lastErrorCode = e.getErrorCode();
					lastErrorMessage = e.getLocalizedMessage();				
					// Un échec de fermeture renvoie la valeur par défaut
					return -1;
				}
			}
		}
		return iRet;
	}

	@Override
	public boolean isAutoIncrement(TableDescriptor table, ColumnDescriptor column) {
		Statement stmt = null;
		boolean bRet = false;

		try {
			StringBuffer getAutoIncrement = new StringBuffer();
			getAutoIncrement.append(keywords[3])
				.append(column.getName(true, this))
				.append(keywords[5])
				.append(table.getName(true, this))
				.append(keywords[4]);
			stmt = connection.createStatement();
			stmt.executeQuery(getAutoIncrement.toString());
			// Only the result metadata is read, so no row is fetched; the answer is the first
			// column's auto-increment flag, or false after any SQLException.
			ResultSet dd = stmt.getResultSet();
			bRet = dd.getMetaData().isAutoIncrement(1);
		} catch (SQLException e) {
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();				
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					lastErrorCode = e.getErrorCode();
					lastErrorMessage = e.getLocalizedMessage();				
				}
			}
		}
		return bRet;
	}
}
