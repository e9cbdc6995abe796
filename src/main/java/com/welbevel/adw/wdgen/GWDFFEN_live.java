/*
 * Builds the "Live" window, 320 by 408, holding one HTML control that covers it entirely.
 * creerChamps creates the control and initialiserObjet configures it before finishing the window,
 * so creerChamps must run first.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_live extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_live field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_live;
		}
	}

	class GWDHTM_live extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_live.this.getWDFenetreThis());
			super.setNom("HTM_live");
			super.setPositionInitiale(0,0);
			// It is placed at 0,0 and matches the window's size, so it fills it.
			super.setTailleInitiale(320,408);
			super.terminerInitialisation();
		}
	}

	public GWDHTM_live mWD_HTM_live;

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	protected void creerChamps()
	{
		// If this is skipped, mWD_HTM_live stays null and initialiserObjet fails.
		mWD_HTM_live = new GWDHTM_live();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1009l);
		super.setNom("FEN_live");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Live");

		// The control is finished before the window's own terminerInitialisation.
		mWD_HTM_live.initialiserObjet();
		super.terminerInitialisation();
	}
}
