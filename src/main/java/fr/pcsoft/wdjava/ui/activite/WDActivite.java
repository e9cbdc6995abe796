/*
 * Binds one window to an activity's lifecycle. onCreate makes this the current activity and then
 * builds the window, onResume marks it current again when it returns to the foreground, and
 * onDestroy closes the window before the platform's own teardown.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Activite Android d'une fenetre : elle construit la fenetre que getFenetre() donne.
 */
public abstract class WDActivite extends Activity
{
	protected abstract WDFenetre getFenetre();

	public final WDFenetre getFenetreActivite()
	{
		return getFenetre();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityHolder.setCurrentActivity(this);
		getFenetre().creerFenetre(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityHolder.setCurrentActivity(this);
	}

	@Override
	protected void onDestroy()
	{
		getFenetre().fermer(this);
		super.onDestroy();
	}
}
