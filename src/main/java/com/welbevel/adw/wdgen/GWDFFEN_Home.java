/*
 * Builds the "Accueil" window, 320 by 408, with two HTML controls stacked vertically. creerChamps
 * creates both controls. initialiserObjet sets the window's properties, then initialises each
 * control (which attaches it to this window), and finishes the window last, so creerChamps must
 * run before initialiserObjet.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.html.WDChampHTML;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Home extends WDFenetre
{
	/**
	 * Activity for this window: it returns the instance held in the static project object's
	 * mWD_FEN_Home field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_Home;
		}
	}

	/**
	 * Inner class, so it can reach the enclosing window through GWDFFEN_Home.this when it attaches
	 * itself.
	 */
	class GWDHTM_fb extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Home.this.getWDFenetreThis());
			super.setNom("HTM_fb");
			super.setPositionInitiale(0,0);
			// Top half: y 0 plus height 204 ends at 204, where HTM_twitter starts.
			super.setTailleInitiale(320,204);
			super.terminerInitialisation();
		}
	}

	public GWDHTM_fb mWD_HTM_fb;

	class GWDHTM_twitter extends WDChampHTML
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFEN_Home.this.getWDFenetreThis());
			super.setNom("HTM_twitter");
			// Bottom half: it starts at y 204, and 204 + 204 = 408, the window's full height.
			super.setPositionInitiale(0,204);
			super.setTailleInitiale(320,204);
			super.terminerInitialisation();
		}
	}

	public GWDHTM_twitter mWD_HTM_twitter;

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	protected void creerChamps()
	{
		// Only creates the objects; each is configured later in initialiserObjet.
		mWD_HTM_fb = new GWDHTM_fb();
		mWD_HTM_twitter = new GWDHTM_twitter();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1007l);
		super.setNom("FEN_Home");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Accueil");

		// The controls are initialised before the window's terminerInitialisation, so the window
		// is finished with both controls already attached.
		mWD_HTM_fb.initialiserObjet();
		mWD_HTM_twitter.initialiserObjet();
		super.terminerInitialisation();
	}
}
