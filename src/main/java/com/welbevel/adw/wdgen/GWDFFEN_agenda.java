/*
 * Builds the "Agenda" window, 320 by 408, holding one HTML control that covers it entirely.
 * creerChamps creates the control and initialiserObjet configures it. The control is finished
 * before the window is, so creerChamps has to run before initialiserObjet.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_agenda extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_agenda field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_agenda;
		}
	}

	class GWDHTM_agenda extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_agenda.this.getWDFenetreThis());
			super.setNom("HTM_agenda");
			super.setPositionInitiale(0,0);
			// It is the same size as the window and placed at 0,0, so it fills the whole window.
			super.setTailleInitiale(320,408);
			super.terminerInitialisation();
		}
	}

	public GWDHTM_agenda mWD_HTM_agenda;

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	protected void creerChamps()
	{
		// If this is skipped, mWD_HTM_agenda stays null and initialiserObjet fails.
		mWD_HTM_agenda = new GWDHTM_agenda();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1011l);
		super.setNom("FEN_agenda");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Agenda");

		// The control is finished before the window's own terminerInitialisation.
		mWD_HTM_agenda.initialiserObjet();
		super.terminerInitialisation();
	}
}
