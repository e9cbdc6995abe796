package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public class SocketConnection extends Connection
{
	private static final String[] strings = {decode(prepareChars("")), decode(prepareChars(""))};
	private Socket socket = null;
	
	@Override
	public String getHost()
	{
		String retour = "";
		if(this.socket != null)
		{
			//Je recupere l'hote distant.
			retour = this.socket.getInetAddress().getHostAddress();
		}
		return retour;
	}
	
	
	@Override
	public SocketConnection accept() throws IOException
	{
		throw new SocketException(MessageCatalog.getMessage(strings[1]));
	}
	
	
	
	@Override
	public void setTimeout(int nTimeout) throws SocketException
	{
		if(socket != null)
		{
			socket.setSoTimeout(nTimeout);
		}
	}//fin de setTimeout.
	
	
	/**
	 * Initialise un objet connection.
	 * 
	 * @param port
	 *            le port distant.
	 * @param pszhostDistant
	 *            Adresse IP de l'hote distant ou autre chose.
	 * @param timeout
	 *            Le temps d'attente en milliseconde de la connection.
	 */
	public SocketConnection(int port, String pszhostDistant, int timeout) throws IOException
	{
		String pszhostDist = pszhostDistant.equals("")?strings[0]:pszhostDistant;
		
		//Je créé la connexion.
		socket = new Socket();
		socket.setReuseAddress(ConnectionManager.reuseAddress);
		socket.setTcpNoDelay(ConnectionManager.tcpNoDelay);
		InetSocketAddress inetSoketAddress= new InetSocketAddress(pszhostDist, port);
		socket.connect(inetSoketAddress ,timeout);
	}//fin de SocketConnection.

	/**
	 * Initialise un objet connection coté serveur.
	 * 
	 * @param clientSocket
	 *            L'objet Socket de connection.
	 */
	public SocketConnection(Socket clientSocket)
	{
		this.socket = clientSocket;
	}//fin de SocketConnection
	
	
	@Override
	public void release()
	{
		super.release();
		
		socket  = null;
	}

	
	@Override
	public InputStream getInputStream() throws IOException
	{
		if (bufferedInput == null && socket != null)
		{
			//Je recupere le flux d'entrée du socket.
			bufferedInput = socket.getInputStream();
		}

		return bufferedInput;
	}//fin de getInputStream.
	
	
	@Override
	public OutputStream getOutputStream() throws IOException
	{
		if (output == null && socket != null)
		{
			//Je recupere le flux de sortie.
			output = socket.getOutputStream();
		}
		
		return output;
	}//fin de getOutputStream.
	
	
	@Override
	public boolean isDataAvailable(int nNbByteAtttendu) throws IOException
	{
		throw new SocketException(MessageCatalog.getMessage(strings[1]));
	}


	@Override
	public boolean isConnected() throws IOException
	{
		return (socket != null);
	}//fin de isConnected.
	
	@Override
	public int getPort()
	{
		int nPort = -1;
		if(socket != null)
		{
			//Je recupere le port distant du socket.
			nPort = socket.getPort();
		}
		return nPort;
	}//fin de getPort
	
	
	@Override
	public synchronized void closeStreams() throws IOException
	{
		super.closeStreams();
		if (socket != null)
		{
			socket.close();
		}
	}//fin de closeStreams

	
	@Override
	public boolean isReadable() throws IOException
	{
		return true;
	}
	
	
	private static String decode(char[] arr){
		for (int index = 0, len = arr.length; len > index; index++) {
			char ch = arr[index];
			int k;
			switch (index % 5) {
			case 0: k = 69; break;
			case 1: k = 103; break;
			case 2: k = 48; break;
			case 3: k = 100; break;
			default: k = 53;
			}
			arr[index] = (char) (ch ^ k);
		}
		return (new String(arr)).intern();
	}

	private static char[] prepareChars(String str){
		char[] arr = str.toCharArray();
			if(arr.length==1){
				arr[0] ^= 53;
			}
			return arr;
	}
}
