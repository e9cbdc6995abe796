package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.VariantFactory;
import fr.pcsoft.wdjava.core.types.WDChaine;

/** Interface définissant les opérations de résolution d'un chemin symbolique. */
public interface PathResolver {

	final static WDChaine PLACEHOLDER = VariantFactory.creerChaine("###");

	WDObjet getCurrentObject();

	/** Affecte aux cibles du chemin la valeur lue dans l'objet fourni. */
	void fetchValue(WDObjet pObjet);

	/** Active ou désactive le résolveur. */
	void setEnabled(boolean pEnabled);

	/** Vérifie si le chemin correspond au nom spécifié. */
	boolean matches(String pNom);

	/** Retourne le chemin sous forme de chaîne. */
	String getPath();

	/** Stocke dans l'objet fourni la valeur des cibles du chemin. */
	void storeValue(WDObjet pObjet);

	/** Indique si le résolveur est actif. */
	boolean isEnabled();

	/** Libère les ressources associées à la résolution du chemin. */
	void release();
}
