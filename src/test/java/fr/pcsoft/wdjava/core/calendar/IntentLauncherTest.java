/*
 * Runs IntentLauncher under Robolectric and reads back the intents it starts from the shadow of
 * the current activity or of the application. Before each test, setUp creates a project and
 * registers a live activity with ActivityHolder. Opening a link and sharing start from that
 * activity, while launching or viewing a package start from the application context. Sharing needs
 * a target that resolves, which chooserTarget registers in the shadow package manager.
 */
package fr.pcsoft.wdjava.core.calendar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

	private Activity activity;
	private Application application;

	@Before
	public void setUp() {
		// An empty anonymous project is built before the activity so the code under test has a
		// project to run against.
		new WDProjet() {};
		application = RuntimeEnvironment.getApplication();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityHolder.setCurrentActivity(activity);
	}

	// the chooser's target must resolve: registered as the launcher builds it
	private void chooserTarget(Intent target) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "org.example.share";
		info.activityInfo.name = "Share";
		// The ResolveInfo is bound to this exact intent, so the action and type passed in must
		// equal those the launcher puts on the intent it wraps in the chooser; otherwise the share
		// still finds no application.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(target, info);
	}

	@Test
	public void openUriStartsAnIntentOnTheUrl() throws CodedException {
		IntentLauncher.openUri("http://localhost/agenda");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("http://localhost/agenda"), started.getData());
	}

	@Test
	public void launchPackageStartsAnInstalledPackageOnly() throws CodedException {
		// Launching the app's own package must start the launcher activity component of the
		// framework.
		IntentLauncher.launchPackage(application.getPackageName());
		Intent started = shadowOf(application).getNextStartedActivity();
		assertEquals(new ComponentName(application, "fr.pcsoft.wdjava.core.application.WDLanceurActivite"), started.getComponent());
		try {
			IntentLauncher.launchPackage("org.example.absent");
			fail();
		} catch (CodedException e) {
			// An absent package must leave the application's queue of started activities empty, so
			// the check comes before any start.
			assertNull(shadowOf(application).getNextStartedActivity());
		}
	}

	@Test
	public void viewPackageStartsAnIntentOnThePackage() {
		IntentLauncher.viewPackage("org.example.app");
		Intent started = shadowOf(application).getNextStartedActivity();
		// Only the end of the data string is checked, so any prefix before the package name
		// passes. NEW_TASK is required because the intent starts from the application context,
		// outside any activity task.
		assertTrue(started.getDataString().endsWith("org.example.app"));
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void shareStartsTheChooserOnText() throws Exception {
		// Before any target is registered, sharing text finds no receiving application and fails
		// with FileException.
		try {
			IntentLauncher.share(new WDEntier(2), new WDChaine("a"));
			fail("no application can take it yet");
		} catch (FileException e) {
		}
		// the SEND action and the text type are hidden strings, left empty
		chooserTarget(new Intent("").setType(""));
		// Several text values go into one string extra: the sent text starts with the first value
		// and ends with the last.
		IntentLauncher.share(new WDEntier(2), new WDChaine("a"), new WDChaine("b"));
		// The started intent is the chooser, and the share intent travels inside it as
		// EXTRA_INTENT.
		Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(sent.getStringExtra("").startsWith("a") && sent.getStringExtra("").endsWith("b"));
	}

	@Test
	public void shareStartsTheChooserOnAFile() throws Exception {
		// The file is written under the app's external files directory so that it exists with
		// content before it is shared.
		File file = new File(application.getExternalFilesDir(null), "notes.txt");
		new FileWriter(file).append("x").close();
		chooserTarget(new Intent("").setType("text/plain"));
		IntentLauncher.share(new WDChaine(file.getPath()));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(file), sent.getParcelableExtra(""));
	}
}
