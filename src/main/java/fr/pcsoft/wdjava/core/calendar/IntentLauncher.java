package fr.pcsoft.wdjava.core.calendar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.CodedException;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;
import fr.pcsoft.wdjava.core.types.NumericType;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileHelper;
import fr.pcsoft.wdjava.ui.activite.ActivityHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentLauncher
{

	private static final String defaultScheme;

	private static final String[] strings;

	static
	{
		defaultScheme = decode(toChars(""));
		final String[] s = new String[28];
		int i = 0;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		s[i] = decode(toChars(""));
		i++;
		strings = s;
	}

	private static final int MODE_NONE = 0;

	private static final int MODE_DEFAULT = 1;
	
	private static final int MODE_FILES = MODE_DEFAULT;

	private static final int MODE_TEXT = 2;

	private static final int MODE_PAIR = MODE_TEXT;

	private static final int MODE_MULTIPLE = 3;

	/** Lanceur générique d'intention selon le schéma fourni.
	 * @param uri ressource à atteindre par l'intermédiaire de l'intention déclarée. 
   * @exception CodedException remontée si une erreur survient pour atteindre la ressource.
   */
	public final static void openUri(String uri)
	throws CodedException
	{
		Intent intent = new Intent();
		intent.setAction(strings[0]);
		int colonIx = uri.indexOf(':');
		String scheme = null;
		if(colonIx >= 0)
		{
			// Récupération du schéma.
			scheme = uri.substring(0,colonIx + 1);
		}
		else
		{
			scheme = defaultScheme;
		}

		if(scheme.equalsIgnoreCase(defaultScheme))
		{
			// Ressource sur le système de fichiers, on va créer une URI 'fichier'.
			if(uri.startsWith(defaultScheme) && uri.length() > defaultScheme.length() + 1)
			{
				uri = uri.substring(defaultScheme.length() + 1);
			}
			File fichier = FileHelper.toFile(uri);
			if(!fichier.exists())
			{
				throw new CodedException(MessageCatalog.getMessage(strings[14]));
			}
			String mimeType = FileHelper.getMimeType(fichier);
			if(!mimeType.equals(""))
			{
				intent.setDataAndType(Uri.fromFile(fichier),mimeType);
			}
			else
			{
				// Ouverture via une fenêtre d'interrogation de l'utilisateur
				// afin de connaitre les informations correctes.
				
				final AlertDialog.Builder lBuilder = new AlertDialog.Builder(ActivityHolder.getCurrentActivity());
				lBuilder.setCancelable(true);
				lBuilder.setTitle(MessageCatalog.getMessage(strings[7]));
				final int[] timerId = new int[]{TimerRegistry.allocateId()};
				lBuilder.setItems(new String[] {MessageCatalog.getMessage(strings[5]), MessageCatalog.getMessage(strings[6]), MessageCatalog.getMessage(strings[13]), MessageCatalog.getMessage(strings[8])}, new ChooserListener(intent, fichier));
	
				final AlertDialog dialog = lBuilder.create();
				dialog.setOnDismissListener(new DismissHandler(timerId));
				dialog.show();
				TimerRegistry.schedule(0L, timerId[0], 3, null);
			}
		}
		else
		{
			// Ressource via toute forme d'URI.
			Uri androidUri = Uri.parse(uri);

			String uriScheme = androidUri.getScheme();
			if(uriScheme.equals(strings[9]))
			{
				intent.setAction(strings[11]);
			}
			else if(uriScheme.equals(strings[12]) || uriScheme.equals(strings[4]))
			{
				intent.setAction(strings[3]);
			}
			
			intent.setData(androidUri);
		}
		// Déclenchement de la sollicitation.
		try
		{
			ActivityHolder.getCurrentActivity().startActivity(intent);
		}
		catch(ActivityNotFoundException anfe)
		{
			throw new CodedException(MessageCatalog.getMessage(strings[10]));
		}
	}

	/**
   * Lance une application à partir de son nom de package.
   * @see android.content.pm.PackageManager#getLaunchIntentForPackage (String)
   * @param packageName nom générique du package à lancer.
   * @exception CodedException remontée si l'application n'a pas pu être lancée.
   */
	public final static void launchPackage(String packageName)
	throws CodedException
	{
		Intent intent = WDAppManager.getPackageManager().getLaunchIntentForPackage(packageName);
		if(intent == null)
		{
			// Le package n'existe pas, ou il n'y a pas d'application de
			// déclarée pour ce package.
			
			// Exception d'application non trouvée.
			throw new CodedException(MessageCatalog.getMessage(strings[16],packageName,MessageCatalog.getMessage(strings[15],packageName)));
		}

		// Lancement de l'application spécifiée par le package.
		try
		{
			WDAppManager.getContext().startActivity(intent);
		}
		catch(ActivityNotFoundException anfe)
		{
			throw new CodedException(MessageCatalog.getMessage(strings[16],packageName)+"\n"+anfe.getMessage());
		}
	}

	/**
   * Ouvre la page associée à un package ; le package de l'application est
   * utilisé si aucun n'est fourni.
   * @param packageName identifiant du package.
   */
	public final static void viewPackage(String packageName)
	{
		Intent intent = new Intent(strings[0]);
		if(StringEscaper.isNullOrEmpty(packageName))
		{
			packageName = WDAppManager.getApplicationInfo().packageName;
		}
		intent.setData(Uri.parse(strings[2] + packageName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		try
		{
			WDAppManager.getContext().startActivity(intent);
		}
		catch(ActivityNotFoundException anfe)
		{
			DebugLog.logError(strings[1],anfe);
		}
	}

	/**
   * Partage une suite d'information selon une fonction standardisée afin de
   * laisser Android choisir l'application la plus appropriée.
   * @param args arguments de la fonction.
   * @throws FileException remontée si une erreur est survenue à ce niveau.
   */
	public final static void share(WDObjet... args)
	throws FileException
	{
		int nb = args.length;
		int argIx = 0;
		int mode = MODE_DEFAULT;
		if(args.length > 1 && args[0].checkType(NumericType.class) != null)
		{
			// Récup du mode de lancement.
			mode = args[0].getInt();
			nb--;
			argIx = 1;
		}
		
		Intent intent = new Intent();
		
		if(mode == MODE_TEXT)
		{
			// Partage de texte.
			intent.setAction(strings[17]);
			intent.setType(strings[21]);
			String str = null;
			if(nb > 1)
			{
				// Plusieurs chaines : concaténation avec séparateur.
				StringBuilder sb = new StringBuilder();
				final int firstIx = argIx;
				int len = args.length;
				for(; argIx < len; argIx++)
				{
					if(argIx > firstIx)
					{
						sb.append(strings[25]);
					}
					sb.append(args[argIx].getString());
				}
				str = sb.toString();
			}
			else
			{
				str = (nb > 0?args[argIx].getString(): "");
			}
			intent.putExtra(strings[22], str);
		}
		else if(mode == MODE_FILES)
		{
			if(nb != 1)
			{
				// Plusieurs fichiers à partager.
				intent.setAction(strings[19]);
				ArrayList<Uri> uris = new ArrayList<Uri>();
				
				String[] mimeTypes = new String[nb]; 
				for(int ix = argIx, len = args.length; ix < len; ix++)
				{
					File fichier = FileHelper.toFile(args[ix].getString());
					if(!fichier.exists())
					{
						// Le fichier demandé n'existe pas.
						throw new FileException(MessageCatalog.getMessage(strings[26],fichier.getPath()));
					}
					else if(WDAppManager.isProtectedFile(fichier))
					{
						// Fichier protégé, non partageable.
						throw new FileException(MessageCatalog.getMessage(strings[18],fichier.getPath()));
					}
					
					uris.add(ResourceHelper.getUri(fichier.getPath()));
					mimeTypes[uris.size() - 1] = FileHelper.getMimeType(fichier);
				}
				
				// Recherche d'un type MIME commun à tous les fichiers partagés.
				String mime = mimeTypes[0];
				int mimeIx = mime.indexOf('/');
				String mimeRad = null;
				if(mimeIx > 0)
				{
					mimeRad = mime.substring(0,mimeIx + 1);
				}

				for(int ix = 1; ix < nb; ix++)
				{
					if(!mime.equals(mimeTypes[ix]))
					{
						if(mimeRad == null || !mimeTypes[ix].startsWith(mimeRad))
						{
							mime = strings[24];
							break;
						}
						mime = mimeRad + "";
					}
				}
				
				intent.setType(mime); // Le type le plus adapté.
				intent.putParcelableArrayListExtra(strings[23],uris);
			}
			else
			{
				// Un seul fichier à partager.
				intent.setAction(strings[17]);
				File fichier = FileHelper.toFile(args[argIx].getString());
				if(!fichier.exists())
				{
					// Le fichier demandé n'existe pas.
					throw new FileException(MessageCatalog.getMessage(strings[26],fichier.getPath()));
				}
				
				if(WDAppManager.isProtectedFile(fichier))
				{
					// Fichier protégé, non partageable.
					throw new FileException(MessageCatalog.getMessage(strings[18],fichier.getPath()));
				}
				
				intent.setType(FileHelper.getMimeType(fichier));
				intent.putExtra(strings[23],Uri.fromFile(fichier));
			}
		}
		else
		{
			WDErreurManager.signalerErreur(MessageCatalog.getMessage(strings[27]));
		}

		Activity currentActivity = ActivityHolder.getCurrentActivity();
		PackageManager packageManager = currentActivity.getPackageManager();
		List<ResolveInfo> lst = packageManager.queryIntentActivities(intent,PackageManager.MATCH_DEFAULT_ONLY);
		if(lst == null || lst.isEmpty())
		{
			// Exception d'application non trouvée pour traiter l'intention souhaitée.
			throw new FileException(MessageCatalog.getMessage(strings[20]));
		}
		
		// Création d'un sélecteur afin de choisir une application parmi celles
		// qui proposaient de répondre à l'intention.
		WDProjet wdProjet = WDProjet.getInstance();
		String titre = wdProjet.getTitreSuivant();
		Intent chooser = Intent.createChooser(intent,titre == null?"":titre);
		currentActivity.startActivity(chooser);
	}

	private static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if(chars.length == 1)
		{
			chars[0] ^= '0';
		}
		return chars;
	}

	private static String decode(char[] s)
	{
		int len;
		int i;
		char c;
		for(len = s.length, i = 0;len > i;c = s[i], c ^= i %5 ==0?'>':i %5 ==1?'\\':i %5 ==2?'$':i %5 ==3?'7':'0', s[i] = c, i++);
		return new String(s).intern();
	}
	
}
