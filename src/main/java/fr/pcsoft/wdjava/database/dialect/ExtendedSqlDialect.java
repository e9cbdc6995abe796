/*
 * Generates SQL text for a JDBC dialect from fixed fragments held in sqlFragments and
 * formatPattern, both filled once in the static block. Table creation runs from
 * buildCreateStatements into buildColumnDefinition for each column, which picks a type fragment by
 * numeric column type and then adds default and not-null parts. Column constraints from the
 * inherited buildColumnConstraint follow the CREATE statement in the returned array. Selection
 * text comes from buildStatement, which buildRangeStatement reuses only for ranges starting at
 * zero. connect lowers transaction isolation after the parent connects, and failures in
 * queryLongValue go to the shared lastErrorCode and lastErrorMessage fields.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;
import fr.pcsoft.wdjava.database.hf.requete.parsing.BasicSqlQueryParser;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlQueryParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Dialecte SQL fournissant des utilitaires pour la génération de requêtes SQL
 * et de définitions de colonnes.
 */
public class ExtendedSqlDialect extends JdbcDialectBase implements SqlDialect {

    // ========== Chaînes chiffrées ==========

    private static final String formatPattern;
    /**
     * Indexed by position: every method below picks fragments by a fixed index, so reordering
     * entries changes the SQL produced.
     */
    private static final String[] sqlFragments;

    /**
     * Bloc d'initialisation statique.
     * Déchiffre toutes les chaînes au chargement de la classe.
     */
    static {
        // Runs once when the class loads, so every static and instance method can index these
        // fields without a null check.
        sqlFragments = new String[] {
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
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
                decodeString(stringToXorChars("")),
        };

        // Décodage du pattern de formatage des identifiants
        formatPattern = decodeString(stringToXorChars(""));
    }

    /**
     * Construit une clause SQL personnalisée selon un type donné.
     * 
     * @param nom       Le nom de l'élément à utiliser dans la clause
     * @param typeQuery Le type de colonne concerné
     * @return La clause SQL construite, vide si le type n'est pas géré
     */
    public static String buildClause(String nom, int typeQuery) {
        // For type 14 the result is sqlFragments[32] + nom + sqlFragments[29], and for type 34 it
        // is sqlFragments[31] + nom + sqlFragments[28]; nom is inserted as given, without quoting.
        StringBuffer query = new StringBuffer();

        switch (typeQuery) {
            case 11:
                query.append(sqlFragments[27])
                        .append(nom)
                        .append(sqlFragments[30]);
                break;
            case 14:
                query.append(sqlFragments[32])
                        .append(nom)
                        .append(sqlFragments[29]);
                break;
            case 34:
                query.append(sqlFragments[31])
                        .append(nom)
                        .append(sqlFragments[28]);
                break;
            default:
                break;
        }

        return query.toString();
    }

    /**
     * Décode une chaîne de caractères chiffrée par XOR.
     * 
     * @param data Tableau de caractères chiffrés
     * @return Chaîne déchiffrée
     */
    private static String decodeString(char[] data) {
        // XORs each char in place with a key chosen by index modulo 5, so positions 0, 5, 10 share
        // one key, and returns the interned result.
        for (int i = 0, l = data.length; l > i; i++) {
            char currentChar = data[i];
            int key = (int) (i % 5 == 0 ? 8
                    : (i % 5 == 1 ? 47 : (i % 5 == 2 ? 78 : (i % 5 == 3 ? 109 : 44))));
            data[i] = (char) (currentChar ^ key);
        }
        return new String(data).intern();
    }

    /**
     * Convertit une chaîne en tableau de caractères, le premier étant chiffré
     * par XOR si la chaîne fait un seul caractère.
     * 
     * @param mess Message à convertir
     * @return Tableau de caractères
     */
    private static char[] stringToXorChars(String mess) {
        // Only a one-character input is altered here, with its char XORed by 0x2C before
        // decodeString applies its own key.
        final char[] cMess = mess.toCharArray();
        // Clé XOR constante pour le chiffrement symétrique
        if (cMess.length == 1) {
            cMess[0] = (char) (cMess[0] ^ 0x2C);
        }
        return cMess;
    }

    // ========== Implémentation SQL spécifique ==========

    @Override
    protected Object readTimestamp(ColumnDescriptor column, ResultSet definitions, int offsetColumn) throws SQLException {
        // Reads the value as a JDBC Timestamp at the given position; the column descriptor plays
        // no part.
        return definitions.getTimestamp(offsetColumn);
    }

    @Override
    public String getTypeName(int typeBase) {
        String res;

        // Types 50/51 and 54/55 are paired onto two fragments; all other codes use the parent
        // naming.
        switch (typeBase) {
            case 50:
            case 51:
                res = sqlFragments[22];
                break;
            case 54:
            case 55:
                res = sqlFragments[21];
                break;
            default:
                res = super.getTypeName(typeBase);
                break;
        }
        return res;
    }

    @Override
    public String buildColumnDefinition(TableDescriptor table, ColumnDescriptor column) {
        // The definition is the quoted column name, a space, then at most one type fragment chosen
        // by the column type.
        StringBuffer definition = new StringBuffer("");
        definition.append(column.getName(true, this)).append(" ");

        // Type SQL selon le type de la colonne
        switch (column.getType()) {
            // Types 2, 39 and 28 append the column size after their fragment. Several codes share
            // a fragment: 11, 14 and 34 all give sqlFragments[8], and 25, 27 and 35 give
            // sqlFragments[11]. A type with no case adds no type text.
            case 2:
            case 39:
                definition.append(sqlFragments[18])
                        .append(column.getSize())
                        .append("");
                break;
            case 3:
                definition.append(sqlFragments[4]);
                break;
            case 4:
                definition.append(sqlFragments[14]);
                break;
            case 5:
                definition.append(sqlFragments[1]);
                break;
            case 6:
                definition.append(sqlFragments[2]);
                break;
            case 7:
            case 41:
                definition.append(sqlFragments[0]);
                break;
            case 9:
                definition.append(sqlFragments[4]);
                break;
            case 11:
                definition.append(sqlFragments[8]);
                break;
            case 12:
                definition.append(sqlFragments[5]);
                break;
            case 14:
                definition.append(sqlFragments[8]);
                break;
            case 17:
                definition.append(sqlFragments[16]);
                break;
            case 24:
                definition.append(sqlFragments[17]);
                break;
            case 25:
                definition.append(sqlFragments[11]);
                break;
            case 26:
                definition.append(sqlFragments[1]);
                break;
            case 27:
                definition.append(sqlFragments[11]);
                break;
            case 28:
                definition.append(sqlFragments[10])
                        .append(column.getSize())
                        .append("");
                break;
            case 29:
            case 40:
                definition.append(sqlFragments[9]);
                break;
            case 30:
                definition.append(sqlFragments[12]);
                break;
            case 34:
                definition.append(sqlFragments[8]);
                break;
            case 35:
                definition.append(sqlFragments[11]);
                break;
            case 36:
                definition.append(sqlFragments[3]);
                break;
            case 37:
                definition.append(sqlFragments[7]);
                break;
            case 38:
                definition.append(sqlFragments[13]);
                break;
        }
        // Gestion des valeurs par défaut
        if (column.getDefaultValue() != null && !column.isDefaultIgnored()) {
            definition.append(sqlFragments[15])
                    .append(formatDefaultValue(column, column.getDefaultValue(), 0));
        }

        // Gestion de la nullabilité
        if (!column.isNullable() && !column.isOptional()) {
            definition.append(sqlFragments[6]);
        }

        return definition.toString();
    }

    @Override
    public String[] buildCreateStatements(TableDescriptor table) {

        String query;
        int index = 0;
        final ArrayList<String> liste = new ArrayList<String>();
        // The CREATE text starts with sqlFragments[19] followed by the quoted table name.
        final StringBuffer creationTable = new StringBuffer(sqlFragments[19]);
        creationTable.append(table.getName(true, this))
                .append("");
        // Ajout de chaque colonne au fur et à mesure
        for (ColumnDescriptor column : table.getColumns().values()) {
            if (!column.isVirtual()) {
                creationTable.append(buildColumnDefinition(table, column));
                creationTable.append(sqlFragments[20]);
            }

            final String constraint = buildColumnConstraint(table, column);
            if (constraint != null && !constraint.equals("")) {
                liste.add(constraint);
            }
        }
        // on retire la dernière virgule
        query = creationTable.toString().trim();
        // Mise à jour de la liste contenant les statements de création & d'ajout de
        // contrainte
        liste.add(0, (query.lastIndexOf(',') == query.length() - 1 ? query.substring(0, query.length() - 1) : query)
                + "");
        // The CREATE statement is inserted at index 0, ahead of every constraint. It loses its
        // last character only when that character is a comma, so "A, B," becomes "A, B".
        liste.trimToSize();

        // Construction du résultat final
        String[] resultat = new String[liste.size()];
        // Copies the list in order, so element 0 of the result is always the CREATE statement and
        // any constraints follow in column order.
        Iterator<String> it = liste.iterator();
        while (it.hasNext()) {
            resultat[index] = it.next();
            index++;
        }

        return resultat;
    }

    @Override
    public String buildAliasClause(String nom, String alias) {
        // The result is sqlFragments[23] + alias + [24] + nom + [25] + alias + [26], with the
        // alias appearing twice.
        StringBuffer requete = new StringBuffer(sqlFragments[23]);
        requete.append(alias)
                .append(sqlFragments[24])
                .append(nom)
                .append(sqlFragments[25])
                .append(alias)
                .append(sqlFragments[26]);
        return requete.toString();
    }

    @Override
    public boolean supportsForeignKeys() {
        return false;
    }

    @Override
    public String buildStatement(String mess, String nomTable, String colonnes, String where, int nbEnreg) {
        StringBuffer requete = new StringBuffer("");
        // A count of -1 or below selects sqlFragments[34] with no number. A count of 0 or more
        // follows sqlFragments[36]; for example, 10 gives sqlFragments[36] + "10". After that,
        // mess, sqlFragments[35], the table, the columns and the where text are appended as given,
        // so callers supply any separators.
        if (nbEnreg > -1) {
            requete.append(sqlFragments[36])
                    .append(nbEnreg);
        } else {
            requete.append(sqlFragments[34]);
        }
        requete.append(mess)
                .append(sqlFragments[35])
                .append(nomTable)
                .append(colonnes)
                .append(where);

        return requete.toString();
    }

    @Override
    public String buildRangeStatement(String mess, String nomTable, String colonnes, String where, long lDebut, long lNb,
            String orderBy, boolean bAscendant) {
        // Only a start of zero is handled: lNb becomes the row count passed to buildStatement, and
        // orderBy and bAscendant are not used. Any other start returns an empty string.
        if (lDebut == 0) {
            return buildStatement(mess, nomTable, colonnes, where, (int) lNb);
        } else {
            return "";
        }
    }

    public String getSchemaPrefix() {
        return sqlFragments[39];
    }

    @Override
    public boolean connect(String nomBDD, String login, String UID, String motDePasse, String mot_de_passe) {
        boolean bRet = super.connect(nomBDD, login, UID, motDePasse, mot_de_passe);
        if (bRet) {
            try {
                // Isolation is changed only after the parent connect succeeds and only if the
                // database metadata reports support for read-uncommitted. A failure here is
                // reported but does not change the returned value.
                if (connection != null && connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
                    connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
                }
            } catch (SQLException e) {
                // The message joins two catalog entries with a newline: one built from the
                // database name and login, the other from the login, the vendor error code and the
                // exception message.
                WDErreurManager.signalerErreur(MessageCatalog.getMessage(sqlFragments[38], nomBDD, login)
                        + "\n"
                        + MessageCatalog.getMessage(sqlFragments[37], login, String.valueOf(e.getErrorCode()),
                                e.getMessage()));
            }
        }
        return bRet;
    }

    @Override
    public boolean executeWithParams(String sql, Object[] valeurs) {
        // Delegates directly to the parent implementation.
        return super.executeWithParams(sql, valeurs);
    }

    @Override
    public boolean supportsFeature() {
        return false;
    }

    @Override
    public String quoteIdentifier(String identifier) {
        // If the quote from getIdentifierQuote is non-empty, and the identifier both starts and
        // ends with it and is longer than one character, one character is cut from each end; for
        // example, with quote " the identifier "T" becomes T. The bare name and the original
        // identifier fill formatPattern as its two arguments.
        String prefixe = getIdentifierQuote();
        String nomNoBrackets = (prefixe == null || prefixe.equals("") ||
                !identifier.startsWith(prefixe) ||
                !identifier.endsWith(prefixe) ||
                identifier.length() <= 1) ?
                        identifier
                        : identifier.substring(1, identifier.length() - 1);
        return StringEscaper.format(formatPattern, new String[] { nomNoBrackets, identifier });
    }

    @Override
    public long queryLongValue(TableDescriptor table, ColumnDescriptor column) {
        // Result: -1 if the query or the close fails, 0 when no row is returned, otherwise the
        // first column as a long; the text is sqlFragments[40] + quoted column + [41] + quoted
        // table.
        long iRet = -1;
        StringBuffer getMax = new StringBuffer();
        Statement stmt = null;
        getMax.append(sqlFragments[40])
                .append(column.getName(true, this))
                .append(sqlFragments[41])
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
        // Always false, without querying the database.
        return false;
    }

    @Override
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    @Override
    public Object getDefaultValue() {
        // Ce dialecte ne retourne jamais de valeur par défaut
        return null;
    }

    @Override
    public String getDialectName() {
        return sqlFragments[33];
    }
    
    @Override
    public SqlQueryParser createParser() {
        // Each call creates a new parser bound to this dialect.
        return new BasicSqlQueryParser(this);
    }    
}
