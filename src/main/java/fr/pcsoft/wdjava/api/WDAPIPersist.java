package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * Parametres sauves dans les preferences de l'application.
 */
public final class WDAPIPersist
{
	/** La valeur sauvee sous ce nom, "" si aucune. */
	public static WDObjet chargeParametre(String nom)
	{
		return new WDChaine(WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK()).getString(nom, ""));
	}
}
