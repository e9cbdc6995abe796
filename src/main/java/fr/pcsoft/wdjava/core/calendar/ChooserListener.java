/*
 * Click handler for a file-type choice dialog. The chosen index picks a MIME family, which is set
 * with the file's URI on the stored intent, and the current activity then starts that intent. If
 * no app can handle it, the error is only logged.
 */
package fr.pcsoft.wdjava.core.calendar;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;

import java.io.File;

/**
 * Ouvre le fichier avec le type choisi par l'utilisateur (texte, audio, vidéo ou image).
 */
class ChooserListener implements DialogInterface.OnClickListener
{
	private static final String[] TYPES = {"text/*", "audio/*", "video/*", "image/*"};

	private final Intent intent;

	private final File fichier;

	ChooserListener(Intent intent, File fichier)
	{
		this.intent = intent;
		this.fichier = fichier;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		intent.setDataAndType(Uri.fromFile(fichier), TYPES[which]);
		try
		{
			ActivityHolder.getCurrentActivity().startActivity(intent);
		}
		catch (ActivityNotFoundException anfe)
		{
			DebugLog.logError(anfe.getMessage(), anfe);
		}
	}
}
