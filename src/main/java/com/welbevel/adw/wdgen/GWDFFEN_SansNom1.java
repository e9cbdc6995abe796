/*
 * Declares the window FEN_SansNom1, whose only control is an action bar. The framework calls
 * creerChamps to create the bar, then initialiserObjet to set the window properties, initialise
 * and attach the bar and finish setup. The remaining overrides return fixed display settings. The
 * nested activity maps to the project's mWD_FEN_SansNom1 instance.
 */
package com.welbevel.adw.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.actionbar.WDActionBar;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFFEN_SansNom1 extends WDFenetre
{
	public static class WDActiviteFenetre extends WDActivite
	{
		/**
		 * The activity always resolves to the one window instance held by the project object.
		 */
		protected WDFenetre getFenetre()
		{
			return GWDPADW_EVENT.ms_Project.mWD_FEN_SansNom1;
		}
	}
	
	class GWDACTB_ActionBar extends WDActionBar
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			
			// Binds the bar to the enclosing window instance, with the left button enabled and the
			// right one disabled.
			super.setFenetre(GWDFFEN_SansNom1.this.getWDFenetreThis());
			super.setNom("ACTB_ActionBar");
			super.setNote("", "");
			super.setParamBoutonGauche(true,1,"","");
			super.setParamBoutonDroit(false,0,"","");
			super.setStyleActionBar(0xffffff,0x383226,true);
			super.setImageFond("");
			
			super.terminerInitialisation();
		}
	} // Action Bar

	public GWDACTB_ActionBar mWD_ACTB_ActionBar;
	@Override
	public void declarerGlobale(WDObjet[] param)
	{
		super.declarerGlobale(param);
		int i=0;
		if (param!=null)
		{
			i=param.length;
		}		
	}
	
	@Override 
	public void activerEcoute()
	{
	}
	
	@Override
	protected void creerChamps()
	{
		
		// Must run before initialiserObjet, which dereferences mWD_ACTB_ActionBar when it
		// initialises and adds the bar.
		mWD_ACTB_ActionBar = new GWDACTB_ActionBar();
	}
	
	
	@Override
	public void initialiserObjet()
	{
	
	
		super.setQuid(3043194778407810219l);
		super.setChecksum("802222523");
		super.setNom("FEN_SansNom1");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("", "");		
		super.setCouleur(0x000000);
		super.setCouleurFond(0xffffff);
		super.setPositionInitiale(0,0);
		// Initial size is 320 by 408. The maximum of 20000 by 20000 and the minimum of -1 by -1
		// are passed unchanged to the framework.
		super.setTailleInitiale(320,408);
		super.setTitre("");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		
		super.setImageFond("C:\\Mes Projets Mobile\\ADW-EVENT\\Exe\\App_Mobile.png\\App_Mobile.png",3,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		
		 activerEcoute();
	
	
		// The bar is fully initialised before ajouterActionBar, and terminerInitialisation runs
		// only after it is attached.
		mWD_ACTB_ActionBar.initialiserObjet();
		super.ajouterActionBar(mWD_ACTB_ActionBar);
		
		super.terminerInitialisation();
	
	}
	
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}
	
	@Override
	public int getModeActionBar()
	{
		return 1;
	}
	
	@Override
	public boolean isMaximisee()
	{
		return true;
	}
	
	@Override
	public boolean isAvecBarreDeTitre()
	{
		return true;
	}
	
	@Override
	public int getModeBarreSysteme()
	{
		return 1;
	}
	
	@Override
	public boolean isAvecAscenseurAuto()
	{
		return true;
	}
	
	@Override
	public boolean isThemeDark()
	{
		return false;
	}
	
	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}
	
	@Override
	public String getNomGabarit()
	{
		return "210 MATERIAL DESIGN BLUE GREY#WM";
	}
}
