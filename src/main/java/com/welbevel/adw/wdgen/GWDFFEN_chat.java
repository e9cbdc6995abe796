/*
 * Builds the "Chat" window, 320 by 408, holding one HTML control that covers it entirely.
 * creerChamps creates the control and initialiserObjet configures it before finishing the window,
 * so the two calls must come in that order.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_chat extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_chat field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_chat;
		}
	}

	class GWDHTM_chat extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_chat.this.getWDFenetreThis());
			super.setNom("HTM_chat");
			super.setPositionInitiale(0,0);
			// It is placed at 0,0 and is the same size as the window, so it fills it.
			super.setTailleInitiale(320,408);
			super.terminerInitialisation();
		}
	}

	public GWDHTM_chat mWD_HTM_chat;

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	protected void creerChamps()
	{
		// If this is skipped, mWD_HTM_chat stays null and initialiserObjet fails.
		mWD_HTM_chat = new GWDHTM_chat();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1010l);
		super.setNom("FEN_chat");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Chat");

		// The control is finished before the window's own terminerInitialisation.
		mWD_HTM_chat.initialiserObjet();
		super.terminerInitialisation();
	}
}
