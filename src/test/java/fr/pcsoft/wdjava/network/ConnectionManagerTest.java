/*
 * Drives ConnectionManager, whose static methods open, configure, exchange data on and close
 * sockets referred to by string names, over loopback with ports found free just before use. Each
 * test opens its own names, exchanges bytes, then disconnects or closes every name it opened,
 * since the names are held by the static API across tests. The mode set by configure decides how
 * send frames data and how receive splits it. The tests cover length-line, delimited and raw
 * modes, argument errors, a receive that times out, project shutdown and UDP replies.
 */
package fr.pcsoft.wdjava.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.DatagramSocket;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

public class ConnectionManagerTest
{
	@BeforeClass
	public static void projet()
	{
		// An empty anonymous project is created only when none is registered yet; the later
		// getInstance call relies on the constructor having registered it.
		if (WDProjet.getInstance() == null)
		{
			new WDProjet() {};
		}
	}

	private static int portLibre() throws Exception
	{
		// Binding port 0 lets the system pick a free port, which is released at once so a named
		// channel can bind it.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	private static String recu(String nom, int taille) throws Exception
	{
		// Reads with a wait of 3000 and decodes the bytes as UTF-8. A size of 0 is used for framed
		// modes and 100 for raw reads.
		return new String(ConnectionManager.receive(nom, false, 3000, taille), "UTF-8");
	}

	@Test
	public void clientEtServeurEchangent() throws Exception
	{
		int port = portLibre();
		ConnectionManager.openChannel("srv", "127.0.0.1", port, false);
		ConnectionManager.open("cli", port, "127.0.0.1", 3000);
		// accept returns the generated name of the server-side connection, which is then used like
		// any other name.
		String nom = ConnectionManager.accept("srv");
		assertTrue(ConnectionManager.exists(nom));
		// Info index 1 gives the peer address and index 2 the peer port, here the server port seen
		// from the client.
		assertEquals("127.0.0.1", ConnectionManager.getConnectionInfo("cli", 1));
		assertEquals(String.valueOf(port), ConnectionManager.getConnectionInfo("cli", 2));
		assertEquals("127.0.0.1", ConnectionManager.getConnectionInfo(nom, 1));

		// Mode par defaut (longueur sur une ligne) : la lecture prend la ligne de longueur puis les donnees.
		ConnectionManager.configure("cli", 3, "");
		ConnectionManager.send("cli", "5\nhello".getBytes("UTF-8"));
		assertEquals("hello", recu(nom, 0));
		// L'envoi prefixe la longueur (le separateur de ligne est une chaine cachee vide).
		ConnectionManager.send(nom, "bonjour".getBytes("UTF-8"));
		// The raw client may get the framed reply in several pieces over TCP, so reads are joined
		// until the payload has arrived.
		String trame = recu("cli", 100);
		while (!trame.endsWith("bonjour"))
		{
			trame += recu("cli", 100);
		}
		// Only the leading 7, the byte count of bonjour, is asserted.
		assertTrue(trame, trame.startsWith("7"));

		// Envoi avec un delimiteur donne : le pair lit jusqu'a son terminateur.
		ConnectionManager.configure(nom, 0, "<FIN>");
		ConnectionManager.sendDelimited("cli", "bonjour".getBytes("UTF-8"), "<FIN>", 0);
		// What receive returns has the <FIN> terminator removed.
		assertEquals("bonjour", recu(nom, 0));

		// Mode brut dans les deux sens.
		ConnectionManager.configure(nom, 3, "");
		ConnectionManager.send("cli", "ping".getBytes("UTF-8"));
		assertEquals("ping", recu(nom, 100));
		ConnectionManager.send(nom, "pong".getBytes("UTF-8"));
		assertEquals("pong", recu("cli", 100));

		ConnectionManager.disconnect("cli");
		assertFalse(ConnectionManager.exists("cli"));
		// Once the peer has disconnected, receive returns null rather than throwing.
		assertNull(ConnectionManager.receive(nom, false, 3000, 100));
		ConnectionManager.disconnect(nom);
		ConnectionManager.disconnect("srv");
		assertFalse(ConnectionManager.exists("srv"));
	}

	/**
	 * Lets a lambda throw checked exceptions, so that calls to ConnectionManager can be passed to
	 * erreur.
	 */
	private interface Appel
	{
		void run() throws Exception;
	}

	/**
	 * Passes only if the call throws WDException; any other exception propagates, and a normal
	 * return fails the test.
	 */
	private static void erreur(Appel appel) throws Exception
	{
		try
		{
			appel.run();
		}
		catch (WDException ex)
		{
			return;
		}
		fail();
	}

	@Test
	public void erreursEtAttenteSansDonnees() throws Exception
	{
		final int port = portLibre();
		ConnectionManager.openChannel("occupe", "127.0.0.1", port, false);
		// Each call must raise WDException: an empty name, address "" with port 0, port 65536 just
		// past the 16-bit range, a name already in use and, for both send calls, an unknown name.
		erreur(() -> ConnectionManager.open("", port, "127.0.0.1", 1000));
		erreur(() -> ConnectionManager.openChannel("x", "", 0, false));
		erreur(() -> ConnectionManager.open("x", 65536, "127.0.0.1", 1000));
		erreur(() -> ConnectionManager.openChannel("occupe", "", portLibre(), false));
		erreur(() -> ConnectionManager.send("inconnu", new byte[1]));
		erreur(() -> ConnectionManager.sendDelimited("inconnu", new byte[1], "<FIN>", 0));

		ConnectionManager.open("attente", port, "127.0.0.1", 3000);
		// With no data sent, receive returns null once the wait of 200 expires.
		assertNull(ConnectionManager.receive("attente", false, 200, 10));
		ConnectionManager.disconnect("attente");
		ConnectionManager.disconnect("occupe");
	}

	@Test
	public void fermetureDuProjetFermeLesConnexions() throws Exception
	{
		int port = portLibre();
		ConnectionManager.openChannel("ecoute", "127.0.0.1", port, false);
		ConnectionManager.open("ouverte", port, "127.0.0.1", 3000);
		String nom = ConnectionManager.accept("ecoute");
		// Closing the project shuts the open connections, so the later send throws
		// ConnectionException.
		WDProjet.getInstance().fermerProjet();
		try
		{
			ConnectionManager.send("ouverte", new byte[1]);
			fail();
		}
		catch (ConnectionException ex)
		{
		}
		// close releases the names after shutdown without throwing, even though their sockets are
		// already shut.
		ConnectionManager.close("ouverte");
		ConnectionManager.close(nom);
		ConnectionManager.close("ecoute");
	}

	@Test
	public void udpEchangeUnDatagramme() throws Exception
	{
		// A free UDP port is found the same way as portLibre finds a TCP one, then released so
		// udpA can bind it.
		DatagramSocket libre = new DatagramSocket(0);
		int port = libre.getLocalPort();
		libre.close();
		// udpA binds the port with no remote address; udpB targets that port on loopback.
		ConnectionManager.openChannel("udpA", "", port, true);
		ConnectionManager.openChannel("udpB", "127.0.0.1", port, true);
		ConnectionManager.configure("udpA", 3, "");
		ConnectionManager.configure("udpB", 3, "");
		ConnectionManager.send("udpB", "ping".getBytes("UTF-8"));
		assertEquals("ping", recu("udpA", 100));
		// La reponse part vers l'expediteur du dernier datagramme.
		ConnectionManager.send("udpA", "pong".getBytes("UTF-8"));
		assertEquals("pong", recu("udpB", 100));
		ConnectionManager.disconnect("udpA");
		ConnectionManager.disconnect("udpB");
	}
}
