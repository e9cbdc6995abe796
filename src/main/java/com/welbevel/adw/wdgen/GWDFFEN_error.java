/*
 * Builds the "Erreur" window, 320 by 408, whose single label covers the whole window and shows the
 * message passed when the window is opened. creerChamps creates the label, initialiserObjet
 * configures it, and declarerGlobale writes the first parameter into it. The label field must
 * therefore exist before declarerGlobale runs.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_error extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_error field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_error;
		}
	}

	class GWDLIB_Message extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_error.this.getWDFenetreThis());
			super.setNom("LIB_Message");
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(320,408);
			super.terminerInitialisation();
		}
	}

	public GWDLIB_Message mWD_LIB_Message;

	/**
	 * Only param[0] is shown; a null or empty array keeps the label's current text.
	 * mWD_LIB_Message must already have been created by creerChamps, or setLibelle would act on a
	 * null field.
	 */
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		// Le message recu en parametre est affiche tel quel.
		if (param!=null && param.length>0)
		{
			mWD_LIB_Message.setLibelle(param[0].getString());
		}
	}

	@Override
	protected void creerChamps()
	{
		mWD_LIB_Message = new GWDLIB_Message();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1004l);
		super.setNom("FEN_error");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Erreur");

		// The label is finished before the window's own terminerInitialisation.
		mWD_LIB_Message.initialiserObjet();
		super.terminerInitialisation();
	}
}
