/*
 * Base of the persistence backends: subclasses read and write values by control, by named value or
 * by raw path, and store window placement, control state and global placement. The two shared
 * helpers build key names from the control hierarchy using the separator that the subclass returns
 * from getSeparator.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.UIElement;
import fr.pcsoft.wdjava.ui.champs.HierarchicalControl;
import fr.pcsoft.wdjava.ui.champs.PersistentControl;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

// Support de persistance des valeurs des champs et des fenêtres (fichier INI ou préférences)
public abstract class AbstractStorage {
	public abstract String readValue(PersistentControl controle);
	public abstract String readNamedValue(PersistentControl controle, String sNomValeur);
	public abstract void writeValue(PersistentControl controle, String sValeur);
	public abstract void writeNamedValue(PersistentControl controle, String sNomValeur, String sValeur);
	public abstract String readPathValue(String sChemin);
	public abstract void writePathValue(String sChemin, String sValeur);
	public abstract boolean deletePathValue(String sChemin);
	public abstract String resolveNodeName(UIElement element);
	public abstract void saveWindowPlacement(String sNom, String sPosition, String sTaille, String sEtat, String sChecksum);
	public abstract WDEntier[] readWindowPlacement(WDFenetre fenetre);
	public abstract void saveState(String sNom, String sEtat, String sVal1, String sVal2, String sVal3, String sVal4,
			String sVal5, String sChecksum, boolean bValeurs);
	public abstract WDEntier readStateValue(PersistentControl controle);
	public abstract WDEntier[] readStateValues(UIElement element);
	public abstract void saveGlobalPlacement(String sPosition, String sTaille, boolean b1, boolean b2, boolean b3, boolean b4);
	public abstract WDEntier[] readGlobalPlacement();
	public abstract boolean clearAll();
	public abstract String[] splitKey(String sChemin);
	public abstract int getStorageType();
	public abstract String getSeparator();

	// Noms des conteneurs d'un champ, du plus externe au plus proche, sans la fenêtre
	protected String buildPath(String sDebut, HierarchicalControl champ, String sSeparateur) {
		String sChemin = "";
		for( HierarchicalControl pere = champ.getPere(); pere != null && !pere.isFenetre(); pere = pere.getPere() ) {
			sChemin = sSeparateur + pere.getName() + sChemin;
		}
		return sDebut + sChemin;
	}

	// Nom d'une colonne : fenêtre, conteneurs et table qui la portent, puis la colonne
	protected String buildColumnName(UIElement colonne) {
		// The column's parent must be a UIElement; any other parent fails the cast with a
		// ClassCastException.
		UIElement table = (UIElement) colonne.getPere();
		// buildPath starts from an empty string because the window name is prepended here, and the
		// table name is appended because buildPath leaves out the control it starts from. With
		// window F, table TAB inside group G, column COL and separator "\", this gives
		// "F\G\TAB\COL".
		return table.getFenetreMere().getNomFenetre() + buildPath("", table, getSeparator())
			+ getSeparator() + table.getName() + getSeparator() + colonne.getName();
	}
}
