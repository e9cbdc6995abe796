/*
 * Launches the app from its launcher activity and prints the splash texts, whether the data file
 * exists, and the first window's name and title. It saves a PNG of each screen under target.
 * AppStartTest also uses texts and render, to read visible text and to sample pixels.
 */
package com.welbevel.adw.wdgen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fr.pcsoft.wdjava.core.application.WDLanceurActivite;

/**
 * Starts the app as a user does: the launcher activity under Robolectric. Prints what the splash
 * and the first window show and saves a PNG of each under target/.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		Activity splash = Robolectric.buildActivity(WDLanceurActivite.class).setup().get();
		System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
		save(splash, "target/splash.png");
		// The presence of the file is only reported, never asserted, so the run always goes on to
		// the first window.
		File data = new File(splash.getFilesDir(), "t_visiteur.fic");
		System.out.println("Data file " + data + (data.isFile() ? " created" : " missing"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The window class comes from the component name in the recorded intent rather than being
		// fixed in the code.
		Activity window = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println("First window: " + GWDPADW_EVENT.ms_Project.mWD_FEN_Menu.getNom() + ", title: " + window.getTitle());
		save(window, "target/FEN_Menu.png");
	}

	/**
	 * Depth-first walk: each TextView gives "[text] ", and each group joins its children's results
	 * in order. Any other view gives "". A group holding TextViews "A" and "B" yields "[A] [B] ".
	 * Buttons extend TextView, so their labels are included.
	 */
	static String texts(View view)
	{
		if (view instanceof TextView)
		{
			return "[" + ((TextView) view).getText() + "] ";
		}
		StringBuilder sb = new StringBuilder();
		// Putting the instanceof test in the loop condition makes the loop stop at once for a leaf
		// that is not a group.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			sb.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return sb.toString();
	}

	static Bitmap render(Activity activity)
	{
		View root = activity.getWindow().getDecorView();
		// Uses the decor view's laid-out size, so the activity must have been through setup first;
		// a zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void save(Activity activity, String path) throws Exception
	{
		Bitmap bitmap = render(activity);
		// Creates the parent directory, such as target, when it does not exist.
		new File(path).getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(path))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
