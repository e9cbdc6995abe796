/*
 * Supplies fixed splash-screen settings through IWDSplashScreen: a background image, loading
 * message and version text taken from Android resources, plus a loading animation and no gradient.
 */
package com.welbevel.adw.wdgen;

import com.welbevel.adw.R;

import fr.pcsoft.wdjava.core.application.IWDSplashScreen;
import fr.pcsoft.wdjava.ui.style.degrade.IWDDegrade;

public class WDSplashScreenGen implements IWDSplashScreen
{
	@Override
	public int getIdImageFond()
	{
		return R.drawable.s_p_l_a_s_c_r_e_e_n________2;
	}
	@Override
	public int getModeAffichageImageFond()
	{
		return 2;
	}
	@Override
	public int getIdNomApplication()
	{
		// Android never assigns 0 as a valid resource id, so returning it here and in getIdLogo
		// supplies no resource.
		return 0;
	}
	@Override
	public int getIdInfoVersion()
	{
		return R.string.splashscreen_version;
	}
	@Override
	public int getIdLogo()
	{
		return 0;
	}
	@Override
	public boolean isAvecAnimationChargement()
	{
		return true;
	}
	@Override
	public int getIdMessageChargement()
	{
		return R.string.splashscreen_message;
	}
	@Override
	 public int getCouleurLibelle()
	{
		return 0;
	}
	@Override
	 public int getCouleurFond()
	{
		return 12497179;
	}
	@Override
	public IWDDegrade getFondDegrade()
	{
		// Returning null means no gradient is provided, so callers must handle a null background.
		return null;
	}
}
