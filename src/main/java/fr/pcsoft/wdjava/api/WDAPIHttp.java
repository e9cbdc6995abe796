/*
 * Sends HTTP requests with HttpURLConnection along two paths. HTTPEnvoie reads the URL, method,
 * headers and body from a request object and returns a response object whose content is the body
 * decoded as UTF-8; error statuses are kept as content. HTTPRequete downloads a URL into the
 * shared ms_resultat, which HTTPDonneResultat then returns, so it must be called before
 * HTTPDonneResultat; on this path an error status counts as a failure. Both paths share getMethode
 * and lire.
 */
package fr.pcsoft.wdjava.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.DynamicObject;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;

/**
 * Fonctions HTTP. Un echec de transport ne declenche pas d'erreur : il met ErreurDetectee a vrai.
 */
public final class WDAPIHttp
{
	/**
	 * Index n-1 holds the method for the number n used in getMethode.
	 */
	private static final String[] METHODES = {"GET", "POST", "PUT", "DELETE"};
	/**
	 * Holds the last successful HTTPRequete download and is shared with HTTPDonneResultat. It
	 * starts empty and is left unchanged when a request fails. It is volatile so that a reader on
	 * another thread sees the newest array.
	 */
	private static volatile byte[] ms_resultat = new byte[0];

	/** Envoie la requete (WDHTTPRequete) et rend sa reponse (WDHTTPReponse). */
	public static WDObjet HTTPEnvoie(WDObjet requete)
	{
		// Created before the try so that a response object is returned even when the transport
		// fails; only its content is filled on success.
		WDHTTPReponse reponse = new WDHTTPReponse();
		try
		{
			HttpURLConnection connexion = (HttpURLConnection) new URL(requete.getProp(EWDPropriete.PROP_URL).getString()).openConnection();
			connexion.setRequestMethod(getMethode(requete.getProp(EWDPropriete.PROP_METHODE).getString()));
			for (Map.Entry<String, WDObjet> entete : ((DynamicObject) requete.getProp(EWDPropriete.PROP_ENTETE)).getMembres().entrySet())
			{
				connexion.setRequestProperty(entete.getKey(), entete.getValue().getString());
			}
			// An empty body means no output stream is opened, so a GET is not turned into a
			// request with a body.
			byte[] contenu = requete.getProp(EWDPropriete.PROP_CONTENU).getDonneeBinaire();
			if (contenu.length > 0)
			{
				// Must be set before getOutputStream so that the connection sends the body.
				connexion.setDoOutput(true);
				try (OutputStream out = connexion.getOutputStream())
				{
					out.write(contenu);
				}
			}
			// With true, a status of 400 or more is read from the error stream, so the server's
			// error body becomes the response content.
			reponse.getProp(EWDPropriete.PROP_CONTENU).setValeur(new String(lire(connexion, true), StandardCharsets.UTF_8));
			WDObjet.ErreurDetectee.setValeur(false);
		}
		catch (IOException e)
		{
			// This branch also covers a malformed URL, since that exception is a subclass of
			// IOException.
			WDObjet.ErreurDetectee.setValeur(true);
		}
		return reponse;
	}

	/** Telecharge la ressource ; son contenu est rendu ensuite par HTTPDonneResultat. */
	public static WDObjet HTTPRequete(String url)
	{
		try
		{
			// With false, an error status throws inside lire and lands in the catch, so
			// ms_resultat keeps its earlier value.
			ms_resultat = lire((HttpURLConnection) new URL(url).openConnection(), false);
			WDObjet.ErreurDetectee.setValeur(false);
			return new WDChaine(true);
		}
		catch (IOException e)
		{
			WDObjet.ErreurDetectee.setValeur(true);
			return new WDChaine(false);
		}
	}

	public static WDObjet HTTPDonneResultat()
	{
		return new WDBuffer(ms_resultat);
	}

	// "httpPost" ou "POST" ; un numero : 1 GET, 2 POST, 3 PUT, 4 DELETE.
	private static String getMethode(String methode)
	{
		// For example, " httpPost " becomes "HTTPPOST" and then "POST", and "2" becomes
		// METHODES[1], which is "POST". Any other text is passed on in upper case.
		String m = methode.trim().toUpperCase();
		if (m.matches("[1-4]"))
		{
			return METHODES[Integer.parseInt(m) - 1];
		}
		return m.startsWith("HTTP") ? m.substring(4) : m;
	}

	// Une reponse d'erreur du serveur est un contenu pour HTTPEnvoie, un echec pour HTTPRequete.
	private static byte[] lire(HttpURLConnection connexion, boolean bErreurEstContenu) throws IOException
	{
		// The cut-off is 400: client and server errors both count as errors.
		boolean bErreur = connexion.getResponseCode() >= 400;
		if (bErreur && !bErreurEstContenu)
		{
			throw new IOException(connexion.getResponseMessage());
		}
		try (InputStream in = bErreur ? connexion.getErrorStream() : connexion.getInputStream())
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// The response is read in 8 KB chunks until the end of the stream.
			byte[] tampon = new byte[8192];
			for (int n; (n = in.read(tampon)) > 0; )
			{
				out.write(tampon, 0, n);
			}
			return out.toByteArray();
		}
	}
}
