/*
 * Tests the SQL built by four JDBC dialects and their error handling without a database. ordre
 * checks SQL shape by requiring only that the given words appear in order. Failing connections are
 * dynamic proxies: each one records the SQL it receives in envoye and throws an SQLException
 * carrying a chosen vendor code, so the error mapping can be checked code by code. A fake Driver
 * registered with DriverManager captures the URL and properties a dialect connects with.
 */
package fr.pcsoft.wdjava.database.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

import org.junit.Test;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.database.hf.ColumnDescriptor;
import fr.pcsoft.wdjava.database.hf.TableDescriptor;

public class SqlDialectTest
{
	// SQL recu par la connexion factice
	private final List<String> envoye = new ArrayList<String>();

	/**
	 * Table t_visiteur with a primary-key column code of size 20, an auto-increment column id, and
	 * an indexed column nom of size 50 whose default is 'inconnu'.
	 */
	private static TableDescriptor table(JdbcDialectBase dialecte)
	{
		ColumnDescriptor nom = new ColumnDescriptor("nom", 2, 50, ColumnDescriptor.INDEXED);
		nom.setIndexType(1);
		nom.setDefaultValue("inconnu");
		return new TableDescriptor("t_visiteur", dialecte)
			.addColumn(new ColumnDescriptor("code", 2, 20, ColumnDescriptor.PRIMARY_KEY))
			.addColumn(new ColumnDescriptor("id", 4, 0, ColumnDescriptor.AUTO_INCREMENT))
			.addColumn(nom);
	}

	/**
	 * Each word is searched for after the previous match, so the assertion fails when a word is
	 * missing and also when the words come out of order. For example, "nom FROM t" passes for nom
	 * then t but fails for t then nom.
	 */
	private static void ordre(String s, String... mots)
	{
		int pos = -1;
		for (String mot : mots)
		{
			int i = s.indexOf(mot, pos + 1);
			assertTrue(mot + " apres la position " + pos + " dans : " + s, i > pos);
			pos = i;
		}
	}

	/** Connexion dont chaque requete echoue avec le code et le message du serveur donnes. */
	private Connection connexion(final int code, final String message)
	{
		// Every Connection call other than createStatement throws at once, with the given message
		// and code.
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class}, (p, m, a) -> {
			if (!m.getName().equals("createStatement"))
			{
				throw new SQLException(message, "HY000", code);
			}
			// close returns quietly so cleanup does not replace the failure. Any other statement
			// call first records its first argument, the SQL for execute calls, or "null" when
			// there are no arguments, and then throws.
			return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Statement.class}, (p2, m2, a2) -> {
				if (m2.getName().equals("close"))
				{
					return null;
				}
				envoye.add(String.valueOf(a2 == null ? null : a2[0]));
				throw new SQLException(message, "HY000", code);
			});
		});
	}

	@Test
	public void creationDeTable()
	{
		JdbcDialectBase[] dialectes = {new DefaultSqlDialect(), new MySqlGenerator(), new ExtendedSqlDialect()};
		for (JdbcDialectBase d : dialectes)
		{
			String[] sql = d.buildCreateStatements(table(d));
			ordre(sql[0], "t_visiteur", "code", "id", "nom", "'inconnu'");
			// DefaultSqlDialect is not held to the lengths 20 and 50, so its column types may omit
			// them.
			if (!(d instanceof DefaultSqlDialect))
			{
				ordre(sql[0], "code", "20", "id", "nom", "50");
			}
			if (d instanceof MySqlGenerator)
			{
				// la cle et l'index repris apres les colonnes
				assertEquals(1, sql.length);
				ordre(sql[0], "'inconnu'", "code", "nom");
			}
			else
			{
				// Without an inline index, a second statement must name the index t_visiteur_nom,
				// then the table, then the column.
				assertEquals(2, sql.length);
				ordre(sql[1], "t_visiteur_nom", "t_visiteur", "nom");
			}
		}
	}

	@Test
	public void selectLimite()
	{
		JdbcDialectBase[] dialectes = {new DefaultSqlDialect(), new MySqlGenerator(), new ExtendedSqlDialect(), new GenericSqlGenerator()};
		for (JdbcDialectBase d : dialectes)
		{
			// Every dialect must write the limit 15 into the text and keep column, table, alias
			// and condition in order. A limit of -1 means no limit and must not appear as a
			// number.
			String sql = d.buildStatement("nom", "t_visiteur", " v", " code = ?", 15);
			assertTrue(sql, sql.contains("15"));
			ordre(sql, "nom", "t_visiteur", " v", " code = ?");
			// -1 : sans limite
			assertFalse(d.getClass().getSimpleName(), d.buildStatement("nom", "t_visiteur", "", "", -1).contains("-1"));
		}
		for (JdbcDialectBase d : new JdbcDialectBase[]{new DefaultSqlDialect(), new MySqlGenerator()})
		{
			// For these two dialects, 40 and then 15 follow the condition. The Extended dialect
			// instead puts 15 ahead of the column and table.
			ordre(d.buildRangeStatement("nom", "t_visiteur", "", " code = ?", 40, 15, "nom", true), "nom", "t_visiteur", " code = ?", "40", "15");
		}
		ordre(new ExtendedSqlDialect().buildRangeStatement("nom", "t_visiteur", "", "", 0, 15, "nom", true), "15", "nom", "t_visiteur");
	}

	@Test
	public void erreursMySql()
	{
		MySqlGenerator d = new MySqlGenerator();
		// Each pair holds the server code that the fake connection throws and the code
		// mapErrorCode must derive from that last failure.
		int[][] codes = {{1054, 3}, {1062, 1}, {1146, 70018}, {2013, 99}};
		for (int[] c : codes)
		{
			// A fresh failing connection per round, assigned through the field, makes the last
			// error the one just thrown.
			d.connection = connexion(c[0], "erreur " + c[0]);
			// A failed query returns -1 instead of throwing.
			assertEquals(-1, d.queryLongValue(table(d), table(d).getColumns().get("id")));
			assertEquals(c[1], d.mapErrorCode());
		}
		// isAutoIncrement also answers false, without throwing, when its query fails.
		assertFalse(d.isAutoIncrement(table(d), table(d).getColumns().get("id")));
		for (String sql : envoye)
		{
			ordre(sql, "id", "t_visiteur");
		}
		// Five statements reach the connections, over the four failing queries and the
		// isAutoIncrement check, and every one names id and then t_visiteur.
		assertEquals(5, envoye.size());
	}

	@Test
	public void erreursDefaut()
	{
		DefaultSqlDialect d = new DefaultSqlDialect();
		d.connection = connexion(1, "no such table: t_visiteur");
		assertEquals(-1, d.queryLongValue(table(d), table(d).getColumns().get("id")));
		assertFalse(d.isAutoIncrement(table(d), table(d).getColumns().get("id")));
		// getLastErrorCode keeps the raw vendor code 1, while mapErrorCode turns this "no such
		// table" failure into 70018, the same code MySQL error 1146 gives.
		assertEquals(1, d.getLastErrorCode());
		assertEquals(70018, d.mapErrorCode());
		ordre(envoye.get(0), "id", "t_visiteur");
		ordre(envoye.get(1), "id", "t_visiteur");
	}

	/** Pilote factice qui garde l'URL et les proprietes recues. */
	public static class Pilote implements Driver
	{
		/**
		 * Static so the test can read what the last connect call received. They persist across
		 * tests, which is why the finally block resets rendue.
		 */
		static String url;
		static Properties infos;
		static Connection rendue;

		/**
		 * Records the URL and properties, then returns rendue when set and otherwise fails with
		 * vendor code 1045.
		 */
		public Connection connect(String u, Properties p) throws SQLException
		{
			url = u;
			infos = p;
			if (rendue != null)
			{
				return rendue;
			}
			throw new SQLException("refus", "08001", 1045);
		}

		public boolean acceptsURL(String u)
		{
			// Accepting any URL lets DriverManager offer every connection attempt made in this
			// test to this driver.
			return true;
		}

		public DriverPropertyInfo[] getPropertyInfo(String u, Properties p)
		{
			return new DriverPropertyInfo[0];
		}

		public int getMajorVersion()
		{
			return 1;
		}

		public int getMinorVersion()
		{
			return 0;
		}

		public boolean jdbcCompliant()
		{
			return false;
		}

		public Logger getParentLogger()
		{
			return null;
		}
	}

	@Test
	public void connexionJdbc() throws Exception
	{
		Pilote pilote = new Pilote();
		// Deregistering in finally keeps the fake driver away from later tests even when an
		// assertion fails.
		DriverManager.registerDriver(pilote);
		try
		{
			MySqlGenerator d = new MySqlGenerator();
			// A refused connect returns false and keeps the driver's vendor code. The second
			// argument arrives as the user property and the fifth as the password property.
			assertFalse(d.connect("jdbc:mysql://127.0.0.1/adw", "adw", "", "", "secret"));
			assertEquals("jdbc:mysql://127.0.0.1/adw", Pilote.url);
			assertEquals("adw", Pilote.infos.getProperty("user"));
			assertEquals("secret", Pilote.infos.getProperty("password"));
			assertEquals(1045, d.getLastErrorCode());
			// DefaultSqlDialect builds its own URL around a plain file name, and that URL still
			// ends with the name.
			assertFalse(new DefaultSqlDialect().connect("visiteurs.db", "", "", "", ""));
			assertTrue(Pilote.url.endsWith("visiteurs.db"));

			// Le niveau d'isolation refuse est signale sans le mot de passe
			Pilote.rendue = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class}, (p, m, a) -> {
				if (m.getName().equals("getMetaData"))
				{
					return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DatabaseMetaData.class}, (p2, m2, a2) -> true);
				}
				throw new SQLException("isolation refusee", "HY000", 1);
			});
			// connect still succeeds when only that later call fails, and the failure goes into
			// the last error message. The fourth and fifth arguments share one value, so the check
			// catches either of them leaking into the message.
			assertTrue(new ExtendedSqlDialect().connect("jdbc:ext://127.0.0.1/adw", "adw", "", "secret", "secret"));
			assertTrue(WDErreurManager.getDernierMessage().contains("isolation refusee"));
			assertFalse(WDErreurManager.getDernierMessage().contains("secret"));
		}
		finally
		{
			Pilote.rendue = null;
			DriverManager.deregisterDriver(pilote);
		}
	}
}
