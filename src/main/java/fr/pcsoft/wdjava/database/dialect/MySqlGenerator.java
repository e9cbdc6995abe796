/*
 * Generates MySQL table definitions and query text from table and column descriptors, and runs
 * small metadata queries over the inherited connection. buildCreateStatements calls
 * buildColumnDefinition for each column while collecting key and index clauses in a second buffer,
 * then joins the two. isAutoIncrement and queryLongValue store any SQLException's code and message
 * in the inherited lastErrorCode and lastErrorMessage fields, and mapErrorCode later turns that
 * last stored code into a generic code. So mapErrorCode only gives a meaningful answer after one
 * of these calls has failed.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class MySqlGenerator extends BaseSqlDialect implements SqlDialect
{
  /**
   * Decoded once at class load through prep then dec; the methods below reach the SQL keywords
   * they need only by these fixed indexes, so reordering entries changes the generated SQL.
   */
  private static final String[] TOK =
    new String[]
      {
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep("")),
        dec(prep(""))
      };

  // XOR-decodes a string table entry
  private static String dec(final char[] pIn)
  {
    final char[] ach = pIn;
    final int nLen = ach.length;

    for (int i = 0; nLen > i; i++)
    {
      final char ch = ach[i];

      final int c;
      switch (i%5)
      {
        case 3:
          c = 1;
          break;
        case 2:
          c = 49;
          break;
        case 1:
          c = 113;
          break;
        case 0:
          c = 22;
          break;
        default:
          c = 10;
      }
      ach[i] = (char)(ch^c);
    }

    return new String(ach).intern();
  }

  /**
   * A one-char array gets an extra XOR with 10 before dec applies its index-0 key 22, a net key of
   * 28.
   */
  private static char[] prep(String pIn)
  {
    char[] ac = pIn.toCharArray();
    if (ac.length==1)
    {
      ac[0] ^= 10;
    }
    return ac;
  }

  @Override
  public String buildColumnDefinition(final TableDescriptor pTableDesc,
                               final ColumnDescriptor pFieldDesc)
  {
    // Cleared for types whose SQL form cannot carry a default; the default is then left out, and
    // the auto-increment suffix may still be added.
    boolean useDefaultValue = true;
    final StringBuffer sb = new StringBuffer("");
    sb.append(pFieldDesc.getName(true, this)).append(" ");

    int fieldSize;

    // Type codes not listed add nothing after the column name, so the definition is only the name
    // and a space plus any default or auto-increment part.
    switch (pFieldDesc.getDataType())
    {
      case 2:
      case 39:
        fieldSize = pFieldDesc.getLength();
        // Text longer than 256 switches to the TOK[26] form and drops the default: length 300
        // gives TOK[26] with no default, while length 100 gives TOK[30], then 100.
        if (fieldSize>256)
        {
          sb.append(TOK[26]);
          useDefaultValue = false;
        }
        else
        {
          sb.append(TOK[30]).append(fieldSize).append("");
        }
      break;
      case 3:
        sb.append(TOK[32]);
        break;
      case 4:
        sb.append(TOK[24]);
        break;
      case 5:
        sb.append(TOK[17]);
        break;
      case 6:
        sb.append(TOK[25]);
        break;
      case 7:
      case 41:
        sb.append(TOK[27]);
        break;
      case 9:
        sb.append(TOK[15]);
        break;
      case 11:
        sb.append(TOK[33]);
        break;
      case 12:
        sb.append(TOK[21]);
        break;
      case 14:
        sb.append(TOK[37]);
        break;
      case 17:
        sb.append(TOK[16]);
        break;
      case 24:
        sb.append(TOK[23]);
        useDefaultValue = false;
        break;
      case 25:
        sb.append(TOK[22]);
        break;
      case 26:
        sb.append(TOK[34]);
        break;
      case 27:
        sb.append(TOK[28]);
        break;
      case 28:
        sb.append(TOK[30]).append(pFieldDesc.getLength()).append("");
        break;
      case 29:
      case 40:
        sb.append(TOK[19]);
        break;
      case 30:
        sb.append(TOK[18]);
        break;
      case 34:
        sb.append(TOK[29]);
        break;
      case 35:
        sb.append(TOK[17]);
        break;
      case 36:
        sb.append(TOK[31]);
        break;
      case 37:
        sb.append(TOK[24]);
        break;
      case 38:
        sb.append(TOK[36]);
        useDefaultValue = false;
        break;
    }
    // Only one of default and auto-increment is written; a column with a suppressed default but
    // flagged auto-increment takes the else branch and gets TOK[35].
    if (pFieldDesc.getDefaultValue() != null && useDefaultValue)
    {
      sb.append(TOK[20]).append(formatDefaultValue(pFieldDesc,
                                                   pFieldDesc.getDefaultValue(),
                                                   0));
    }
    else if (pFieldDesc.isAutoIncrement())
    {
      sb.append(TOK[35]);
    }
    return sb.toString();
  }

  @Override
  public String buildStatement(final String pFieldName,
                                final String pTableName,
                                final String pConstraintName,
                                final String pWhere,
                                final int pLimit)
  {
    final StringBuffer sb = new StringBuffer("");
    sb.append(TOK[4]).append(pFieldName).append(TOK[0]).append(pTableName).append(
      pConstraintName).append(
      pWhere);

    // A limit of 0 is still appended here, unlike executeWithLimit, which appends only for a limit
    // above 0.
    if (pLimit > -1)
    {
      sb.append(TOK[3]).append(pLimit);
    }

    return sb.toString();
  }

  @Override
  public String buildRangeStatement(final String pFieldName,
                                     final String pTableName,
                                     final String pConstraintName,
                                     final String pWhere,
                                     final long pStart,
                                     final long pCount,
                                     final String pOrderBy,
                                     final boolean pAscending)
  {
    final StringBuffer sb = new StringBuffer("");
    // Start and count are written in that order, separated by TOK[8].
    sb.append(TOK[4]).append(pFieldName).append(TOK[0]).append(pTableName).append(pConstraintName).append(pWhere).append(TOK[3]).append(
      pStart).append(TOK[8]).append(pCount);
    return sb.toString();
  }

  @Override
  public String[] buildCreateStatements(final TableDescriptor pTableDesc)
  {
    final StringBuffer sb = new StringBuffer(TOK[12]);
    sb.append(pTableDesc.getName(true, this)).append("");

    // Key and index clauses build up in their own buffer, so they all come after the column
    // definitions whatever the column order.
    final StringBuffer keys = new StringBuffer();
    // Shared by primary and unique columns: only the first qualifying column opens with TOK[14],
    // and later ones use TOK[10].
    boolean haveStarted = false;
    for (final ColumnDescriptor col : pTableDesc.getColumns().values())
    {
      // Foreign-key columns add no column definition; they only add a clause in the keys buffer
      // below.
      if (!col.isForeignKey())
      {
        sb.append(buildColumnDefinition(pTableDesc, col));
        sb.append(TOK[8]);
      }

      if (col.isPrimaryKey())
      {
        if (!haveStarted)
        {
          keys.append(TOK[14]);
          haveStarted = true;
        }
        else
        {
          keys.append(TOK[10]);
        }
      }
      else if (col.isUnique())
      {
        // A unique column opens with TOK[14] only if no clause has started and the table has no
        // composite key; otherwise it takes TOK[10].
        if (!haveStarted && !pTableDesc.isCompositeKey())
        {
          keys.append(TOK[14]);
          haveStarted = true;
        }
        else
        {
          keys.append(TOK[10]);
        }
      }
      else if (col.getIndexType() == 1)
      {
        keys.append(TOK[10]);
      }
      else if (col.getIndexType() == 2)
      {
        keys.append(TOK[11]);
      }

      // The reference names come in the key order of the map returned by getReferences, with
      // TOK[8] between them, so one reference adds no separator.
      if (col.isForeignKey())
      {
        keys.append(col.getName(true, this)).append("");
        final Iterator<String> iterator = col.getReferences().keySet().iterator();
        int i = 0;
        while (iterator.hasNext())
        {
          if (i>0)
          {
            keys.append(TOK[8]);
          }
          keys.append(iterator.next());
          i++;
        }
        keys.append("");
      }
      else if (col.isIndexed() || col.isPrimaryKey())
      {
        keys.append("").append(col.getName(true, this));
        final int type = col.getDataType();
        // long text keys get an index prefix length
        if ((type == 2 || type == 39) && col.getLength() > 256)
        {
          keys.append("").append(col.getLength()).append(TOK[13]);
        }
        else
        {
          keys.append("");
        }
      }
    }
    // Trimming first lets the comma check look at the last real character; it is dropped only when
    // it is the final character.
    String sql = sb.toString().trim();
    // drop a trailing comma
    final int idx = sql.lastIndexOf(',');
    if (idx == sql.length() - 1)
    {
      sql = sql.substring(0,
                          sql.length() - 1);
    }
    sql = sql + keys.toString().trim();
    // Always returns exactly one statement; key clauses are part of it rather than separate
    // statements.
    return new String[]{sql + ""};
  }

  @Override
  public String quoteIdentifier(final String pName)
  {
    // TOK[38] is only prefixed, and nothing is appended after the name.
    return TOK[38] + pName;
  }

  @Override
  public boolean isAutoIncrement(final TableDescriptor pTableDesc,
                                 final ColumnDescriptor pFieldDesc)
  {
    // Stays false when the query or the metadata read fails, so failure and "not auto-increment"
    // look the same to the caller; only lastErrorCode tells them apart.
    boolean incremented = false;
    Statement stmt = null;

    try
    {
      final StringBuffer query = new StringBuffer();
      query.append(TOK[2]).append(pFieldDesc.getName(true,
                                                     this)).append(TOK[0]).append(pTableDesc.getName(true,
                                                                                                     this)).append(TOK[1]);
      stmt = connection.createStatement();
      stmt.executeQuery(query.toString());
      // Reads the auto-increment flag of column 1 from the result set metadata, the column named
      // in the query.
      incremented = stmt.getResultSet().getMetaData().isAutoIncrement(1);
    }
    catch (final SQLException sql)
    {
      lastErrorCode = sql.getErrorCode();
      lastErrorMessage = sql.getLocalizedMessage();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (final SQLException sql)
        {
          // A close failure overwrites any error recorded by the query itself.
          lastErrorCode = sql.getErrorCode();
          lastErrorMessage = sql.getLocalizedMessage();
        }
      }
    }
    return incremented;
  }

  @Override
  public boolean executeWithLimit(final String pQuery,
                                  final int pLimit)
  {
    // Adds the limit to the text only for a positive limit, then passes the same limit on to the
    // base implementation.
    String s = (pLimit>0) ? pQuery+TOK[3]+pLimit : pQuery;
    return super.executeWithLimit(s,
                                  pLimit);
  }

  @Override
  public long queryLongValue(final TableDescriptor pTableDesc,
                           final ColumnDescriptor pFieldDesc)
  {
    // Results: -1 if the query throws, 0 if it returns no row, otherwise the long in column 1 of
    // the first row.
    long n = -1;
    Statement stmt = null;
    try
    {
      final StringBuffer query = new StringBuffer();
      query.append(TOK[7]).append(pFieldDesc.getName(true,
                                                     this)).append(TOK[6]).append(pTableDesc.getName(true,
                                                                                                     this));

      stmt = connection.createStatement();
      stmt.executeQuery(query.toString());
      n = stmt.getResultSet().next() ? stmt.getResultSet().getLong(1) : 0;
    }
    catch (final SQLException sql)
    {
      lastErrorCode = sql.getErrorCode();
      lastErrorMessage = sql.getLocalizedMessage();
    }
    finally
    {
      if (stmt != null)
      {
        try
        {
          stmt.close();
        }
        catch (final SQLException sql)
        {
          lastErrorCode = sql.getErrorCode();
          lastErrorMessage = sql.getLocalizedMessage();
          // a failed close reports no value
          return -1;
        }
      }
    }
    return n;
  }

  @Override
  public boolean supportsFeature()
  {
    return true;
  }

  @Override
  public int mapErrorCode()
  {
    // Codes other than the three listed map to 99; for example, a stored 1062 becomes 1 and 1146
    // becomes 70018.
    int code = 99;
    switch (lastErrorCode)
    {
      case 1054:
        code = 3;
        break;
      case 1062:
        code = 1;
        break;
      case 1146:
        code = 70018;
        break;
    }
    return code;
  }

  @Override
  public String getAutoIncrementKeyword()
  {
    return TOK[9];
  }

  public String getColumnSuffix()
  {
    return TOK[5];
  }
}
