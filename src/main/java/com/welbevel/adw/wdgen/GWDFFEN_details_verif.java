/*
 * Builds the window "Détails de la vérification", 320 by 408, whose single label covers the whole
 * window and shows the text passed when the window is opened. creerChamps creates the label,
 * initialiserObjet configures it, and declarerGlobale copies the first parameter into it. The
 * label field must therefore exist before declarerGlobale is called.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_details_verif extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_details_verif field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_details_verif;
		}
	}

	class GWDLIB_Reponse extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_details_verif.this.getWDFenetreThis());
			super.setNom("LIB_Reponse");
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,408);
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Reponse mWD_LIB_Reponse;

	/**
	 * Only param[0] is used and any further parameters are ignored; a null or empty array leaves
	 * the label text unchanged. mWD_LIB_Reponse must already have been created by creerChamps, or
	 * setLibelle would act on a null field.
	 */
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		// Le message recu en parametre est affiche tel quel.
		if (param!=null && param.length>0)
		{
			mWD_LIB_Reponse.setLibelle(param[0].getString());
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Reponse = new GWDLIB_Reponse();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1003l);
		super.setNom("FEN_details_verif");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Détails de la vérification");

		// The label is finished before the window's own terminerInitialisation.
		mWD_LIB_Reponse.initialiserObjet();
		super.terminerInitialisation();
	}
}
