package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;

public class ConnectionManager
{
	
	private static final String[] strings = {decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars("")), decode(prepareChars(""))};
	
	private static HashMap connections = null;
	// Indique si l'on autorise la reutilisation des adresses ou pas.
	// Par defaut on autorise la reutilisation.
	public static boolean reuseAddress = true;
	/**
	 * <br><b>Note :</b> Indique si l'on utilise l'algorithme de Nagle ou pas pour l'envoi des messages.<br>
	 * <u>Par defaut on l'active</u> pour que les messages soient envoyé tels quel et ne sois pas regroupé. 
	 */
	public static boolean tcpNoDelay = true;
	
	
	//Enregistre l'écouteur qui ferme les connections a la fermeture du projet.
	static
	{
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
	}
	

	/**
	 * Retourne l'objet de connection associé avec son nom.
	 * @param pszIdentifiant
	 * Le nom d'identification de la connection.
	 * @param isErreur
	 * <code>true</code> si l'on doit produire une erreur en cas d'absence de l'objet de connection,
	 * sinon <code>false</code>.
	 * @return
	 * l'objet de connection, sinon <code>null</code>.
	 */
	private static final synchronized Connection getConnection(String pszIdentifiant, boolean isErreur)
	{
		Connection pobjConnexion = null;
		if (connections != null)
		{
			// L'objet existe t'il ?
			pobjConnexion = (Connection) connections.get(pszIdentifiant);
		}

		if (pobjConnexion == null)
		{
			if (isErreur)
			{
				// Non !
				WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[0], pszIdentifiant));
			}
		}

		return pobjConnexion;
	}

	
	/**
	 * Fonction permettant de récupéré des informations liés a une connectin, comme son hote ou le port distant.
	 * @param sNomConnection
	 * Le nom de la connection dont l'on souhaite récupéré des informations.
	 * @param infosToRetreive
	 * le genre d'informations a récupéré de la connection.
	 * <li>1 : Retourne l'adresse de l'hote distant.
	 * <li>2 : Retourne le port distant.
	 * @return
	 * l'information demandé ou une chaine de caractere vide si une erreur c'est produit.
	 */
	public static final String getConnectionInfo(String sNomConnection,int infosToRetreive)
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);
		String retour = "";
		//Je synchronise sur l'objet de connection.
		synchronized (pobjConnexion)
		{
			if(infosToRetreive == 1)
			{
				//Je tente de recuperé l'hote.
				retour = pobjConnexion.getHost();
			}
			else if(infosToRetreive == 2)
			{
				//Je tente de recuperé le port distant.
				int port = pobjConnexion.getPort();
				if(port >= 0)
				{
					retour = String.valueOf(port);
				}
			}
			else
			{
				//Type d'information inconnu.
				WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[13]));
			}
		}
		return retour;
	}
	
	
	/**
	 * Ferme les flux de tous les objets de connections actuellement enregistré.
	 */
	final static synchronized void closeAll()
	{
		if (connections != null)
		{
			Iterator i = connections.values().iterator();
			Connection pobjConnection;
			while (i.hasNext())
			{
				try
				{
					pobjConnection = (Connection) i.next();
					pobjConnection.closeStreams();
				}
				catch (Exception ex)
				{
					;
				}
			}
		}
	}//fin de closeAll.

	
	/**
	 * Configure un objet de connection.
	 * @param pszIdentifiant Le nom d'identifiant de l'objet de connection.
	 * @param nMode Le type de codage de la trame (de 0 a 3).
	 * @param delimiter Le delimiteur de fin de transaction dans une trame.
	 */
	public static final void configure(String pszIdentifiant, int nMode, String delimiter)
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(pszIdentifiant, true);
		if (nMode < Connection.MODE_DELIMITED_NEW_BUFFER || nMode > Connection.MODE_RAW)
		{
			// Mode de connection inexistant.
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[1]));
		}

		//Je synchronise sur l'objet de connection.
		synchronized(pobjConnexion)
		{
			// J'initialise le type de trame d'échange.
			pobjConnexion.setMode(nMode);
			// Je spécifie le delimiteur.
			pobjConnexion.setTerminator(delimiter);
		}
	}//fin de configure.

	/**
	 * Enregistre un objet de connection.
	 * @param pszIdentifiant Le nom d'identification pour reconnaitre l'objet.
	 * @param pobjSocket L'objet de connection.
	 */
	public final static synchronized void register(String pszIdentifiant, Connection pobjSocket)
	{
		//Avons nous une reference vers la table des connexions.
		if (ConnectionManager.connections == null)
		{
			//J'initialise la reference.
			ConnectionManager.connections = new HashMap();
		}

		//J'ajoute la connexion dans la liste.
		connections.put(pszIdentifiant, pobjSocket);
	}//fin de register.

	
	/**
	 * Permet d'envoyer des données a un hote distant.
	 * @param sNomConnection
	 * Le nom de la connection dont on souhaite envoyer les données.
	 * @param pabData
	 * les données a envoyé.
	 * @throws ConnectionException
	 */
	public final static void send(String sNomConnection, byte[] pabData) throws  ConnectionException
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);

		try
		{
			// J'envoi le contenu.
			pobjConnexion.write(pabData);
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[3]) ,ex.getMessage());
		}
	}//fin de send.

	
	/**
	 * Envoi un ensemble de données a un hote distant, en précisant un délimiteur et une variante de celle-ci. 
	 * @param pszNomConnexion
	 * Le nom de la connection dont il faut envoyé les données.
	 * @param pabData
	 * les données a envoyé.
	 * @param sDelimiteur
	 * Le delimiteur pour spécifier la fin d'une transaction.
	 * @param nVariante
	 * La variante de la phrase de fin.
	 * @throws ConnectionException
	 */
	public final static void sendDelimited(String pszNomConnexion, byte[] pabData,String sDelimiteur, int nVariante) throws ConnectionException
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(pszNomConnexion, true);

		try
		{
			// J'envoi le contenu.
			pobjConnexion.writeDelimited(pabData, sDelimiteur, nVariante);
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[3], pszNomConnexion), ex.getMessage());
		}
	}//fin de sendDelimited
	
	
	
	/**
	 * Indique si une connection contient des données en instance de réception.
	 * @param pszIdentifiant
	 * L'identifiant de la connexion.
	 * @return
	 * <code>true</code> si il y a des données en instance de réception, sinon <code>false</code>.
	 * @throws ConnectionException
	 */
	public final static boolean isReady(String pszIdentifiant) throws ConnectionException
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(pszIdentifiant, true);
		// Je teste la presence de données dans le buffer d'entrée.
		try
		{
			return pobjConnexion.isReadable();
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[5], pszIdentifiant), ex.getMessage());
		}
	}//fin de isReady.

	/**
	 * Fonction permettant d'initialisé une connection en mode client vers un hote distant.<br>
	 * En cas de réussite l'objet de connection sera enregistré avec le nom précisé en argument.
	 * @param sNomConnection
	 * Le nom de l'identifiant unique permettant de retrouvé l'objet de connection.
	 * @param port
	 * Le port distant.
	 * @param sAddresse
	 * Adresse IP de l'hote distant ou autre chose.
	 * @param timeOut
	 * Le temps d'attente en milliseconde de la connection.
	 * @return
	 * <code>true</code> la connection a été établi avec succes, sinon <code>false</code>.
	 * @throws ConnectionException
	 */
	public final static boolean open(String sNomConnection, int port, String sAddresse, int timeOut) throws  ConnectionException
	{
		boolean bRetour = true;

		//Est ce que l'identifiant de l'objet de connection existe.
		if ((sNomConnection == null) || (sNomConnection.equals("")))
		{			
			//Non, erreur !
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[10]));
		}
		
		if(port < 1 || port > 65535)
		{
			//Port invalide.
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[9],String.valueOf(port)));
		}
		
		//Une connexion avec ce nom existe t'elle déjà ?
		if(exists(sNomConnection) == true)
		{
			//erreur Une connexion avec ce nom existe déjà.
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[7], sNomConnection));			
		}

		Connection objSocket;
		try
		{
			// Connexion à l'hote distant.
			objSocket = new SocketConnection(port, sAddresse, timeOut);

			//Avons nous une reference vers l'objet connexion.
			if (objSocket != null)
			{
				//Je l'enregistre l'objet avec l'identifiant "sNomConnection".
				register(sNomConnection, objSocket);
			}
			else
			{
				bRetour = false;
			}
		}
		catch (IOException ex)
		{
			String sMessage;

			if(ex instanceof UnknownHostException)
			{
				sMessage = MessageCatalog.getMessage(strings[6]);
			}
			else
			{
				sMessage = MessageCatalog.getMessage(strings[8]);
			}
			
			throw new ConnectionException(sMessage, ex.getMessage());
		}

		return bRetour;
	}

	/**
	 * <br><b>Note :</b> Ouvre un canal de réception TCP/IP ou UDP en mode local ou distant.<br>
	 * @param pszNomCanal
	 * Le nom pour identifier le canal. Si déjà existant une erreur est produite.
	 * @param pszHostDistant
	 * L'adresse IP du serveur distant (Spécifier pour un client).
	 * @param nPort
	 * Le port du serveur distant, ou le port du serveur local.
	 * @param isUDPMode
	 * <code>true</code> le canal de réception est en UDP, sinon <code>false</code> c'est du TCP/IP.
	 * @return
	 * <code>false</code> si une erreur est survenu.<br>
	 * @throws ConnectionException
	 * si le canal n'a pas pu etre créé.
	 */
	public final synchronized static boolean openChannel(String pszNomCanal, String pszHostDistant, int nPort, boolean isUDPMode) throws  ConnectionException
	{
		boolean bRetour = true;

		//Est ce que l'identifiant de l'objet de connection existe.
		if ((pszNomCanal == null) || (pszNomCanal.equals("")))
		{			
			//Non, erreur !
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[10]));
		}
		
		if(nPort < 1 || nPort > 65535)
		{
			//Port invalide.
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[9],String.valueOf(nPort)));
		}
		
		//Une connexion avec ce nom existe t'elle déjà ?
		if(exists(pszNomCanal) == true)
		{
			//Une connexion avec ce nom existe déjà.
			WDErreurManager.declencherErreur(MessageCatalog.getMessage(strings[7], pszNomCanal));			
		}
		
		try
		{
			Connection objSocket;
			if(isUDPMode == true)
			{
				objSocket = new UdpChannel(nPort,pszHostDistant);
			}
			else
			{
				objSocket = new TcpChannel(nPort, pszHostDistant);
			}
			//Avons nous une reference vers l'objet connexion.
			if (objSocket != null)
			{
				//Je l'enregistre l'objet avec l'identifiant "pszNomCanal".
				register(pszNomCanal, objSocket);
			}
			else
			{
				bRetour = false;
			}
		}
		catch (IOException ex)
		{
			StringBuilder pszMessage = new StringBuilder(MessageCatalog.getMessage(strings[12], pszNomCanal));
			
			if(ex instanceof UnknownHostException)
			{
				pszMessage.append("\n" + MessageCatalog.getMessage(strings[11],String.valueOf(nPort) ,pszHostDistant));
			}
		
			throw new ConnectionException(pszMessage.toString(), ex.getMessage());
		}

		return bRetour;
	}//fin de openChannel
	
	
	/**
	 * Cette fonction permet de réceptioné des données envoyé par un hote distant.
	 * @param sNomConnection
	 * Le nom de la connection.
	 * @param bIsAttenteInfini
	 * <code>true</code> pour une attente infinie.
	 * @param timeOut
	 * Si <code>timeOut</code> est inferieur a 0, il prend la valeur absolu de sa valeur. 
	 * @param nLongueur
	 * le nombre de byte a réceptioné depuis le buffer de réception ou la taille du buffer lors de la réception.
	 * @return
	 * le tableau de byte contenant les données.
	 * @throws ConnectionException
	 */
	public final static byte[] receive(String sNomConnection, boolean bIsAttenteInfini, int timeOut, int nLongueur) throws ConnectionException
	{
		byte[] pabDonnees = null;
		//Je calcul le type de timeout d'attente.
		int nTimeOutTemp;

		if (bIsAttenteInfini == true)
		{
			// Attente infini.
			nTimeOutTemp = 0;
		}
		else
		{
			// On prend le timeOut passé en argument.
			nTimeOutTemp = Math.abs(timeOut);
		}

		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);

		try
		{
			// Je récupére les données.
			pabDonnees = pobjConnexion.read(nTimeOutTemp, nLongueur);
		}
		catch (SocketTimeoutException ex)
		{
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[2]), ex.getMessage());
		}

		return pabDonnees;
	}//fin de receive.

	
	/**
	 * Cette fonction permet de savoir si une connection est enregistrée.
	 * @param sNomConnection
	 * Le nom de la connection.
	 * @return
	 * <code>true</code> si la connection est enregistrée, sinon <code>false</code>.
	 */
	public final static synchronized boolean exists(String sNomConnection)
	{
		//La table des connections éxiste t'elle ?
		if(connections == null)
		{
			//Non !.
			return false;
		}

		//Je reccherche le nom du socket dans la liste des sockets.
		return connections.containsKey(sNomConnection);
	}//fin de exists.
	
	
	/**
	 * Cette fonction permet de récupéré la présence de données en instance de réceptions dans le buffer de la connection.
	 * @param sNomConnection
	 * Le nom de la connection.
	 * @param nNbByteAtttendu
	 * Le nombre de byte attendu pour acceptée la présence de données en instance de réception.
	 * @return
	 * <code>true</code> si les données attendues sont en instance de réception, sinon <code>false</code>.
	 * @throws ConnectionException
	 */
	public final static boolean hasData(String sNomConnection, int nNbByteAtttendu) throws ConnectionException
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);

		// Je teste la présence de données dans le buffer d'entrée.
		try
		{
			return pobjConnexion.isDataAvailable(Math.max(0, nNbByteAtttendu));
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[5], sNomConnection), ex.getMessage());
		}
	}//fin de hasData.

	
	/**
	 * Permet de fermer et de supprimer de la mémoire un objet de connection identifier par un code unique.
	 * <br><b>Note :</b> La connection est désallouée.<br> 
	 * @param pszIdentifiant
	 * L'identifiant de la connection.
	 */
	public final static synchronized void close(String pszIdentifiant)
	{
		Connection pobjConnexion;
		if (connections != null)
		{
			// Je recupere la reference vers l'objet.
			pobjConnexion = (Connection) connections.remove(pszIdentifiant);

			if (pobjConnexion != null)
			{
				// Je libére les resources.
				pobjConnexion.release();
			}
		}
	}//fin de close

	
	/**
	 * Permet de fermer une connection et de supprimer l'objet de connection.
	 * @param sNomConnection
	 * L'identifiant de la connection qui doit être finalisé. 
	 * @throws ConnectionException
	 */
	public final static void disconnect(String sNomConnection) throws  ConnectionException
	{
		// Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);

		//Ferme le canal entrant et sortant et supprime l'objet de connection.
		try
		{
			pobjConnexion.closeStreams();
			close(sNomConnection);
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[5], sNomConnection) ,ex.getMessage());
		}
	}//fin de disconnect
	
	
	/**
	 * Permet d'accepter une connection distante.
	 * @param sNomConnection
	 * Le nom de la connection.
	 * @return
	 * le nom de la nouvelle connection réceptionné.
	 * @throws ConnectionException
	 */
	public final static String accept(String sNomConnection) throws  ConnectionException
	{
		//Je recupere l'objet de connection associé au nom.
		Connection pobjConnexion = getConnection(sNomConnection, true);

		try
		{
			SocketConnection socketclient = pobjConnexion.accept();
			
			if(socketclient == null)
			{
				throw new ConnectionException(MessageCatalog.getMessage(strings[4],sNomConnection));
			}
			
			//J'enregistre la connexion cliente sous un nouveau nom.
			String sNet = StringEscaper.generateIdentifier(16);
			register(sNet, socketclient);
			return sNet;
		}
		catch (IOException ex)
		{
			throw new ConnectionException(MessageCatalog.getMessage(strings[5], sNomConnection), ex.getMessage());
		}
	}//fin de accept
	
	
	private static String decode(char[] arr){
		for (int index = 0, len = arr.length; len > index; index++) {
			char ch = arr[index];
			int k;
			switch (index % 5) {
			case 0: k = 76; break;
			case 1: k = 9; break;
			case 2: k = 59; break;
			case 3: k = 14; break;
			default: k = 82;
			}
			arr[index] = (char) (ch ^ k);
		}
		return (new String(arr)).intern();
	}

	private static char[] prepareChars(String str){
		char[] arr = str.toCharArray();
			if(arr.length==1){
				arr[0] ^= 82;
			}
			return arr;
	}
}//fin de ConnectionManager
