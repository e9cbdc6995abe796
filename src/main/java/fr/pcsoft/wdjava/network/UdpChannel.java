/*
 * Exposes a DatagramSocket as a byte-stream connection. Without a host it binds the local port and
 * learns its peer from each datagram received; with a host it uses a system-chosen local port and
 * sends to that host and port. The input stream serves one datagram at a time and receives the
 * next only when the current one is used up, updating the peer so that replies go to the last
 * sender. The output stream gathers bytes and sends them as one datagram on each flush.
 */
package fr.pcsoft.wdjava.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

/**
 * Canal UDP : sans hôte, il reçoit sur le port local ; avec un hôte, il envoie vers ce port distant.
 * Les envois et réponses vont au dernier correspondant connu ; chaque flush envoie un datagramme.
 */
public class UdpChannel extends Connection
{
	private DatagramSocket socket = null;
	private InetAddress peerAddress = null;
	private int peerPort = -1;
	// Le datagramme en cours de lecture.
	private byte[] datagram = new byte[0];
	/**
	 * Index of the next unread byte of datagram; when it reaches datagram.length the next read
	 * blocks on receive.
	 */
	private int position = 0;

	public UdpChannel(int port, String pszHost) throws IOException
	{
		if (pszHost == null || pszHost.equals(""))
		{
			socket = new DatagramSocket(port);
		}
		else
		{
			peerAddress = InetAddress.getByName(pszHost);
			peerPort = port;
			socket = new DatagramSocket();
		}
	}

	@Override
	public String getHost()
	{
		return peerAddress != null ? peerAddress.getHostAddress() : "";
	}

	@Override
	public SocketConnection accept() throws IOException
	{
		// UDP has no connections to accept, so this always throws.
		throw new SocketException();
	}

	@Override
	public void setTimeout(int nTimeout) throws SocketException
	{
		if (socket != null)
		{
			socket.setSoTimeout(nTimeout);
		}
	}

	@Override
	public InputStream getInputStream() throws IOException
	{
		if (bufferedInput == null && socket != null)
		{
			bufferedInput = new InputStream()
			{
				@Override
				public int read() throws IOException
				{
					byte[] b = new byte[1];
					// Masking with 0xFF returns a byte of 0xFF as 255 rather than -1, which would
					// mean end of stream.
					return read(b, 0, 1) < 0 ? -1 : (b[0] & 0xFF);
				}

				@Override
				public int read(byte[] b, int off, int len) throws IOException
				{
					// A zero-length read returns at once instead of blocking on receive.
					if (len == 0)
					{
						return 0;
					}
					//J'attends le datagramme suivant si le courant est lu.
					while (position >= datagram.length)
					{
						// The buffer is sized to the 16-bit UDP length limit, so a datagram is not
						// cut short.
						DatagramPacket packet = new DatagramPacket(new byte[65535], 65535);
						// A zero-length datagram leaves position equal to the length, so the loop
						// receives again instead of returning 0.
						socket.receive(packet);
						peerAddress = packet.getAddress();
						peerPort = packet.getPort();
						datagram = new byte[packet.getLength()];
						System.arraycopy(packet.getData(), 0, datagram, 0, datagram.length);
						position = 0;
					}
					// A read never crosses datagram boundaries: with a 100-byte datagram and len
					// 64, the first read returns 64, the second 36, and the third waits for a new
					// datagram.
					int n = Math.min(len, datagram.length - position);
					System.arraycopy(datagram, position, b, off, n);
					position += n;
					return n;
				}

				@Override
				public int available()
				{
					// Counts only the unread bytes of the current datagram, not datagrams still
					// queued on the socket.
					return datagram.length - position;
				}
			};
		}
		return bufferedInput;
	}

	@Override
	public OutputStream getOutputStream() throws IOException
	{
		if (output == null && socket != null)
		{
			output = new ByteArrayOutputStream()
			{
				@Override
				public void flush() throws IOException
				{
					// A receiving channel that has not yet received anything has no peer to reply
					// to.
					if (peerAddress == null)
					{
						throw new SocketException();
					}
					byte[] data = toByteArray();
					// The buffer is emptied before sending, so each flush starts a new datagram;
					// flushing with nothing written sends an empty datagram.
					reset();
					socket.send(new DatagramPacket(data, data.length, peerAddress, peerPort));
				}
			};
		}
		return output;
	}

	@Override
	public boolean isConnected() throws IOException
	{
		return socket != null;
	}

	@Override
	public boolean isDataAvailable(int nDonneesAttendus) throws IOException
	{
		// Values of 0 or less are treated as 1, and only the current datagram's buffered bytes are
		// counted.
		return datagram.length - position >= Math.max(1, nDonneesAttendus);
	}

	@Override
	public boolean isReadable() throws IOException
	{
		return true;
	}

	@Override
	public int getPort()
	{
		// Stays -1 on a receiving channel until the first datagram arrives.
		return peerPort;
	}

	@Override
	public synchronized void closeStreams() throws IOException
	{
		super.closeStreams();
		if (socket != null)
		{
			socket.close();
		}
	}

	@Override
	public void release()
	{
		super.release();
		socket = null;
	}
}
