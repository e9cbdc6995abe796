/*
 * Listens for TCP clients on a local port, bound to every interface when no host is given or to
 * the resolved host address otherwise. accept waits for a client, applies the shared no-delay
 * setting and wraps the socket in a SocketConnection, which carries the actual exchanges. The
 * listening channel itself has no streams, so its stream and readiness methods return null or
 * false. After closeStreams and release, getHost, getPort and isConnected report "", -1 and false.
 */
package fr.pcsoft.wdjava.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

/**
 * Canal de réception TCP/IP : écoute sur un port local et accepte les connexions des clients.
 */
public class TcpChannel extends Connection
{
	private ServerSocket serverSocket = null;

	public TcpChannel(int port, String pszHost) throws IOException
	{
		//J'écoute sur toutes les interfaces, ou sur l'adresse précisée.
		serverSocket = new ServerSocket();
		// The socket is created unbound so that the reuse-address option can be set first, since
		// it only takes effect when set before bind.
		serverSocket.setReuseAddress(ConnectionManager.reuseAddress);
		// Port 0 lets the system choose a free port, which getPort then reports.
		serverSocket.bind((pszHost == null || pszHost.equals("")) ? new InetSocketAddress(port) : new InetSocketAddress(InetAddress.getByName(pszHost), port));
	}

	@Override
	public String getHost()
	{
		// When bound to all interfaces this is the wildcard address, not a client's address.
		return serverSocket != null ? serverSocket.getInetAddress().getHostAddress() : "";
	}

	@Override
	public SocketConnection accept() throws IOException
	{
		// Blocks until a client connects, or throws SocketTimeoutException once the delay given to
		// setTimeout has passed.
		Socket client = serverSocket.accept();
		client.setTcpNoDelay(ConnectionManager.tcpNoDelay);
		return new SocketConnection(client);
	}

	@Override
	public void setTimeout(int nTimeout) throws SocketException
	{
		if (serverSocket != null)
		{
			serverSocket.setSoTimeout(nTimeout);
		}
	}

	//Le canal d'écoute n'a pas de flux : les échanges se font sur les connexions acceptées.
	@Override
	public InputStream getInputStream() throws IOException
	{
		return null;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		return null;
	}

	@Override
	public boolean isConnected() throws IOException
	{
		return serverSocket != null;
	}

	@Override
	public boolean isDataAvailable(int nDonneesAttendus) throws IOException
	{
		return false;
	}

	@Override
	public boolean isReadable() throws IOException
	{
		return false;
	}

	@Override
	public int getPort()
	{
		return serverSocket != null ? serverSocket.getLocalPort() : -1;
	}

	@Override
	public synchronized void closeStreams() throws IOException
	{
		super.closeStreams();
		if (serverSocket != null)
		{
			// Closing the server socket makes a thread blocked in accept fail with a
			// SocketException.
			serverSocket.close();
		}
	}

	@Override
	public void release()
	{
		super.release();
		serverSocket = null;
	}
}
