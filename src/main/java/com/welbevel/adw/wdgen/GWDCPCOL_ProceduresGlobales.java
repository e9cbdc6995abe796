/*
 * Global procedures for an Android event app: barcode capture, a QR-code check-in flow, JSON calls
 * to a fixed server base URL, loading the speaker list with photos, and loading named WebView
 * controls. Each procedure starts with initExecProcGlobale and ends with finExecProcGlobale in a
 * finally block. fWD_request carries every server call. verif_qr, verif_part, put_visiteur and
 * get_visiteur pass it a relative path, a body and a method name, and only when it returns 1 they
 * copy the response into the shared GWDPADW_EVENT.vWD___retour_globale, which callers read
 * afterwards. traitement_code_bare runs verif_qr on a thread, waits for it, then chooses a details
 * or error window from that global.
 */
package com.welbevel.adw.wdgen;

import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICodeBarres;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIPersist;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIThread;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIVariant;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurNonFatale;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.WDVoid;
import fr.pcsoft.wdjava.media.WDCodeBarres;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

class GWDCPCOL_ProceduresGlobales extends WDCollProcAndroid
{
	/**
	 * Captures a barcode into the caller's object and shows its raw value in an info dialog, or
	 * the error text if the capture failed; ErreurDetectee is tested right after cbCapture so it
	 * reflects that call.
	 */
	public static void fWD_decodeCodeBarre(WDObjet cb)
	{
		initExecProcGlobale("D\u00e9codeCodeBarre");
		try
		{
		WDObjet vWD_cb = cb;

		WDObjet pWD_cb = vWD_cb;
		// The argument is processed as parameter 1 against the WDCodeBarres class, so later
		// setValeur and getProp act on a barcode object.
		pWD_cb = WDParametre.traiterParametreClasse(pWD_cb, 1, false, WDCodeBarres.class, 111); 
		WDAPIToast.toastAffiche("Decodage");
		
		pWD_cb.setValeur(WDAPICodeBarres.cbCapture());
		if (WDObjet.ErreurDetectee.opEgal(false))
		{
			WDAPIDialogue.info((new WDChaineU("Adresse email : ").opPlus(pWD_cb.getProp(EWDPropriete.PROP_VALEURBRUTE))).getString());
		}
		else
		{
			WDAPIDialogue.info(WDAPIVM.erreurInfo(19).getString());
		}
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}
	
	
	}
	
/**
 * Parses the scanned text as JSON, checks three required fields, verifies the code on the server
 * and opens a window with the result. For example a code whose JSON has "attendee_id":"" stops
 * with the incorrect-QR toast, and no request is sent.
 */
public static void fWD_traitement_code_bare(WDObjet sData) { // Procédure
			
		initExecProcGlobale("traitement_code_bare");

		try {

			WDObjet vWD_sData = sData;
		//Déclaration des locales
		WDObjet vWD_v_recu = new WDVariant();
					
		// Initialisation des paramètres
		WDObjet pWD_sData = vWD_sData;
		pWD_sData = WDParametre.traiterParametre(pWD_sData,1,false,19);
		
		// Text that is not valid JSON raises WDException here; the toast is shown and the
		// procedure returns, while the finally still resets the error state so it does not carry
		// into later calls.
		try {vWD_v_recu.setValeur(WDAPIVariant.jsonVersVariant(pWD_sData));}
		catch (WDException e)
		{
		WDAPIToast.toastAffiche("Une erreur est survenue durant la lecture du code ");
		return;
		}
		finally {
			WDException.reset();
			}
		
		//Corps
		
		boolean testEvent = vWD_v_recu.get("event_code").opEgalSouple("");
		boolean testReg = vWD_v_recu.get("registration_id").opEgalSouple("");
		boolean testAt = vWD_v_recu.get("attendee_id").opEgalSouple("");
		
		if(testEvent | testReg | testAt)
		{
		WDAPIToast.toastAffiche("Une erreur est survenue durant la lecture du code , QR code incorrecte");
		return;
		}
		
		WDAPIFenetre.titreSuivant("Vérification en cours...");
		
		// The hourglass stays on for the whole wait below and is cleared only after the thread
		// ends.
		WDAPIDivers.sablier(true);
				
		// The check runs in a thread named "_verif" that calls verif_qr by its procedure name;
		// renaming that procedure breaks this call without a compile error. verif_qr sets the global
		// only on success, so it is emptied first.
		GWDPADW_EVENT.vWD___retour_globale.setValeur("");
		WDAPIThread.threadExecute("_verif",0,
		new WDChaineU("COL_Proc\u00e9duresGlobales.verif_qr"),
		new WDObjet [] {pWD_sData});
		// attendre la fin du thread de vérification
		while(WDAPIThread.threadEtat("_verif").opDiff(-1))
		{ 
			WDAPIVM.multitache(-100);
		}
		
		WDAPIDivers.sablier(false);
		// An empty global means verif_qr did not get result 1 from fWD_request, so the error
		// window opens instead of the details.
		if (GWDPADW_EVENT.vWD___retour_globale.opEgalSouple(""))
		{WDAPIFenetre.ouvreFille(GWDPADW_EVENT.ms_Project.mWD_FEN_error,new WDObjet[]{
		new WDChaineU("Impossible de se connecter veuillez rééssayer"),
		} ); 
		return;
		}
		WDAPIFenetre.ouvreFille(GWDPADW_EVENT.ms_Project.mWD_FEN_details_verif,new WDObjet[]{GWDPADW_EVENT.vWD___retour_globale});
		
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Sends data as a JSON body to the fixed base URL plus url, using the given method. It returns 1
 * and writes the response body into retour on success. It returns -1 and writes -1 into retour
 * when ErreurDetectee is set after sending. It returns -99 on a caught WDErreurNonFatale and -98
 * on any other WDException.
 */
public static WDObjet fWD_request(WDObjet url,WDObjet data,WDObjet method,WDObjet retour) { // Procédure
			
		initExecProcGlobale("request");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);

		try {

			WDObjet vWD__url = url;
		WDObjet vWD__data = data;
		WDObjet vWD__method = method;
		WDObjet vWD__retour = retour;
		//Déclaration des locales
		WDObjet vWD_s_buff = new WDChaineA();
					
		// Initialisation des paramètres
		WDObjet pWD__retour = vWD__retour;
		// Callers pass their own output object as retour and read it after the call, so results
		// must be written with setValeur rather than by reassigning the parameter.
		pWD__retour = WDParametre.traiterParametre(pWD__retour,4,false,19);
		
			//Corps
			try {vWD_s_buff.setValeur(vWD__data);
	
			
			WDInstance cMaRequete = new WDInstance(new WDHTTPRequete());

			// The path is appended to the base, e.g. url "Mobile/verif" targets the base followed
			// by Mobile/verif.
			cMaRequete.setProp(EWDPropriete.PROP_URL, new WDChaineU("https://www.event-portal.example/m/").opPlus(vWD__url));
			cMaRequete.setProp(EWDPropriete.PROP_METHODE, vWD__method);
			cMaRequete.setProp(EWDPropriete.PROP_CONTENU,vWD_s_buff);
			cMaRequete.getProp(EWDPropriete.PROP_ENTETE).get("Content-Type").setValeur("application/json");
	
			WDInstance vMaRéponse = new WDInstance(new WDHTTPReponse());
			
			
			vMaRéponse.setValeur(WDAPIHttp.HTTPEnvoie(cMaRequete));
			if (WDObjet.ErreurDetectee.getBoolean())
			{pWD__retour.setValeur(-1);
			return new WDEntier(-1);
			}
	
			
			pWD__retour.setValeur(vMaRéponse.getProp(EWDPropriete.PROP_CONTENU));
			return new WDEntier(1);
			}
			catch (WDErreurNonFatale e)
			{
			return new WDEntier(-99);
			}
			catch (WDException e)
			{
			return new WDEntier(-98);
			}
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Overload that passes a throwaway WDChaineA for the response, so only the status code reaches the
 * caller.
 */
public static WDObjet fWD_request(WDObjet url,WDObjet data,WDObjet method) { // Procédure
			
		return fWD_request(url,data,method, new WDChaineA(""));
	}

/**
 * Run by name from the "_verif" thread. It returns "-99" on any request result other than 1 and
 * leaves the global untouched, which traitement_code_bare reads as failure.
 */
public static WDObjet fWD_verif_qr(WDObjet data) { // Procédure
			
		initExecProcGlobale("verif_qr");

		try {

			WDObjet vWD__data = data;
		//Déclaration des locales
		
		WDObjet vWD__out = new WDChaineA();
		
		//Corps
		WDAPIToast.toastAffiche((new WDChaineU("data ").opPlus(vWD__data)).getString());
				
		if(fWD_request(new WDChaineU("Mobile/verif"),vWD__data,new WDChaineU("httpPost"),vWD__out).opDiff(1))
		{return new WDChaineU("-99");}
		
		GWDPADW_EVENT.vWD___retour_globale.setValeur(vWD__out);
		return new WDVoid("fWD_verif_qr");
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Wraps code as {"code": ...} and posts it to Mobile/verif_partenaire; on result 1 the response
 * goes into the shared global, otherwise "-99" is returned.
 */
public static WDObjet fWD_verif_part(WDObjet code) { // Procédure
			
		initExecProcGlobale("verif_part");

		try {

			WDObjet vWD__code = code;
		//Déclaration des locales
		WDObjet vWD_v_rq = new WDVariant();
		WDObjet vWD__out = new WDChaineA();
		
		//Corps
		vWD_v_rq.get("code").setValeur(vWD__code);
				
		if(fWD_request(new WDChaineU("Mobile/verif_partenaire"),WDAPIVariant.variantVersJSON(vWD_v_rq),new WDChaineU("httpPost"),vWD__out).opDiff(1))
		{return new WDChaineU("-99");}
		
		GWDPADW_EVENT.vWD___retour_globale.setValeur(vWD__out);
		return new WDVoid("fWD_verif_part");
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Builds a JSON body from the visitor argument (user_i) and the persisted IDPARTENAIRE value
 * (partenaire_i) and sends it with httpPut. It follows the same -99 and global convention as the
 * other request wrappers.
 */
public static WDObjet fWD_put_visiteur(WDObjet ivisiteur) { // Procédure
			
		initExecProcGlobale("put_visiteur");

		try {

			WDObjet vWD__ivisiteur = ivisiteur;
		//Déclaration des locales
		WDObjet vWD_v_rq = new WDVariant();
		WDObjet vWD__out = new WDChaineA();
		
		//Corps
		vWD_v_rq.get("user_i").setValeur(vWD__ivisiteur);
		vWD_v_rq.get("partenaire_i").setValeur(WDAPIPersist.chargeParametre("IDPARTENAIRE"));
		
		
		if(fWD_request(new WDChaineU("Mobile/put_visiteur"),WDAPIVariant.variantVersJSON(vWD_v_rq),new WDChaineU("httpPut"),vWD__out).opDiff(1))
		{return new WDChaineU("-99");}
		
		GWDPADW_EVENT.vWD___retour_globale.setValeur(vWD__out);
		return new WDVoid("fWD_put_visiteur");
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Posts data unchanged to Mobile/get_visiteur; only on result 1 is the response stored in the
 * shared global.
 */
public static WDObjet fWD_get_visiteur(WDObjet data) { // Procédure
			
		initExecProcGlobale("get_visiteur");

		try {

			WDObjet vWD__data = data;
		//Déclaration des locales
				WDObjet vWD__out = new WDChaineA();
		
		//Corps
		if(fWD_request(new WDChaineU("Mobile/get_visiteur"),vWD__data,new WDChaineU("httpPost"),vWD__out).opDiff(1))
		{return new WDChaineU("-99");}
		
		GWDPADW_EVENT.vWD___retour_globale.setValeur(vWD__out);
		return new WDVoid("fWD_get_visiteur");
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

/**
 * Fetches the speaker list, parses the JSON response into vWD__global_speaker, then downloads each
 * speaker's photo under the speaker's id. A send error or a caught exception opens the error
 * window instead.
 */
public static void fWD_get_speaker() { // Procédure
			
		initExecProcGlobale("get_speaker");
		WDAppelContexte.getContexte().activerGestionAutoErreurNonFatale(0, null);

		try {
		//Déclaration des locales
		WDObjet vWD__url = new WDChaineU();
	
			//Corps
			try {vWD__url.setValeur("https://event-portal.example/get_img.php");
	
			WDInstance cMaRequete = new WDInstance(new WDHTTPRequete());

			cMaRequete.setProp(EWDPropriete.PROP_URL,vWD__url);
			cMaRequete.setProp(EWDPropriete.PROP_METHODE,1);
	
			WDInstance vMaRéponse = new WDInstance(new WDHTTPReponse());
	
			
			
			vMaRéponse.setValeur(WDAPIHttp.HTTPEnvoie(cMaRequete));
			if (WDObjet.ErreurDetectee.getBoolean())
			{WDAPIFenetre.ouvreFille(GWDPADW_EVENT.ms_Project.mWD_FEN_error,new WDObjet[]{
			new WDChaineU("Impossible de se connecter veuillez rééssayer"),
			} ); 
			return;
			}
			GWDPADW_EVENT.vWD__global_speaker.setValeur(WDAPIVariant.jsonVersVariant(vMaRéponse.getProp(EWDPropriete.PROP_CONTENU))); //stocker la liste des speakers
			
			// télécharger la photo de chaque speaker
			WDObjet vWD_i = new WDEntier();
			// Array indices are 1-based, so the loop runs 1..nb inclusive; an empty list gives nb
			// 0 and no downloads.
			WDObjet vWD_nb = new WDEntier(WDAPITableau.tableauOccurrence(GWDPADW_EVENT.vWD__global_speaker));
			for (vWD_i.setValeur(1); vWD_i.opInfEgal(vWD_nb); vWD_i.opInc())
			{
				fWD_d_images(GWDPADW_EVENT.vWD__global_speaker.get(vWD_i).get("photo"),GWDPADW_EVENT.vWD__global_speaker.get(vWD_i).get("id"));
			}
			}
			catch (WDErreurNonFatale e)
			{WDAPIFenetre.ouvreFille(GWDPADW_EVENT.ms_Project.mWD_FEN_error,new WDObjet[]{
			new WDChaineU("Impossible de se connecter veuillez rééssayer"),
			} ); 
			}
			catch (WDException e)
			{WDAPIFenetre.ouvreFille(GWDPADW_EVENT.ms_Project.mWD_FEN_error,new WDObjet[]{
			new WDChaineU("Impossible de se connecter veuillez rééssayer"),
			} ); 
			}
		
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}



	/**
	 * Downloads url into <exe dir>/<nom>.png only when that file does not exist yet. A failed
	 * HTTPRequete saves nothing.
	 */
	public static void fWD_d_images(WDObjet url,WDObjet nom) { // Procédure
			
		initExecProcGlobale("d_images");

		try {

			WDObjet vWD__url = url;
		WDObjet vWD__nom = nom;
		//Déclaration des locales
		WDObjet vWD_bufImage = new WDBuffer();
		
			//Corps
			if(!estDansRepertoire(WDAPIChaine.completeRep(WDAPIFichier.fRepExe().getString()).getString(), WDAPIChaine.completeRep(WDAPIFichier.fRepExe().getString()).opPlus(vWD__nom).opPlus(".png").getString()))
			{
				return;
			}
			// ne télécharger l'image que si elle n'est pas déjà enregistrée
			if(WDAPIFichier.fFichierExiste(WDAPIChaine.completeRep(WDAPIFichier.fRepExe().getString()).opPlus(vWD__nom).opPlus(".png").getString()).getBoolean()==false)
			{
				if(WDAPIHttp.HTTPRequete(vWD__url.getString()).getBoolean())
				{
					vWD_bufImage.setValeur(WDAPIHttp.HTTPDonneResultat());
					WDAPIFichier.fSauveBuffer(WDAPIChaine.completeRep(WDAPIFichier.fRepExe().getString()).opPlus(vWD__nom).opPlus(".png").getString(), vWD_bufImage);
				
				}
		
			}
		}
		
		finally
    	{
    	finExecProcGlobale();
    	}


	}

	/**
	 * Canonical paths resolve ".." and symbolic links before comparing. The separator is appended
	 * to the base so that a sibling such as /a/app2 does not match base /a/app. Any IOException
	 * gives false.
	 */
	private static boolean estDansRepertoire(String rep, String chemin)
	{
		try
		{
			String base = new File(rep).getCanonicalPath();
			String cible = new File(chemin).getCanonicalPath();
			String prefixe = base.endsWith(File.separator) ? base : base + File.separator;
			return cible.startsWith(prefixe);
		}
		catch (IOException e)
		{
			return false;
		}
	}

	/**
	 * Loads var_url into the control named HTM_fb with JavaScript enabled. The cast requires that
	 * control to be a WebView. The other show_ methods do the same for their own control names.
	 */
	public static void show_facebook(String var_url)
	{
		getContexteApplication();
		WebView myWebView= (WebView)getView("HTM_fb");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(var_url);
	}
	public static void show_twitter(String var_url)
	{
		getContexteApplication();
		WebView myWebView= (WebView)getView("HTM_twitter");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(var_url);
	}
	
	public static void show_agenda(String var_url)
	{
		getContexteApplication();
		WebView myWebView= (WebView)getView("HTM_agenda");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(var_url);
	}
	public static void show_chat(String var_url)
	{
		getContexteApplication();
		WebView myWebView= (WebView)getView("HTM_chat");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(var_url);
	}
	public static void show_live(String var_url)
	{
		getContexteApplication();
		WebView myWebView= (WebView)getView("HTM_live");
		myWebView.getSettings().setJavaScriptEnabled(true);
		myWebView.loadUrl(var_url);
	}
}
