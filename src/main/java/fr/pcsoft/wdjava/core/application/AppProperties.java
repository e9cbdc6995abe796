/*
 * Loads each AppSetting group's properties from its classpath resource the first time that group
 * is asked for, and caches it in a shared EnumMap that getString and getBoolean read through.
 * Loading is synchronized, so each group's resource is read at most once. A missing or unreadable
 * resource leaves an empty Properties, and every lookup then returns the caller's default.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Properties;

/**
 * Paramètres de l'application, par groupe ({@link AppSetting}) et par clé.
 */
public final class AppProperties {

	private static final EnumMap<AppSetting, Properties> groupes = new EnumMap<AppSetting, Properties>(AppSetting.class);

	private static synchronized Properties getGroupe(AppSetting groupe) {
		Properties props = groupes.get(groupe);
		if (props == null) {
			props = new Properties();
			InputStream in = AppProperties.class.getResourceAsStream(groupe.fichier);
			if (in != null) {
				try {
					props.load(in);
				} catch (IOException e) {
					// paramètres illisibles : valeurs par défaut
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}
			}
			// Even an empty or partly loaded result is cached, so a failed load is never retried.
			groupes.put(groupe, props);
		}
		return props;
	}

	public static String getString(AppSetting groupe, String cle, String defaut) {
		return getGroupe(groupe).getProperty(cle, defaut);
	}

	public static boolean getBoolean(AppSetting groupe, String cle, boolean defaut) {
		String valeur = getGroupe(groupe).getProperty(cle);
		// parseBoolean is true only for "true" in any case, so a value such as "yes" or "1" gives
		// false rather than the default.
		return (valeur == null) ? defaut : Boolean.parseBoolean(valeur.trim());
	}
}
