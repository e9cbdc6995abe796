/*
 * Stores UI control values, window placement and state in an INI file at a path resolved once in
 * the constructor, with one section per UI element named by resolveNodeName. Each IniFile read or
 * write uses entry names from a static key table built at class load, and the indices must match
 * between each writer and its reader. Per-control values are saved with the control's id and
 * checksum, and readNamedValue returns them only while both still match. Line breaks are swapped
 * for tokens from the key table on write and swapped back on read. Path-style names are cut into
 * section and entry by splitKey.
 */
package fr.pcsoft.wdjava.persistence;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.file.FileUtil;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.PersistentControl;
import fr.pcsoft.wdjava.ui.UIElement;

import java.io.File;

public class FileStorage extends AbstractStorage {
	/**
	 * Section for application-wide placement: saveGlobalPlacement writes it and
	 * readGlobalPlacement reads it.
	 */
	private static final String rootSection;
	/**
	 * Section that splitKey returns when the name has no separator, so the whole name becomes an
	 * entry there.
	 */
	private static final String defaultSection;
	/**
	 * Shared entry names, for example position at 12, size at 14 and state at 13 in both
	 * saveWindowPlacement and readWindowPlacement; renumbering one side alone breaks the round
	 * trip.
	 */
	private static final String[] keys;
	static {
        // Built once at class load; indices 0 to 19 are all filled before the table is published.
        String[] s = new String[20];
        rootSection=decrypt(toCharArray(""));
        defaultSection=decrypt(toCharArray(""));
        s[0]=decrypt(toCharArray(""));
        s[1]=decrypt(toCharArray(""));
        s[2]=decrypt(toCharArray(""));
        s[3]=decrypt(toCharArray(""));
        s[4]=decrypt(toCharArray(""));
        s[5]=decrypt(toCharArray(""));
        s[6]=decrypt(toCharArray(""));
        s[7]=decrypt(toCharArray(""));
        s[8]=decrypt(toCharArray(""));
        s[9]=decrypt(toCharArray(""));
        s[10]=decrypt(toCharArray(""));
        s[11]=decrypt(toCharArray(""));
        s[12]=decrypt(toCharArray(""));
        s[13]=decrypt(toCharArray(""));
        s[14]=decrypt(toCharArray(""));
        s[15]=decrypt(toCharArray(""));
        s[16]=decrypt(toCharArray(""));
        s[17]=decrypt(toCharArray(""));
        s[18]=decrypt(toCharArray(""));
        s[19]=decrypt(toCharArray(""));
        keys=s;
	}
	/**
	 * Used by every IniFile call and by clearAll, so all data of one instance lives in a single
	 * file.
	 */
	private String filePath = "";
	protected FileStorage(String nomFichier) {
		filePath=FileUtil.resolvePath( nomFichier );
	}

	// Décode une chaîne masquée par XOR
	private static String decrypt(char[] key) {
		// Each char is XORed in place with a mask that repeats every five positions, so positions
		// 0, 5 and 10 share a mask; the caller's array is overwritten and the result is interned.
		for( int i=0,taille = key.length;taille>i;++i ) {
			int mask;
			switch( i % 5 ) {
				case 0:
					mask = 36;
					break;
				case 1:
					mask = 118;
					break;
				case 2:
					mask = 108;
					break;
				case 3:
					mask = 23;
					break;
				default:
					mask = 18;
					break;
			}
			key[i]^=mask;
		}
		return new String(key).intern();
	}

	private static char[] toCharArray(String base) {
		char[] key=base.toCharArray();
		// Only a one-char input gets this extra XOR before decrypt; longer inputs pass through
		// unchanged.
		if( key.length==1 ) {
			key[0]^=0x12;
		}
		return key;
	}

	@Override
	public String readValue(PersistentControl controle) {
		// Reads the same entry that writeValue writes, so the two make a round trip for a
		// control's main value.
		return readNamedValue(controle,keys[0]);
	}

	@Override
	public String readNamedValue(PersistentControl element, String keyName) {
		String value = null;
		// Also caches the node name on the element as a side effect, tagged with this storage
		// type.
		String sKey = resolveNodeName((UIElement) element);

		// Absent id or checksum entries read as empty strings and are compared as they are.
		String sId = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[4], "", filePath);
		String szCheckSum = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[2], "", filePath);

		// The id is compared as decimal text because writeNamedValue stores it as "" + getQUID();
		// if either check fails the method returns null, so data saved for a changed control is
		// ignored.
		if( sId.equals("" + element.getQUID()) && szCheckSum.equals(element.getChecksum()) ) {
			String sValeur = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keyName, null, filePath);
			if( sValeur != null ) {
				// Undoes the line-break encoding; replaceAll treats both key strings as regular
				// expressions.
				value = sValeur.replaceAll(keys[3], "\n").replaceAll(
					keys[1], "\r");
			}
		}
		return value;
	}

	@Override
	public String resolveNodeName(UIElement oDonnees) {
		StringBuffer sbNomDonnees = new StringBuffer("");
		// A window uses its own name, a column appends its name to its parent's node name by
		// recursion, and a field uses its mother window's name, buildPath and its own name; any
		// other element gives an empty name before escaping.
		if(oDonnees.isFenetre()) {
			sbNomDonnees.append(oDonnees.getName());
		} else if(oDonnees.isColonne()) {
			sbNomDonnees.append(resolveNodeName((UIElement)oDonnees.getPere()));
			sbNomDonnees.append("").append(oDonnees.getName());
		} else if(oDonnees.isChamp()) {
			sbNomDonnees.append(oDonnees.getFenetreMere().getNomFenetre());
			sbNomDonnees.append(buildPath("",oDonnees,""));
			sbNomDonnees.append("").append(oDonnees.getName());
		}

		String sNom=StringEscaper.escape(sbNomDonnees.toString());
		// Caching the name lets writeNamedValue reuse it without walking the hierarchy again.
		oDonnees.setNomNoeudPersistance(sNom,getStorageType());
		return sNom;
	}

	@Override
	public void writeNamedValue(PersistentControl preferenceReferer, String valueName, String valueData) {
		
		String sKey = preferenceReferer.getNomNoeudPersistance();
		// The cached name is reused only if it was set for this storage type, because a name
		// cached by another storage could point to a different section.
		if( sKey.equals("") || preferenceReferer.getTypeSupportPersistance()!=getStorageType() ) {
			sKey = resolveNodeName((UIElement)preferenceReferer);
			preferenceReferer.setNomNoeudPersistance(sKey,getStorageType());
		}

		// Line breaks are encoded so the value stays on one INI line; "\n" is replaced before
		// "\r".
		valueData = valueData.replaceAll("\n", keys[18]);
		valueData = valueData.replaceAll("\r", keys[17]);

		fr.pcsoft.wdjava.ini.IniFile.writeValue(sKey, new WDChaine(valueName), new WDChaine(
			valueData), filePath);
		// Id and checksum are rewritten on every save so that later readNamedValue checks match
		// the current control.
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sKey, new WDChaine(keys[4]), new WDChaine(""
			+ preferenceReferer.getQUID()), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sKey, new WDChaine(keys[2]), new WDChaine(
			preferenceReferer.getChecksum()), filePath);
	}

	@Override
	public void writePathValue(String valueName, String valueData) {

		// Unlike writeNamedValue, no id or checksum is stored, and readPathValue does no check
		// either.
		String[] id = splitKey(valueName);
		valueData = valueData.replaceAll("\n", keys[18]);
		valueData = valueData.replaceAll("\r", keys[17]);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(id[0],new WDChaine(id[1]), new WDChaine(valueData), filePath);
	}

	@Override
	public void saveWindowPlacement(String sNom, String sPosition, String sTaille, String sEtat, String sChecksum) {
		// Written in the window's own section; the checksum is what readWindowPlacement compares
		// before it returns anything.
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[12]), new WDChaine(sPosition), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[12]), new WDChaine(sPosition), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[14]), new WDChaine(sTaille), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[13]), new WDChaine(sEtat), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[2]), new WDChaine(sChecksum), filePath);
	}

	@Override
	public void saveState(String sNom, String sEtat, String sVal1, String sVal2,
			String sVal3, String sVal4, String sVal5, String sChecksum,
			boolean bValeurs) {
		// When bValeurs is false, only state and checksum are written; otherwise the five values
		// go out with no checksum, matching readStateValue (checked) and readStateValues
		// (unchecked).
		if( !bValeurs ) {
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[16]),
				new WDChaine(sEtat), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[2]),
				new WDChaine(sChecksum), filePath);
		} else {
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[6]),
				new WDChaine(sVal1), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[5]),
				new WDChaine(sVal2), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[9]),
				new WDChaine(sVal3), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[8]),
				new WDChaine(sVal4), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(sNom, new WDChaine(keys[7]),
				new WDChaine(sVal5), filePath);
		}
	}

	@Override
	public void saveGlobalPlacement(String sPosition, String sTaille, boolean bp,
			boolean nb, boolean bExtra, boolean bInit) {

		// Position, size and state are written only when bInit is true; the other three flags are
		// written on every call, bInit among them.
		if( bInit ) {
			fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[12]),
				new WDChaine(sPosition), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[14]),
				new WDChaine(sTaille), filePath);
			fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[13]),
				new WDChaine(bp), filePath);
		}
		fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[11]),
			new WDChaine(nb), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[15]),
			new WDChaine(bExtra), filePath);
		fr.pcsoft.wdjava.ini.IniFile.writeValue(rootSection, new WDChaine(keys[10]),
			new WDChaine(bInit), filePath);
	}

	@Override
	public boolean deletePathValue(String sDonneesPersistance) {
		boolean bOK;

		String[] id = splitKey(sDonneesPersistance);
		// The first call targets a section named from both parts with NULL entry and value; only
		// when IniFile reports failure is the single entry id[1] in section id[0] written with
		// NULL.
		bOK = fr.pcsoft.wdjava.ini.IniFile.writeValue(id[0] + "" + id[1],
			WDObjet.NULL, WDObjet.NULL, filePath);
		if( !bOK ) {
			bOK = fr.pcsoft.wdjava.ini.IniFile.writeValue(id[0], new WDChaine(id[1]),
				WDObjet.NULL, filePath);
		}
		return bOK;
	}

	@Override
	public WDEntier[] readGlobalPlacement() {
		String sData;
		String[] sVals;
		// Slot order is 0-1 position, 2-3 size, 4 state, then the three flags at 5 to 7; any slot
		// whose entry is missing, or has fewer than two parts, stays null, so callers must check
		// each one.
		WDEntier[] values = new WDEntier[8];

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[12], null, filePath);
		if( sData != null ) {
			sVals = sData.split("");
			if( sVals.length >= 2 ) {
				values[0] = new WDEntier(sVals[0]);
				values[1] = new WDEntier(sVals[1]);
			}
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[14], null, filePath);
		if( sData != null ) {
			sVals = sData.split("");
			if( sVals.length >= 2 ) {
				values[2] = new WDEntier(sVals[0]);
				values[3] = new WDEntier(sVals[1]);
			}
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[13], null, filePath);
		if( sData != null ) {
			values[4] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[11], null, filePath);
		if( sData != null ) {
			values[5] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[15], null, filePath);
		if( sData != null ) {
			values[6] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(rootSection, keys[10], null, filePath);
		if( sData != null ) {
			values[7] = new WDEntier(sData);
		}

		return values;
	}

	@Override
	public WDEntier[] readWindowPlacement(WDFenetre wdFenetre) {
		// Stays null when the stored checksum differs from the window's current one; otherwise
		// five slots laid out like the first five of readGlobalPlacement.
		WDEntier[] values = null;
		String sKey = resolveNodeName(wdFenetre);

		String sChecksum = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[2], "", filePath);
		if( sChecksum.equals(wdFenetre.getChecksum()) ) {
			values = new WDEntier[5];
			String sData;
			String[] sVals;

			sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[12], null, filePath);
			if( sData != null ) {
				sVals = sData.split("");
				if( sVals.length >= 2 ) {
					values[0] = new WDEntier(sVals[0]);
					values[1] = new WDEntier(sVals[1]);
				}
			}

			sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[14], null,
				filePath);
			if( sData != null ) {
				sVals = sData.split("");
				if( sVals.length >= 2 ) {
					values[2] = new WDEntier(sVals[0]);
					values[3] = new WDEntier(sVals[1]);
				}
			}

			sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[13], null, filePath);
			if( sData != null ) {
				values[4] = new WDEntier(sData);
			}
		}
		return values;
	}

	@Override
	public WDEntier readStateValue(PersistentControl oFenetre) {

		WDEntier value = null;
		String sKey = resolveNodeName((UIElement)oFenetre);

		// The state is returned only if the checksum matches; otherwise, or when no state entry
		// exists, the result is null.
		String sChecksum = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[2], "", filePath);
		if( sChecksum.equals(oFenetre.getChecksum()) ) {

			String sEtat = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[16], null, filePath);
			if( sEtat != null ) {
				value = new WDEntier(sEtat);
			}
		}
		return value;
	}

	@Override
	public String readPathValue(String valueName) {
		String szValue = null;

		String[] id = splitKey(valueName);
		// A missing entry yields null and skips the line-break decoding.
		szValue = fr.pcsoft.wdjava.ini.IniFile.readValue(id[0], id[1], null, filePath);
		if( szValue != null ) {
			szValue = szValue.replaceAll(keys[3], "\n");
			szValue = szValue.replaceAll(keys[1], "\r");
		}
		return szValue;
	}

	@Override
	public void writeValue(PersistentControl controle, String sData) {
		writeNamedValue(controle, keys[0], sData);
	}

	@Override
	public boolean clearAll() {
		boolean bOK = false;
		// Deletes the whole file; returns false if it does not exist or the delete fails.
		File fChemin = new File(filePath);
		if( fChemin.exists() ) {
			bOK = fChemin.delete();
		}

		return bOK;
	}

	@Override
	public WDEntier[] readStateValues(UIElement oDonnees) {
		String sKey = resolveNodeName(oDonnees);
		// No checksum check; values[0] to values[4] come from the entries that saveState fills
		// with sVal1 to sVal5, in that order.
		WDEntier[] values = new WDEntier[5];

		String sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[6], null, filePath);
		if( sData != null ) {
			values[0] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[5], null, filePath);
		if( sData != null ) {
			values[1] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[9], null, filePath);
		if( sData != null ) {
			values[2] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[8], null, filePath);
		if( sData != null ) {
			values[3] = new WDEntier(sData);
		}

		sData = fr.pcsoft.wdjava.ini.IniFile.readValue(sKey, keys[7], null, filePath);
		if( sData != null ) {
			values[4] = new WDEntier(sData);
		}
		return values;
	}

	@Override
	public String[] splitKey(String sDonneesPersistance) {
		if( sDonneesPersistance==null ) {
			// A null name is treated as empty rather than failing.
			sDonneesPersistance="";
		}
		// Every match of this key, read as a regular expression, is removed before splitting.
		sDonneesPersistance=sDonneesPersistance.replaceAll(keys[19],"");
        String[] id;
        // The last separator divides section from entry; if none is found, the whole name goes
        // into defaultSection.
        int i=sDonneesPersistance.lastIndexOf("");
        if( i>-1 ) {
        	id=new String[] { sDonneesPersistance.substring(0,i),sDonneesPersistance.substring(i+1, sDonneesPersistance.length()) };
        } else {
        	id=new String[] { defaultSection, sDonneesPersistance };
        }
        return id;
	}

	@Override
	public int getStorageType() {
		// Tag used with setNomNoeudPersistance so names cached by another storage type are not
		// reused here.
		return 3;
	}

	@Override
	public String getSeparator() {
		return "";
	}
}
