package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

public abstract class Connection
{	
	private static final String[] strings = {decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars(""))};
	private static final int BUFFER_SIZE = 4096;
	
	/**
	 * Retourne l'adresse de l'hote distant.
	 * @return
	 * l'adresse de l'hote distant.
	 */
	public abstract String getHost();
	
	
	/**
	 * Utilisé par l'objet serveur, cette méthode permet de réceptionné la connection d'un client.
	 * @return
	 * la connection cliente réceptionné.
	 * @throws IOException
	 */
	public abstract SocketConnection accept() throws IOException;
	

	/**
	 * Defini le time out de lecture sur le socket.
	 * @param nTimeout Le temps d'attente en milliseconde.
	 * @throws SocketException
	 */
	public abstract void setTimeout(int nTimeout) throws SocketException;
	
	
	/**
	 * Accessor du flux d'entree depuis le socket.
	 * @return InputStream le flux d'entrée.
	 * @throws IOException
	 */
	public abstract InputStream getInputStream() throws IOException;
	
	
	/**
	 * Accessor du flux de sortie depuis le socket.
	 * @return OutputStream le flux de sortie.
	 * @throws IOException
	 */
	public abstract OutputStream getOutputStream() throws IOException;
	

	/**
	 * Retourne si la connection est connecté.
	 * @return
	 * <code>true</code> si la connection existe.
	 * @throws IOException
	 */
	public abstract boolean isConnected() throws IOException;
	

	/**
	 * Fonction qui indique si des données sont en instance de réception dans la connection. 
	 * @param nDonneesAttendus
	 * Le nombre de données attendus.
	 * @return
	 * <code>true</code> si la quantité de données attendus est présent, sinon <code>false</code>.
	 * @throws IOException
	 */
	public abstract boolean isDataAvailable(int nDonneesAttendus) throws IOException;
	

	/**
	 * Cette méthode permet d'indiquer si des données sont en instance de réécption.
	 * @return ;
	 * <code>true</code> s'il y a des données en attente.
	 * <code>false</code> si pas de donnée.<br>
	 * @throws IOException
	 */
	public abstract boolean isReadable() throws IOException;
	
	
	/**
	 * Retourne le port distant.
	 * @return
	 * le port distant ou <code>-1</code> si la connection n'est pas établi.
	 */
	public abstract int getPort();
	
	
	/**
	 * Type de comportement de la connexion.
	 */
	// Trame de type 0: les messages se terminent par la chaine délimitrice (TERMINATOR).
	// La lecture se fait sur un nouveau flux bufferisé.
	static final int MODE_DELIMITED_NEW_BUFFER = 0;
	// Trame de type 1: les données sont précèdées de leur longueur, sur une ligne.
	static final int MODE_LENGTH_PREFIXED = 1;
	// Trame de type 2: les messages se terminent par la chaine délimitrice (TERMINATOR).
	static final int MODE_DELIMITED = 2;
	// Trame de type 3: les données sont envoyées et lues telles quelles, sans marquage particulier.
	static final int MODE_RAW = 3;

	
	/**
	 * Defini le mode de fonctionnement sur la connection.
	 * @param nMode
	 * le mode de fonctionnement des flux.
	 */
	public void setMode(int nMode)
	{
		mode = nMode;
	}//fin de setMode.
	

	
	/**
	 * Represente le mode d'utilisation de la connexion : mode trame délimité, trame préfixée, ou mode sans délimitation.
	 */
	protected int mode = MODE_LENGTH_PREFIXED;

	/**
	 * Represente le delimiteur des fins de trame dans les modes de fonctionnement 0 et 2.
	 */
	protected String terminator = strings[4];

	
	/**
	 * Le flux d'entrée. 
	 */
	protected InputStream bufferedInput = null;
	/**
	 * Le flux de sortie. 
	 */
	protected OutputStream output = null;
	
	
	/**
	 * Fonction permettant l'affectation du délimiteur de transaction utilisé par les fonctions d'envoi et de réception.
	 * @param pszTerminator
	 * Le delimiteur de fin de transaction.
	 */
	public void setTerminator(String pszTerminator)
	{
		terminator = pszTerminator;
	}//fin de setTerminator.
	
	
	/**
	 * Envoi des données en précisant un délimiteur ou une variante de celui-ci.
	 * @param pabData
	 * Les données a envoyés
	 * @param sDelimiteur
	 * Le delimiteur utilisé pour spécifier la fin d'une trame.
	 * @param nVariante
	 * La variante de la phrase permettant d'indiquer à quelle position ce situe le delimiteur.
	 * @throws IOException
	 */
	public void writeDelimited(byte[] pabData,String sDelimiteur, int nVariante) throws IOException
	{
		//Le socket est-il connecte et son flux existe-t-il?
		OutputStream os = isConnected() ? getOutputStream() : null;
		if (os == null)
		{
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}

		//Le délimiteur donné suit les données, quelle que soit la variante.
		os.write(pabData);
		os.write(CoreUtils.stringToBytes(sDelimiteur));
		os.flush();
	}//fin de writeDelimited
	
	/**
	 * Lecture d'un ensemble d'octets.
	 * @param timeOut
	 * Le timeout de lecture.
	 * @param nBufferTaille
	 * la taille du tableau a allouer ou la quantité de données a lire depuis le flux.
	 * @return
	 * le tableau de données.
	 * @throws IOException
	 */
	public byte[] read(int timeOut,int nBufferTaille) throws IOException
	{
		byte[] buffer = null;
		
		//Je positionne le timeout de lecture.
		setTimeout(timeOut);
		
		//La connexion existe t'elle.
		if (isConnected() == false)
		{
			//Flux inexistant.
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}
		
		//Cela dépend du type de trame.
		switch (mode)
		{
			case MODE_DELIMITED_NEW_BUFFER:
			{
				//Je lis depuis le buffer jusqu'a trouver l'indicateur de fin de trame.
				buffer = readUntilTerminator(true);
				break;
			}
			case MODE_LENGTH_PREFIXED:
			{
				//Je lis la taille de la trame.
				buffer = readLengthPrefixed();
				break;
			}
			case MODE_DELIMITED:
			{
				//Je lis depuis le buffer jusqu'a trouver l'indicateur de fin de trame.
				buffer = readUntilTerminator(false);
				break;
			}
			case MODE_RAW:
			{
				//je lis les données depuis le buffer.
				buffer = readBytes(nBufferTaille);
				break;
			}
			default :
			{
				//Répartoire de trame inexistant.
				throw new SocketException(strings[2]);
			}
		}
		
		return buffer;
	}
	
	
	/**
	 * Lecture des données dans le cas du mode de fonctionnement 3.<br>
	 * <br><b>Note :</b> La fonction renvoi les données présentent dans la limite de la taille du buffer de lecture passé en argument.<br>
	 * @param nBufferTaille
	 * la taille du tableau a allouer ou la quantité de données a lire depuis le flux.
	 * @return
	 * le tableau de données.
	 * @throws IOException
	 */
	private byte[] readBytes(int nBufferTaille) throws IOException
	{
		byte[] pabData = null;
		if(nBufferTaille > 0)
		{
			InputStream bis = getInputStream();
			if(bis == null)
			{
				//Flux inexistant.
				throw new SocketException(MessageCatalog.getMessage(strings[1]));
			}
			byte[] buffer = new byte[nBufferTaille];
			//Je lis directement sur le flux en spécifiant le nombre de bytes.
			int nNbByteLu = bis.read(buffer, 0, nBufferTaille);
			if(nNbByteLu >= 0)
			{
				if(nNbByteLu < nBufferTaille)
				{
					pabData = new byte[nNbByteLu];
					System.arraycopy(buffer, 0, pabData, 0, nNbByteLu);
				}
				else
				{
					pabData = buffer;
				}
			}
		}
		
		return pabData;
	}
	
	

	/**
	 * Lecture d'un ensemble de données jusqu'au délimiteur de fin de trame.
	 * @param bResetStream <code>true</code> pour lire depuis un nouveau flux bufferisé non conservé,
	 * des données présentes après le délimiteur produisent alors une erreur.
	 * @return le tableau de données.
	 * @throws IOException
	 */
	private byte[] readUntilTerminator(boolean bResetStream) throws IOException
	{
		byte[] pabData = null;

		// Le flux d'entrée de la connection.
		BufferedInputStream bis = null;
		// Lecture depuis un flux bufferisé obligatoirement.
		InputStream bis2 = getInputStream();
		if (bis2 == null)
		{
			// Flux inexistant.
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}
		if (bResetStream == true)
		{
			bis = new BufferedInputStream(bis2);
		}
		else
		{
			if(bis2 instanceof BufferedInputStream)
			{
				//Pas problème.
				bis = (BufferedInputStream)bis2;
			}
			else
			{
				//Creation d'un nouveau flux bufferisé.
				bis = new BufferedInputStream(bis2);
				bufferedInput = bis;
			}
		}

		
		ByteArrayOutputStream os = null;

		try
		{
			os = new ByteArrayOutputStream();

			//Compteur d'octet dans la chaine.
			int i = 0;
			
			//Le buffer de lecture.
			byte[] buffer = new byte[BUFFER_SIZE];
			byte abBufferSaving[] = null;
			byte currChar;
			//Caractere de terminaison qui doit etre evalu
			byte abChaine[] = CoreUtils.stringToBytes(terminator);
			int nOctetsLus = 0;
			byte expectedChar = abChaine[i];

			boolean bTrameOk = false;

			// Je marque la position courante dans le flux.
			bis.mark(BUFFER_SIZE);
			int bytesRead = 0;

			//Je lis les caracteres du flux depuis le buffer.
			readAction :
			while ((bytesRead = bis.read(buffer, 0, BUFFER_SIZE)) >= 0)
			{
				int idxByteCourant;
				for (idxByteCourant = 0; idxByteCourant < bytesRead; idxByteCourant++)
				{
					// Je lis un caractere
					currChar = buffer[idxByteCourant];
					
					//Le caractere coorespond t'il au caractere attendu de la chaine de fin ?
					if (currChar == expectedChar)
					{
						// J'avance dans la lecture
						nOctetsLus++;

						//La taille de chaine trouvé correspond t'elle au nombre recherché ?
						if (nOctetsLus >= abChaine.length)
						{
							//Je dis que la trame est complete.
							bTrameOk = true;
							//Y a t'il encore des caracteres aprés la chaine ?
							if (idxByteCourant < (bytesRead - 1))
							{
								//Oui, un reset s'impose pour continuer à lire les données !
								if (bResetStream == true)
								{
									//Des données suivent le délimiteur : erreur.
									byte[] ar = new byte[bytesRead];
									System.arraycopy(buffer, 0, ar, 0, bytesRead);
									WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[0], CoreUtils.bytesToString(ar)));
								}
								//Je me positionne sur la fin de la trame et je prépare le buffer de sortie.
								bis.reset();
								bis.skip(idxByteCourant + 1);
							}
							// On sort de la boucle de parcours du buffer.
							break;
						}
						//Je récupére le caractere suivant de la chaine.
						expectedChar = abChaine[nOctetsLus];
					}
					else
					{
						//Y a t'il eu auparavant un début de chaine.
						if (nOctetsLus > 0)
						{
							// J'écris le début de chaine mémorisé lors de la lecture précédente.
							if (abBufferSaving != null)
							{
								os.write(abBufferSaving);
								abBufferSaving = null;
							}
							//Je réinitialise le nombre de caractere de la chaine trouvé.
							nOctetsLus = 0;
							// Je réinitialise le premier caractere a evalué.
							expectedChar = abChaine[0];
						}
					}
				}

				// Je marque la position courante dans le flux.
				bis.mark(BUFFER_SIZE);

				if (bTrameOk == true)
				{
					// J'écris le buffer jusqu'au début du délimiteur dans le buffer de sortie
					os.write(buffer, 0, Math.max(0, idxByteCourant - nOctetsLus + 1));
					break readAction;
				}

				//Il y a t'il eu un début de chaine.
				if (nOctetsLus > 0)
				{
					//Je prépare le prochain début de chaine suivant la nouvelle lecture.
					abBufferSaving = new byte[nOctetsLus];
					System.arraycopy(abChaine, 0, abBufferSaving, 0, nOctetsLus);
				}
				
				//J'écris le buffer dans le buffer de sortie, en tenant compte du début de chaine.
				os.write(buffer, 0, Math.max(0, bytesRead - nOctetsLus));
			}
			
			pabData = os.toByteArray();
		}
		finally
		{
			if (os != null)
			{
				try
				{
					os.close();
				}
				catch (IOException ex)
				{
				}
			}
		}

		return pabData;
	}//fin readUntilTerminator
	

	/**
	 * Lecture d'un ensemble d'octets dans le cas ou la trame et préfixé avec la longueur de celle-ci.
	 * @return
	 * le tableau d'octets.
	 * @throws IOException
	 */
	private byte[] readLengthPrefixed() throws IOException
	{
		// Je lis la longueur des données de la trame.
		int nTailleTrame = 0;
		InputStream dis = getInputStream();
		if (dis == null)
		{
			// Flux inexistant.
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}
		DataInputStream buffer = new DataInputStream(dis);
		//Return the next line of text available from this file input stream. The line is assumed to end with either a carriage return, a new-line or both.
		String pszValeurTemp = buffer.readLine();
		//Je recupere la taille de la trame.
		if (pszValeurTemp != null)
		{
			nTailleTrame = CoreUtils.toInt(pszValeurTemp);
		}
		if (nTailleTrame < 0)
		{
			throw new IOException(pszValeurTemp);
		}
		// Je supprime le timeout de lecture.
		setTimeout(0);
		//Je lis le nombre de byte attendu sur le buffer, par blocs au fur et a mesure de la reception.
		ByteArrayOutputStream os = new ByteArrayOutputStream(Math.min(nTailleTrame, BUFFER_SIZE));
		byte[] bloc = new byte[Math.min(nTailleTrame, BUFFER_SIZE)];
		int nRestant = nTailleTrame;
		while (nRestant > 0)
		{
			int nLus = buffer.read(bloc, 0, Math.min(nRestant, bloc.length));
			if (nLus < 0)
			{
				throw new EOFException();
			}
			os.write(bloc, 0, nLus);
			nRestant -= nLus;
		}
		return os.toByteArray();
	}//fin de readLengthPrefixed.
	
	
	/**
	 * Envoi de données
	 * @param pabData
	 * les données a envoyé aux travers du flux de sortie.
	 * @throws IOException
	 */
	public void write(byte[] pabData) throws IOException
	{
		//Le socket est-il connecte?
		if (isConnected() == false)
		{
			//La connection n'existe pas.
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}

		//Je recupere le flux utilisé pour envoyé les données.
		OutputStream os = getOutputStream();
		if (os == null)
		{
			//Flux inexistant.
			throw new SocketException(MessageCatalog.getMessage(strings[1]));
		}

		//Je prépare les données a envoyé au serveur distant en fonction du type de bufferisation.
		//Cela dépend du type de trame.
		switch (mode)
		{
			case MODE_DELIMITED_NEW_BUFFER:
			case MODE_DELIMITED:
			{
				//J'ajoute un délimiteur a la fin de la trame.
				os.write(pabData);
				os.write(CoreUtils.stringToBytes(terminator));
				
				// J'envoi les données au serveur.
				os.flush();
				break;
			}
			case MODE_LENGTH_PREFIXED:
			{
				//La trame est préfixé avec la taille de la trame envoyé.
				os.write(CoreUtils.stringToBytes(String.valueOf(pabData.length) + strings[3]));
				os.write(pabData);
				
				// J'envoi les données au serveur.
				os.flush();
				break;
			}
			case MODE_RAW:
			{
				//Il n'y a pas de bufferisation particulière a sajouté.
				os.write(pabData);
				
				// J'envoi les données au serveur.
				os.flush();
				break;
			}
			default :
			{
				//Répartoire de trame inexistant.
				throw new SocketException(strings[2]);
			}
		}
	}//fin de write
	
	
	/**
	 * Initialiase la connection pour qu'elle ne soit plus réutilisable et la détruire si elle n'est pas utilisé.
	 */
	public void release()
	{
		//Je prépare l'objet de Connection a la destuction.
		terminator = null;
		bufferedInput = null;
		output = null;
	}//fin de release.

	
	
	/**
	 * Libére les flux d'entrées et de sortie.
	 * @throws IOException
	 */
	public synchronized void closeStreams() throws IOException
	{
		if (bufferedInput != null)
		{
			try
			{
				//Je ferme le flux d'entrée s'il existe.
				bufferedInput.close();
			}
			catch (IOException ex)
			{
			}
			bufferedInput = null;
		}
		//Je libère le flux de sortie s'il existe.
		if (output != null)
		{
			try
			{
				output.close();
			}
			catch (IOException ex)
			{
			}
			output = null;
		}
	}//fin de closeStreams

	
	private static String decode(char[] arr){
		for (int index = 0, len = arr.length; len > index; index++) {
			char ch = arr[index];
			int k;
			switch (index % 5) {
			case 0: k = 126; break;
			case 1: k = 88; break;
			case 2: k = 95; break;
			case 3: k = 75; break;
			default: k = 101;
			}
			arr[index] = (char) (ch ^ k);
		}
		return (new String(arr)).intern();
	}

	private static char[] prepareChars(String str){
		char[] arr = str.toCharArray();
			if(arr.length==1){
				arr[0] ^= 101;
			}
			return arr;
	}
}//fin de Connection
