/*
 * Shows an AlertDialog built on the main thread and returns the value tied to the button the user
 * picks. info and saisie both go through the same private afficher path as dialogue. afficher
 * posts the dialog construction to the main thread and then polls a shared AtomicReference. A
 * click listener or the cancel listener fills that reference, and the waiting loop then returns
 * its value.
 */
package fr.pcsoft.wdjava.api;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicReference;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.dispatch.MainThreadDispatcher;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;

/**
 * Boites de message (Info, Dialogue, Saisie) : affichees sur l'activite au premier plan ; l'appel
 * attend le bouton choisi en laissant le thread principal traiter ses messages.
 */
public final class WDAPIDialogue
{
	/**
	 * Maps a button index to the dialog's slot: index 0 goes to the positive slot, 1 to the
	 * negative slot and 2 to the neutral slot. This also caps the dialog at three buttons.
	 */
	private static final int[] BOUTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};

	public static void info(String message)
	{
		// A single "OK" button that returns 1; index 0 is both the default button and the value
		// used on cancel.
		afficher(message, new String[]{"OK"}, new int[]{1}, 0, 0);
	}

	/** Boutons : libelles ("&" marque la touche d'acces), valeurs renvoyees, indices (a partir de 0) du bouton par defaut et du bouton d'annulation. */
	public static WDObjet dialogue(String question, String[] tabBoutons, int[] tabValeurs, int nIcone, int nBoutonDefaut, int nBoutonAnnulation, String sImage, int nOptions, String... tabInfos)
	{
		return new WDEntier(afficher(question, tabBoutons, tabValeurs, nBoutonDefaut, nBoutonAnnulation));
	}

	public static WDObjet saisie(String question, String[] tabBoutons, int[] tabValeurs, int nIcone, int nBoutonDefaut, int nBoutonAnnulation, String sImage, int nOptions, WDObjet tabOptions, String... tabInfos)
	{
		return dialogue(question, tabBoutons, tabValeurs, nIcone, nBoutonDefaut, nBoutonAnnulation, sImage, nOptions, tabInfos);
	}

	private static int afficher(final String message, final String[] tabBoutons, final int[] tabValeurs, final int nBoutonDefaut, final int nBoutonAnnulation)
	{
		// Stays null until the user answers. It is written on the main thread by a listener and
		// read by the waiting thread, which is why an atomic holder is used.
		final AtomicReference<Integer> choix = new AtomicReference<Integer>();
		MainThreadDispatcher.runOnMainThread(new Runnable()
		{
			public void run()
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityHolder.getCurrentActivity()).setMessage(message);
				// Buttons after the third are dropped. tabValeurs needs at least as many entries
				// as the buttons that are added.
				for (int i = 0; i < tabBoutons.length && i < BOUTONS.length; i++)
				{
					// Copied into a final local so that each listener stores the value of its own
					// button.
					final int valeur = tabValeurs[i];
					DialogInterface.OnClickListener clic = new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int which)
						{
							choix.set(valeur);
						}
					};
					// Removes each "&" and keeps the character after it: "&Oui" becomes "Oui", and
					// "a&&b" becomes "a&b".
					String libelle = tabBoutons[i].replaceAll("&(.)", "$1");
					if (i == 0)
						builder.setPositiveButton(libelle, clic);
					else if (i == 1)
						builder.setNegativeButton(libelle, clic);
					else
						builder.setNeutralButton(libelle, clic);
				}
				// A dialog closed without pressing a button returns the value of the cancel
				// button. For example, with tabValeurs {6,7} and nBoutonAnnulation 1, the result
				// is 7.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					public void onCancel(DialogInterface dialog)
					{
						choix.set(tabValeurs[nBoutonAnnulation]);
					}
				});
				AlertDialog dialog = builder.show();
				// nBoutonDefaut indexes BOUTONS, so it must be between 0 and 2 and point to a slot
				// that actually received a button.
				dialog.getButton(BOUTONS[nBoutonDefaut]).requestFocus();
			}
		});
		// Each pass calls multitache(-1), which waits |-1| × 10 = 10 ms while the main thread
		// keeps handling its messages; that is where the dialog runs and where the listeners fill
		// choix.
		while (choix.get() == null)
		{
			WDAPIVM.multitache(-1);
		}
		return choix.get();
	}
}
