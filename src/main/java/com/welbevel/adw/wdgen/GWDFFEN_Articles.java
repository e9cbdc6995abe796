/*
 * Describes an empty white window titled "Articles", 320 by 408, with no controls. creerChamps
 * creates nothing, so initialiserObjet only sets the window's own properties and then ends with
 * terminerInitialisation.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_Articles extends WDFenetre
{
	/**
	 * Activity for this window: it does not hold the window itself but returns it from the static
	 * project object's mWD_FEN_Articles field.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_Articles;
		}
	}

	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
	}

	@Override
	protected void creerChamps()
	{
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(1006l);
		super.setNom("FEN_Articles");
		super.setType(1);
		super.setCouleurFond(0xffffff);
		super.setTailleInitiale(320,408);
		super.setTitre("Articles");

		// Called after every property is set, so the framework receives a fully described window.
		super.terminerInitialisation();
	}
}
