/*
 * Static helpers that build generic SQL table definitions and query text without a
 * dialect-specific connection. describeColumn sorts numeric type codes into five column-type
 * groups, and buildCreateStatements uses it for every non-foreign-key column. The create statement
 * comes first in the returned array, followed by the extra statements that
 * ColumnUtils.buildExtraStatement returns for indexed columns. convertValue sends values of three
 * type codes through a CoreUtils conversion and returns all others as given.
 */
package fr.pcsoft.wdjava.database.hf.ddl;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.ColumnUtils;
import fr.pcsoft.wdjava.database.hf.SqlDialect;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

import java.util.LinkedList;

public class SqlGeneratorBase implements SqlDialect
{
  /**
   * Decoded once at class load through prep and dec; every builder here reads its keywords by
   * fixed index.
   */
  private static final String[] TOK = new String[]{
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

  /**
   * For type codes 11, 14 and 34 the value is read with toString, so a null value throws
   * NullPointerException; for any other code the same object is returned, null included.
   */
  @SuppressWarnings("ParameterAssignment")
  public static final Object convertValue(final Object pValue,
                                           final int pDataType)
  {
    final Object convert;
    switch (pDataType)
    {
      case 11:
        convert = CoreUtils.escapeLiteral(pValue.toString());
        break;
      case 14:
        convert = CoreUtils.encodeText(pValue.toString());
        break;
      case 34:
        convert = CoreUtils.quoteName(pValue.toString());
        break;
      default:
        convert = pValue;
    }

    return convert;
  }

  public static final String describeColumn(final TableDescriptor pTableDesc,
                                             final ColumnDescriptor pFieldDesc)
  {
    final StringBuffer sb = new StringBuffer("");
    // The name is requested with a null dialect, unlike the MySQL generator, which passes itself.
    sb.append(pFieldDesc.getName(true,
                                 null)).append(" ");

    // Type codes outside these five groups add nothing after the name.
    switch (pFieldDesc.getDataType())
    {
      case 2:
      case 11:
      case 12:
      case 14:
      case 17:
      case 29:
      case 34:
      case 35:
      case 39:
      case 40:
      {
        sb.append(TOK[4]);
      }
      break;
      case 3:
      case 4:
      case 5:
      case 9:
      case 25:
      case 26:
      case 27:
      case 36:
      case 37:
      {
        sb.append(TOK[5]);
      }
      break;
      case 6:
      case 7:
      case 41:
      {
        sb.append(TOK[3]);
      }
      break;
      case 24:
      case 38:
      {
        sb.append(TOK[0]);
      }
      break;
      case 28:
      case 30:
      {
        sb.append(TOK[2]);
      }
      break;
    }

    // Primary keys never get a default here; the value is formatted by the table's own formatter,
    // and auto-increment is written only when no default was written.
    if (pFieldDesc.getDefaultValue() != null && !pFieldDesc.isPrimaryKey())
    {
      sb.append(TOK[6]).append(pTableDesc.getFormatter()
                                        .
                                          formatDefaultValue(pFieldDesc,
                                                             pFieldDesc.getDefaultValue(),
                                                             0));
    }
    else if (pFieldDesc.isAutoIncrement())
    {
      sb.append(TOK[1]);
    }
    return sb.toString();
  }

  public static final String toClause(final String pClause)
  {
    return TOK[7] + pClause;
  }

  public static final String buildConstraint(final String pFieldName,
                                              final String pTableName,
                                              final String pConstraintName,
                                              final String pWhere,
                                              final int pLimit)
  {
    final StringBuffer sb = new StringBuffer("");
    sb.append(TOK[11]).append(pFieldName).append(TOK[9]).append(pTableName).append(pConstraintName).append(pWhere);

    // As in the dialect builders, a limit of -1 or below is omitted and 0 is kept.
    if (pLimit > -1)
    {
      sb.append(TOK[8]).append(pLimit);
    }

    return sb.toString();
  }

  public static final String buildSizedConstraint(final String pFieldName,
                                                   final String pTableName,
                                                   final String pConstraintName,
                                                   final String pWhere,
                                                   final long pStart,
                                                   final long pCount,
                                                   final String pOrderBy,
                                                   final boolean pAscending)
  {
    final StringBuffer sb = new StringBuffer("");
    // Appends start, then TOK[10], then count; TOK[10] is also the separator between column
    // definitions in buildCreateStatements.
    sb.append(TOK[11]).append(pFieldName).append(TOK[9]).append(pTableName).append(pConstraintName).append(pWhere).append(TOK[8]).append(
      pStart).append(TOK[10]).append(pCount);
    return sb.toString();
  }

  public static final String[] buildCreateStatements(final TableDescriptor pTableDesc)
  {
    final LinkedList<String> ss = new LinkedList<>();
    final StringBuffer sb = new StringBuffer(TOK[12]);
    sb.append(pTableDesc.getName(true,
                                 null)).append("");

    for (final ColumnDescriptor col : pTableDesc.getColumns().values())
    {
      if (!col.isForeignKey())
      {
        sb.append(describeColumn(pTableDesc, col));
        sb.append(TOK[10]);
      }
      // Indexed columns add their extra statement in column order, and foreign-key columns are
      // included too; null or empty results are dropped.
      if (col.isIndexed())
      {
        final String extra = ColumnUtils.buildExtraStatement(pTableDesc, col);
        if (extra != null && !extra.equals(""))
        {
          ss.add(extra);
        }
      }
    }
    String sql = sb.toString().trim();
    // drop a trailing comma
    final int idx = sql.lastIndexOf(',');
    if (idx == sql.length() - 1)
    {
      sql = sql.substring(0,
                          sql.length() - 1);
    }
    // Inserted at the head after the loop, so the create statement precedes the extras: two
    // indexed columns each yielding one extra give an array of three.
    ss.add(0,
           sql + "");
    return ss.toArray(new String[ss.size()]);
  }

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
          c = 62;
          break;
        case 2:
          c = 32;
          break;
        case 1:
          c = 41;
          break;
        case 0:
          c = 56;
          break;
        default:
          c = 36;
      }
      ach[i] = (char)(ch^c);
    }

    return new String(ach).intern();
  }

  /**
   * A one-char array gets an extra XOR with 36 before dec's index-0 key 56, a net key of 28.
   */
  private static char[] prep(String pIn)
  {
    char[] ac = pIn.toCharArray();
    if (ac.length==1)
    {
      ac[0] ^= 36;
    }
    return ac;
  }
}
