/*
 * Keeps control values and path-named values in the application's Android SharedPreferences, named
 * after the project's APK name, instead of a file. Section and entry are flattened into one key
 * joined by getSeparator(). Per-control values are stored with id and checksum keys and are read
 * back only while both match. Window placement and state writes do nothing here, and their reads
 * return null. Node names and split path parts are escaped and lowercased, so keys are written and
 * read in lowercase form.
 */
package fr.pcsoft.wdjava.persistence;

import android.content.SharedPreferences;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.PersistentControl;
import fr.pcsoft.wdjava.ui.UIElement;

import java.util.Set;
import java.util.StringTokenizer;

public class PreferenceStorage extends AbstractStorage {
	/**
	 * Index 1 names a control's main value, 2 its id, 3 its checksum, and 0 is stripped from names
	 * in splitKey.
	 */
	private static final String[] keys;
	static {
        String[] s = new String[4];
        s[0]=decrypt(toCharArray(""));
        s[1]=decrypt(toCharArray(""));
        s[2]=decrypt(toCharArray(""));
        s[3]=decrypt(toCharArray(""));
        keys=s;
	}
	
	/**
	 * Constructeur.
	 */
	public PreferenceStorage(String nomFichier) {

	}

	private final SharedPreferences getPreferences() {
		// Fetched again on every call; each caller checks for null and then does nothing.
		return WDAppManager.getSharedPreferences(WDProjet.getInstance().getNomAPK());
	}

	// Décode une chaîne masquée par XOR
	private static String decrypt(char[] key) {
		// Same in-place XOR scheme as FileStorage but with its own five masks.
		for( int i=0,taille = key.length;taille>i;++i ) {
			int mask;
			switch( i % 5 ) {
				case 0:
					mask = 93;
					break;
				case 1:
					mask = 59;
					break;
				case 2:
					mask = 50;
					break;
				case 3:
					mask = 27;
					break;
				default:
					mask = 57;
					break;
			}
			key[i]^=mask;
		}
		return new String(key).intern();
	}

	private static char[] toCharArray(String base) {
		char[] key=base.toCharArray();
		if( key.length==1 ) {
			key[0]^=0x39;
		}
		return key;
	}

	@Override
	public String readValue(PersistentControl controle) {
		return readNamedValue(controle,keys[1]);
	}

	@Override
	public String readNamedValue(PersistentControl element, String keyName) {
		String value = null;
		String sKey = resolveNodeName((UIElement) element);

		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			// The id is stored as a long; an absent one reads as 0.
			long lId = preferences.getLong(sKey + getSeparator() + keys[2],
				0);
			String sCheckSum = preferences.getString(sKey + getSeparator()
				+ keys[3], "");

			// The value is returned only when both id and checksum match; otherwise the result is
			// null.
			if( lId == element.getQUID() && sCheckSum.equals(element.getChecksum()) ) {
				value = preferences.getString(sKey + getSeparator()
					+ keyName, null);
			}
		}
		return value;
	}

	@Override
	public String resolveNodeName(UIElement oDonnees) {
		StringBuffer sbNomDonnees = new StringBuffer("");
		if( oDonnees.isFenetre() ) {
			sbNomDonnees.append(oDonnees.getName());
		} else if( oDonnees.isColonne() ) {
			// Columns are named through buildColumnName rather than by recursion on the parent.
			sbNomDonnees.append(buildColumnName(oDonnees));
		} else if( oDonnees.isChamp() ) {
			sbNomDonnees.append(oDonnees.getFenetreMere().getNomFenetre());
			sbNomDonnees.append(buildPath("",(PersistentControl)oDonnees,""));
			sbNomDonnees.append("").append(oDonnees.getName());
		}

		// Lowercasing makes names that differ only in case map to the same keys.
		String sNom = StringEscaper.escape(sbNomDonnees.toString())
			.toLowerCase();
		oDonnees.setNomNoeudPersistance(sNom,getStorageType());
		return sNom;
	}

	@Override
	public void writeNamedValue(PersistentControl preferenceReferer, String valueName, String valueData) {
		String sKey = preferenceReferer.getNomNoeudPersistance();
		// A cached name is reused only when it was set for type 0.
		if( sKey.equals("") || preferenceReferer.getTypeSupportPersistance()!=getStorageType() ) {
			sKey = resolveNodeName((UIElement)preferenceReferer);
			preferenceReferer.setNomNoeudPersistance(sKey,getStorageType());
		}
		// A null value is stored as an empty string.
		if( valueData == null ) {
			valueData = "";
		}
		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			SharedPreferences.Editor editor = preferences.edit();

			editor.putString(sKey + getSeparator() + valueName,
				valueData);
			editor.putLong(sKey + getSeparator() + keys[2],
				preferenceReferer.getQUID());
			editor.putString(sKey + getSeparator() + keys[3],
				preferenceReferer.getChecksum());
			// Value, id and checksum are applied together in one commit, which writes
			// synchronously.
			editor.commit();
		}
	}

	@Override
	public void writePathValue(String valueName, String valueData) {
		String[] id = splitKey(valueName);

		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			SharedPreferences.Editor editor = preferences.edit();

			// No id or checksum is stored for path values.
			editor.putString(id[0] + getSeparator() + id[1], valueData);

			editor.commit();
		}
	}

	@Override
	public void saveWindowPlacement(String sNom, String sPosition, String sTaille, String sEtat, String sChecksum) {
		// rien
	}

	@Override
	public void saveState(String sNom, String sEtat, String sVal1, String sVal2,
			String sVal3, String sVal4, String sVal5, String sChecksum,
			boolean bValeurs) {
		// rien
	}

	@Override
	public void saveGlobalPlacement(String sPosition, String sTaille, boolean bp,
			boolean nb, boolean bExtra, boolean bInit) {
		// rien
	}

	@Override
	public boolean deletePathValue(String sDonneesPersistance) {

		boolean bOK = false;

		String[] id = splitKey(sDonneesPersistance);
		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			SharedPreferences.Editor editor = preferences.edit();
			String sKey = id[0] + getSeparator() + id[1];
			// An exact key is removed on its own; otherwise every key that starts with id[0] and
			// whose last separator sits right after that prefix is removed, so section "a" drops
			// "a"+sep+"x" but keeps "a"+sep+"x"+sep+"y".
			if( preferences.contains(sKey) ) {
				editor.remove(sKey);
				bOK = true;
			} else {
				Set<String> liste = preferences.getAll().keySet();

				for( String st : liste ) {
					if( st.startsWith(id[0]) ) {
						// Si l'on doit supprimer une collection (type folder)
						if( st.lastIndexOf(getSeparator()) == id[0].length() ) {
							editor.remove(st);
							bOK = true;
						}
					}
				}
			}

			// Commits only if a key was removed; the return value reports that.
			if( bOK ) {
				editor.commit();
			}
		}

		return bOK;
	}

	@Override
	public WDEntier[] readGlobalPlacement() {
		// No placement is stored here, so callers always get null.
		return null;
	}

	@Override
	public WDEntier[] readWindowPlacement(WDFenetre wdFenetre) {
		return null;
	}

	@Override
	public WDEntier readStateValue(PersistentControl oFenetre) {
		return null;
	}

	@Override
	public String readPathValue(String valueName) {
		String szValue = null;

		String[] id = splitKey(valueName);

		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			// A missing key yields null.
			szValue = preferences.getString(id[0] + getSeparator()
				+ id[1], null);
		}
		return szValue;
	}

	@Override
	public void writeValue(PersistentControl controle, String sData) {
		writeNamedValue(controle, keys[1], sData);
	}

	@Override
	public boolean clearAll() {
		boolean bOK = false;
		SharedPreferences preferences = getPreferences();
		if( preferences != null ) {
			SharedPreferences.Editor editor = preferences.edit();
			// Wipes every key in this preferences set, not just those under one section.
			editor.clear();
			editor.commit();
			bOK = true;
		}
		return bOK;
	}

	@Override
	public WDEntier[] readStateValues(UIElement oDonnees) {
		return null;
	}

	@Override
	public String[] splitKey(String sDonneesPersistance) {
		if( sDonneesPersistance==null ) {
			sDonneesPersistance="";
		}
		sDonneesPersistance=sDonneesPersistance.replaceAll(keys[0],"");
		// The last token becomes the entry and the earlier tokens are joined into the section.
		StringTokenizer st = new StringTokenizer(sDonneesPersistance,
				"");
		StringBuffer szKeyCommun = new StringBuffer("");
		String szCle = "";
		while( st.hasMoreElements() ) {
			String cur = st.nextToken();
			if( st.countTokens() == 0 ) {
				szCle = cur;
			} else {
				if( !szKeyCommun.equals("") ) {
					szKeyCommun.append("");
				}
				szKeyCommun.append(cur);
			}
		}

		// Both parts are escaped and lowercased to match the keys built by resolveNodeName.
		return new String[] { 
				StringEscaper.escape(szKeyCommun.toString()).toLowerCase(),
				StringEscaper.escape(szCle).toLowerCase() };
	}

	@Override
	public int getStorageType() {
		// Tag for names cached by this storage; FileStorage uses 3.
		return 0;
	}

	@Override
	public String getSeparator() {
		return "";
	}

}
