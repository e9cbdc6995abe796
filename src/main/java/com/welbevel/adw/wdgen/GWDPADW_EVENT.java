/*
 * Builds the application-level project singleton. A static instance is created at class load and
 * configured with its analysis name, file handling options and global procedure collection, and
 * its constructor registers twelve window objects under string names. The nested launcher drives
 * startup: init calls initialiserProjet, then run calls lancerProjet on the same instance.
 * initProjet sets up two global variables and the visitor data file, and the remaining overrides
 * return fixed application settings, screen metrics, resource mappings and the one custom dialog.
 */
package com.welbevel.adw.wdgen;

import com.welbevel.adw.R;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDVariant;

public class GWDPADW_EVENT extends WDProjet
{
	/**
	 * Holds the unallocated placeholder until initProjet replaces it with a string value and
	 * registers it under "__retour_globale"; the same applies to vWD__global_speaker below, which
	 * becomes a variant.
	 */
	public static WDObjet vWD___retour_globale = WDVarNonAllouee.ref;
	public static WDObjet vWD__global_speaker = WDVarNonAllouee.ref;
	/**
	 * Static initializers run in textual order, so this instance, and its constructor's window
	 * registrations, exists before the static block below configures it.
	 */
	static public GWDPADW_EVENT ms_Project = new GWDPADW_EVENT();
	

	public GWDFFEN_Menu mWD_FEN_Menu = new GWDFFEN_Menu();

	public GWDFFEN_Connexion mWD_FEN_Connexion = new GWDFFEN_Connexion();

	public GWDFFEN_details_verif mWD_FEN_details_verif = new GWDFFEN_details_verif();

	public GWDFFEN_error mWD_FEN_error = new GWDFFEN_error();

	public GWDFFEN_liste_visiteur mWD_FEN_liste_visiteur = new GWDFFEN_liste_visiteur();

	public GWDFFEN_Articles mWD_FEN_Articles = new GWDFFEN_Articles();

	public GWDFFEN_Home mWD_FEN_Home = new GWDFFEN_Home();

	public GWDFFEN_Experts mWD_FEN_Experts = new GWDFFEN_Experts();

	public GWDFFEN_live mWD_FEN_live = new GWDFFEN_live();

	public GWDFFEN_chat mWD_FEN_chat = new GWDFFEN_chat();

	public GWDFFEN_agenda mWD_FEN_agenda = new GWDFFEN_agenda();

	public GWDFFEN_SansNom1 mWD_FEN_SansNom1 = new GWDFFEN_SansNom1();


	/**
	 * Configures the singleton once per class load, before any launcher call can reach it.
	 */
	static
	{
		ms_Project.setLangueProjet(new int[]{1},new int[]{0},1,false);
		ms_Project.setNomAnalyseProjet("adw_event");
		ms_Project.setModeGestionFichier(true);
		ms_Project.setCreationAutomatiqueFichierDonnees(true);
		ms_Project.setNomCollectionProcedure(new String []{"GWDCPCOL_ProceduresGlobales"});
	}

	/**
	 * Field initializers run before this body, so every window object passed to ajouterFenetre is
	 * already constructed; the string keys are the names the windows are registered under.
	 */
	public GWDPADW_EVENT()
	{
		ajouterFenetre("FEN_Menu",mWD_FEN_Menu);
		ajouterFenetre("FEN_Connexion",mWD_FEN_Connexion);
		ajouterFenetre("FEN_details_verif",mWD_FEN_details_verif);
		ajouterFenetre("FEN_error",mWD_FEN_error);
		ajouterFenetre("FEN_liste_visiteur",mWD_FEN_liste_visiteur);
		ajouterFenetre("FEN_Articles",mWD_FEN_Articles);
		ajouterFenetre("FEN_Home",mWD_FEN_Home);
		ajouterFenetre("FEN_Experts",mWD_FEN_Experts);
		ajouterFenetre("FEN_live",mWD_FEN_live);
		ajouterFenetre("FEN_chat",mWD_FEN_chat);
		ajouterFenetre("FEN_agenda",mWD_FEN_agenda);
		ajouterFenetre("FEN_SansNom1",mWD_FEN_SansNom1);
	}


	/**
	 * Each getFEN_ accessor calls verifierOuverte on its window before returning that same field
	 * instance, so callers always receive the object created with the project and never a new one.
	 */
	public GWDFFEN_Menu getFEN_Menu()
	{
		mWD_FEN_Menu.verifierOuverte();
		return mWD_FEN_Menu;
	}

	public GWDFFEN_Connexion getFEN_Connexion()
	{
		mWD_FEN_Connexion.verifierOuverte();
		return mWD_FEN_Connexion;
	}

	public GWDFFEN_details_verif getFEN_details_verif()
	{
		mWD_FEN_details_verif.verifierOuverte();
		return mWD_FEN_details_verif;
	}

	public GWDFFEN_error getFEN_error()
	{
		mWD_FEN_error.verifierOuverte();
		return mWD_FEN_error;
	}

	public GWDFFEN_liste_visiteur getFEN_liste_visiteur()
	{
		mWD_FEN_liste_visiteur.verifierOuverte();
		return mWD_FEN_liste_visiteur;
	}

	public GWDFFEN_Articles getFEN_Articles()
	{
		mWD_FEN_Articles.verifierOuverte();
		return mWD_FEN_Articles;
	}

	public GWDFFEN_Home getFEN_Home()
	{
		mWD_FEN_Home.verifierOuverte();
		return mWD_FEN_Home;
	}

	public GWDFFEN_Experts getFEN_Experts()
	{
		mWD_FEN_Experts.verifierOuverte();
		return mWD_FEN_Experts;
	}

	public GWDFFEN_live getFEN_live()
	{
		mWD_FEN_live.verifierOuverte();
		return mWD_FEN_live;
	}

	public GWDFFEN_chat getFEN_chat()
	{
		mWD_FEN_chat.verifierOuverte();
		return mWD_FEN_chat;
	}

	public GWDFFEN_agenda getFEN_agenda()
	{
		mWD_FEN_agenda.verifierOuverte();
		return mWD_FEN_agenda;
	}

	public GWDFFEN_SansNom1 getFEN_SansNom1()
	{
		mWD_FEN_SansNom1.verifierOuverte();
		return mWD_FEN_SansNom1;
	}

	/**
	 * Order matters: each global is created before it is registered, so the registered object is
	 * the one held in the static field.
	 */
	public void initProjet()
	{
		vWD___retour_globale = new WDChaineA();
		super.ajouterVariableGlobale("__retour_globale",vWD___retour_globale);
		vWD__global_speaker = new WDVariant();
		super.ajouterVariableGlobale("_global_speaker",vWD__global_speaker);
		// Passes the visitor table to hCreationSiInexistant, after resolving its name through
		// getFichierSansCasseNiAccent.
		WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("t_visiteur"));
	}

	public String getVersionApplication()
	{
		return "0.0.48.0";
	}

	public String getNomSociete()
	{
		return "Acme Mobile";
	}

	public String getNomAPK()
	{
		return "ADW-EVENT";
	}

	public int getIdIconeApplication()
	{
		return R.drawable.i_c_o_n_e________1;
	}

	public int getIdNomApplication()
	{
		return R.string.app_name;
	}

	/**
	 * Returns fixed design-time metrics. Title bar and action bar share 48, and any enum constant
	 * not listed falls through to 0. A null argument throws NullPointerException, because Java
	 * switches on an enum call ordinal() on it.
	 */
	public int getInfoPlateforme(EWDInfoPlateforme nInfo)
	{
		switch(nInfo)
		{
			case LARGEUR_ECRAN:
				return 320;
			case HAUTEUR_ECRAN:
				return 480;
			case DPI_ECRAN:
				return 160;
			case HAUTEUR_BARRE_TITRE:
			case HAUTEUR_ACTION_BAR:
				return 48;
			case HAUTEUR_BARRE_SYSTEME:
				return 24;
			case HAUTEUR_BARRE_BAS:
				return 0;
		}
		return 0;
	}

	public String getPackageRacine()
	{
		return "com.welbevel.adw";
	}

	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	public String getAdresseEmail()
	{
		return "";
	}

	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public boolean isModeAnsi()
	{
		return false;
	}

	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	/**
	 * Each call pairs a source image key, including any suffix after '?', with the Android
	 * drawable resource that replaces it at runtime.
	 */
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\WARNING.PNG",R.drawable.warning_20,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\ADD.PNG?E5",R.drawable.add_19_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\STATISTIQUE_B_32_5.PNG?E5",R.drawable.statistique_b_32_5_18_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\LOUP.PNG?E5",R.drawable.loup_17_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\USER.PNG?E5",R.drawable.user_16_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\PLAYER.PNG?E5",R.drawable.player_15_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\INFO.PNG?E5",R.drawable.info_14_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\CLIENT_B_32_5.PNG?E5",R.drawable.client_b_32_5_13_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\AGENDA.PNG?E5",R.drawable.agenda_12_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\USER2.PNG",R.drawable.user2_11,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_ROLLOVER.PNG",R.drawable.material_design_blue_grey_rollover_10,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_BREAK_PICT.PNG?E2_",R.drawable.material_design_blue_grey_break_pict_9_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_BREAK.PNG",R.drawable.material_design_blue_grey_break_8,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_EDT.PNG?E5_3NP_8_8_8_8",R.drawable.material_design_blue_grey_edt_7_np3_8_8_8_8_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\EXE\\E.JPG",R.drawable.e_6,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\INFOS.PNG",R.drawable.infos_5,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\GABARITS\\WM\\210 MATERIAL DESIGN BLUE GREY\\MATERIAL DESIGN BLUE GREY_TAB_TOP.PNG?E2_Tabs_1NP",R.drawable.material_design_blue_grey_tab_top_4_np1_selector,"");
		super.ajouterFichierAssocie("C:\\MES PROJETS MOBILE\\ADW-EVENT\\EXE\\APP_MOBILE.PNG\\APP_MOBILE.PNG",R.drawable.app_mobile_3,"");
	}

	/**
	 * Only question id 0 is built here: a prompt with two buttons whose return values are 1 and 2.
	 * Every other id is delegated to the parent class.
	 */
	public WDObjet afficherDialogue(int nIdQuestion, String... tabInfos)
	{
		switch(nIdQuestion)
		{
			case 0:
				return WDAPIDialogue.dialogue("Ajouter ce visiteur à votre liste ?",new String[]{"&Ajouter","&Ne pas ajouter"},new int[]{1, 2},0,1,1,"",1,tabInfos);
			default:
				return super.afficherDialogue(nIdQuestion,tabInfos);
		}
	}

	/**
	 * Uses the same id-0 text and buttons as afficherDialogue, and also forwards tabOptions to
	 * WDAPIDialogue.saisie. Other ids go to the parent class.
	 */
	public WDObjet afficherSaisie(int nIdQuestion, WDObjet tabOptions, String... tabInfos)
	{
		switch(nIdQuestion)
		{
			case 0:
				return WDAPIDialogue.saisie("Ajouter ce visiteur à votre liste ?",new String[]{"&Ajouter","&Ne pas ajouter"},new int[]{1, 2},0,1,1,"",1,tabOptions,tabInfos);
			default:
				return super.afficherSaisie(nIdQuestion,tabOptions,tabInfos);
		}
	}

	/**
	 * init must run before run, because lancerProjet works on a project that initialiserProjet has
	 * already set up.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		public void init()
		{
			// Passes null because this launcher supplies no command-line parameters.
			GWDPADW_EVENT_InitProjet(null);
		}

		public void run()
		{
			ms_Project.lancerProjet();
		}
	}

	static void GWDPADW_EVENT_InitProjet(String []tabParamCmd)
	{
		ms_Project.initialiserProjet("ADW-EVENT","Application Android",tabParamCmd);
	}

	/**
	 * Clears the singleton. Any later use of ms_Project, including WDLanceur.run, would then hit a
	 * null reference.
	 */
	static protected void GWDPADW_EVENT_TermineProjet()
	{
		ms_Project = null;
	}
}
