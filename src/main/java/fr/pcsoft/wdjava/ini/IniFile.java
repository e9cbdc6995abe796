/*
 * Reads and writes single values in a UTF-8 INI file. Each call loads every line into a list,
 * finds the section header and key by trimmed, case-insensitive comparison, and rewrites the whole
 * file after a change. A missing or unreadable file reads as empty, so readValue returns the
 * default and writeValue creates the file.
 */
package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.WDObjet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

// Fichier INI : lignes [section] suivies de lignes cle=valeur
public class IniFile {

	public static String readValue(String sSection, String sCle, String sDefaut, String sFichier) {
		List<String> lignes = lire(sFichier);
		// A missing section gives -1, so i starts at 0 and the i > 0 test ends the loop at once.
		// Otherwise the scan stops at the next section header.
		for( int i = chercherSection(lignes, sSection) + 1; i > 0 && i < lignes.size() && !isSection(lignes.get(i)); i++ ) {
			if( isCle(lignes.get(i), sCle) ) {
				// The value is everything after the first '=', and it is not trimmed: the line
				// "nom = a=b" gives " a=b".
				return lignes.get(i).substring(lignes.get(i).indexOf('=') + 1);
			}
		}
		return sDefaut;
	}

	// Une clé NULL supprime la section, une valeur NULL supprime la clé
	public static boolean writeValue(String sSection, WDObjet cle, WDObjet valeur, String sFichier) {
		List<String> lignes = lire(sFichier);
		int nSection = chercherSection(lignes, sSection);
		// nFin ends on the next header or at the list size, the exclusive end of the section. It
		// stays 0 when the section is missing.
		int nFin = nSection + 1;
		while( nSection >= 0 && nFin < lignes.size() && !isSection(lignes.get(nFin)) ) {
			nFin++;
		}
		if( cle == WDObjet.NULL ) {
			if( nSection < 0 ) {
				return false;
			}
			// Removes the header together with all of its key lines.
			lignes.subList(nSection, nFin).clear();
			return ecrire(lignes, sFichier);
		}
		String sCle = cle.getString();
		int nLigne = nSection + 1;
		while( nSection >= 0 && nLigne < nFin && !isCle(lignes.get(nLigne), sCle) ) {
			nLigne++;
		}
		boolean bTrouvee = nSection >= 0 && nLigne < nFin;
		if( valeur == WDObjet.NULL ) {
			if( !bTrouvee ) {
				return false;
			}
			lignes.remove(nLigne);
		} else if( bTrouvee ) {
			lignes.set(nLigne, sCle + "=" + valeur.getString());
		} else {
			if( nSection < 0 ) {
				lignes.add("[" + sSection + "]");
				nFin = lignes.size();
			}
			// The new key goes after the section's last non-blank line. Example: with [a], x=1,
			// "", [b], nFin is 3, drops to 2, and the key is inserted at index 2.
			while( nFin > 0 && lignes.get(nFin - 1).trim().length() == 0 ) {
				nFin--;
			}
			lignes.add(nFin, sCle + "=" + valeur.getString());
		}
		return ecrire(lignes, sFichier);
	}

	private static boolean isSection(String sLigne) {
		sLigne = sLigne.trim();
		return sLigne.startsWith("[") && sLigne.endsWith("]");
	}

	private static boolean isCle(String sLigne, String sCle) {
		int nEgal = sLigne.indexOf('=');
		return nEgal >= 0 && sLigne.substring(0, nEgal).trim().equalsIgnoreCase(sCle);
	}

	private static int chercherSection(List<String> lignes, String sSection) {
		for( int i = 0; i < lignes.size(); i++ ) {
			String sLigne = lignes.get(i).trim();
			// The name between the brackets is trimmed, so "[ Noms ]" matches "noms".
			if( isSection(sLigne) && sLigne.substring(1, sLigne.length() - 1).trim().equalsIgnoreCase(sSection) ) {
				return i;
			}
		}
		return -1;
	}

	private static List<String> lire(String sFichier) {
		List<String> lignes = new ArrayList<String>();
		if( new File(sFichier).exists() ) {
			try( BufferedReader lecteur = new BufferedReader(new InputStreamReader(new FileInputStream(sFichier), "UTF-8")) ) {
				for( String sLigne = lecteur.readLine(); sLigne != null; sLigne = lecteur.readLine() ) {
					lignes.add(sLigne);
				}
			} catch( IOException e ) {
				// fichier illisible : lu comme vide
			}
		}
		return lignes;
	}

	private static boolean ecrire(List<String> lignes, String sFichier) {
		try( Writer ecrivain = new OutputStreamWriter(new FileOutputStream(sFichier), "UTF-8") ) {
			for( String sLigne : lignes ) {
				// Every line, the last one included, ends with "\n", and the file is overwritten
				// in full.
				ecrivain.write(sLigne + "\n");
			}
			return true;
		} catch( IOException e ) {
			return false;
		}
	}
}
