/*
 * A generic SQL dialect that builds query text from the fixed token table TOK, which is decoded
 * once when the class loads. buildStatement joins tokens with the caller's field, table,
 * constraint and where fragments, adding a limit part only for a limit of zero or more.
 * joinColumnNames walks a table descriptor's column names. The remaining dialect methods return
 * fixed values without touching the descriptors or a connection.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

public class GenericSqlGenerator extends BaseSqlDialect implements SqlDialect
{
  /**
   * Each entry goes through prep and then dec during static initialisation, so every later read of
   * TOK sees decoded, interned strings; indexes are fixed, and buildStatement reads entries 2 to
   * 5.
   */
  private static final String[] TOK =
    new String[]
      {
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
          c = 69;
          break;
        case 2:
          c = 99;
          break;
        case 1:
          c = 83;
          break;
        case 0:
          c = 12;
          break;
        default:
          c = 23;
      }
      ach[i] = (char)(ch^c);
    }

    return new String(ach).intern();
  }

  /**
   * A one-char array is XORed with 23 here and then with 12 by dec at index 0, giving a net key of
   * 23 ^ 12 = 27; longer arrays pass through unchanged.
   */
  private static char[] prep(String pIn)
  {
    char[] ac = pIn.toCharArray();
    if (ac.length==1)
    {
      ac[0] ^= 23;
    }
    return ac;
  }

  @Override
  public String buildColumnDefinition(final TableDescriptor pTableDesc,
                               final ColumnDescriptor pFieldDesc)
  {
    return null;
  }

  @Override
  public String buildStatement(final String pFieldName, final String pTableName,
                                final String pConstraintName, final String pWhere,
                                final int pLimit)
  {
    final StringBuffer sb = new StringBuffer("");
    sb.append(TOK[4]).append(pFieldName).append(TOK[3]).append(
        pTableName).append(pConstraintName).append(
        pWhere);
    // Any limit of -1 or below skips the limit part, while 0 is still appended; a limit of 10
    // appends TOK[5], "10", then TOK[2].
    if (pLimit > -1)
    {
      sb.append(TOK[5]).append(pLimit).append(TOK[2]);
    }
    return sb.toString();
  }

  @Override
  public String buildRangeStatement(final String pFieldName, final String pTableName,
                                     final String pConstraintName, final String pWhere,
                                     final long pStart, final long pCount,
                                     final String pOrderBy, final boolean pAscending)
  {
    return null;
  }

  @Override
  public String[] buildCreateStatements(final TableDescriptor pTableDesc)
  {
    return null;
  }

  @Override
  public String joinColumnNames(final TableDescriptor pTableDesc)
  {
    final StringBuffer buf = new StringBuffer(" ");
    // The counter adds the separator before every name except the first; names come in the key
    // order of the map returned by getColumns.
    int i = 0;
    for (final String name : pTableDesc.getColumns().keySet())
    {
      if (i > 0)
      {
        buf.append("");
      }
      buf.append("").append(name).append("");
      i++;
    }

    return buf.toString();
  }

  @Override
  public String getAutoIncrementKeyword()
  {
    return TOK[0];
  }

  public String getColumnSuffix()
  {
    return TOK[1];
  }

  @Override
  public String quoteIdentifier(final String pName)
  {
    return null;
  }

  @Override
  public boolean isAutoIncrement(final TableDescriptor pTableDesc,
                                 final ColumnDescriptor pFieldDesc)
  {
    return false;
  }

  @Override
  public long queryLongValue(final TableDescriptor pTableDesc,
                           final ColumnDescriptor pFieldDesc)
  {
    return 0L;
  }

  @Override
  public boolean supportsFeature()
  {
    return false;
  }

  @Override
  public int mapErrorCode()
  {
    return 0;
  }
}
