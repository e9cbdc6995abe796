/*
 * On creation, registers itself as the current activity, instantiates the splash screen class
 * named in the manifest meta-data and builds its layout. It then posts a task to the main looper
 * that instantiates the launcher class named in the meta-data, calls init() then run(), and
 * finishes this activity. Posting makes that work run after onCreate returns instead of inside it.
 */
package fr.pcsoft.wdjava.core.application;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.pcsoft.wdjava.ui.activite.ActivityHolder;
import fr.pcsoft.wdjava.ui.color.ColorUtils;

/**
 * Activite de demarrage : montre l'ecran de lancement du projet, puis cree son lanceur (nomme par
 * le manifeste) et appelle init() et run().
 */
public class WDLanceurActivite extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityHolder.setCurrentActivity(this);
		// Final so the posted Runnable can read it.
		final Bundle meta;
		try
		{
			meta = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
			afficherSplash((IWDSplashScreen) Class.forName(meta.getString("fr.pcsoft.wdjava.splashscreen")).newInstance());
		}
		catch (Exception e)
		{
			// Any failure here, such as a missing meta-data key or an unknown or wrongly typed
			// class, aborts the activity creation.
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				try
				{
					WDAbstractLanceur lanceur = (WDAbstractLanceur) Class.forName(meta.getString("fr.pcsoft.wdjava.lanceur")).newInstance();
					lanceur.init();
					lanceur.run();
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(e);
				}
				// Reached only if run() returns without throwing.
				finish();
			}
		});
	}

	private void afficherSplash(IWDSplashScreen splash)
	{
		LinearLayout racine = new LinearLayout(this);
		racine.setOrientation(LinearLayout.VERTICAL);
		racine.setGravity(Gravity.CENTER);
		racine.setBackground(new ColorDrawable(ColorUtils.resolveColor(splash.getCouleurFond())));
		if (splash.getIdImageFond() != 0)
		{
			ImageView image = new ImageView(this);
			image.setImageResource(splash.getIdImageFond());
			// Mode 2 stretches the image to fill its area; any other value centres it unscaled.
			image.setScaleType(splash.getModeAffichageImageFond() == 2 ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
			// Full width, and height 0 with weight 1, so the image takes the vertical space the
			// texts and progress bar leave free.
			racine.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
		}
		// Texts are stacked in this order; an id of 0 skips that one.
		for (int id : new int[]{splash.getIdNomApplication(), splash.getIdInfoVersion(), splash.getIdMessageChargement()})
		{
			if (id != 0)
			{
				TextView texte = new TextView(this);
				texte.setText(id);
				texte.setGravity(Gravity.CENTER);
				// A colour of 0 keeps the TextView's default text colour.
				if (splash.getCouleurLibelle() != 0)
				{
					texte.setTextColor(ColorUtils.resolveColor(splash.getCouleurLibelle()));
				}
				racine.addView(texte);
			}
		}
		if (splash.isAvecAnimationChargement())
		{
			racine.addView(new ProgressBar(this));
		}
		setContentView(racine);
	}
}
