/*
 * Converts between JSON text and runtime values. jsonVersVariant first checks the text strictly
 * with org.json's JSONTokener, then hands it to JsonVariantParser; any failure becomes a runtime
 * error. variantVersJSON walks a value recursively through ecrire: dynamic objects become JSON
 * objects, simple arrays become JSON arrays, and other values become null, booleans, numbers or
 * quoted strings.
 */
package fr.pcsoft.wdjava.api;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.calendar.JsonValues;
import fr.pcsoft.wdjava.core.calendar.JsonVariantParser;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.DynamicObject;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/** Fonctions sur les variants : conversion JSON. */
public class WDAPIVariant
{
	/** JSONVersVariant : un texte qui n'est pas du JSON declenche une erreur. */
	public static WDObjet jsonVersVariant(WDObjet json)
	{
		String texte = JsonValues.asString(json);
		try
		{
			// le lecteur d'org.json accepte un mot sans guillemets ou du texte en trop : refuses ici
			JSONTokener controle = new JSONTokener(texte);
			// The tokener only checks the text here; it does not produce the returned value.
			Object valeur = controle.nextValue();
			// nextClean returns 0 at the end of the text, so "{} x" is rejected because 'x'
			// remains. A bare abc is read as the String "abc", but the text does not start with a
			// quote, so it is rejected as well.
			if (controle.nextClean() != 0 || (valeur instanceof String && !texte.trim().startsWith("\"")))
				throw new JSONException("JSON invalide");
			return new JsonVariantParser(texte).parseVariant();
		}
		catch (WDException e)
		{
			// An error already raised is re-thrown unchanged, so it is not wrapped a second time
			// with the "JSONVersVariant" prefix.
			throw e;
		}
		catch (JSONException | RuntimeException e)
		{
			throw WDErreurManager.declencherErreur("JSONVersVariant : " + e.getMessage());
		}
	}

	/** VariantVersJSON : le texte JSON de la valeur (objets dynamiques, tableaux, valeurs simples). */
	public static WDObjet variantVersJSON(WDObjet variant)
	{
		StringBuilder sb = new StringBuilder();
		ecrire(sb, variant);
		return new WDChaineU(sb.toString());
	}

	private static void ecrire(StringBuilder sb, WDObjet v)
	{
		// The branch is chosen from the value itself, not from the wrapper, and a null wrapper is
		// written as null.
		Object valeur = v == null ? null : v.getValeur();
		if (valeur instanceof DynamicObject)
		{
			sb.append('{');
			String sep = "";
			// Members are written in the order the member map returns them, separated by commas.
			for (Map.Entry<String, WDObjet> e : ((DynamicObject) valeur).getMembres().entrySet())
			{
				sb.append(sep).append('"').append(JsonValues.escapeString(e.getKey())).append("\":");
				ecrire(sb, e.getValue());
				sep = ",";
			}
			sb.append('}');
		}
		else if (valeur instanceof WDTableauSimple)
		{
			WDTableauSimple t = (WDTableauSimple) valeur;
			sb.append('[');
			// The arrays are indexed from 1, so three elements are written from t.get(1) to
			// t.get(3) as [a,b,c].
			for (int i = 1; i <= t.getNbElementTotal(); i++)
			{
				if (i > 1)
					sb.append(',');
				ecrire(sb, t.get(i));
			}
			sb.append(']');
		}
		else if (valeur == null)
		{
			sb.append("null");
		}
		else if (valeur instanceof Boolean)
		{
			sb.append(valeur.toString());
		}
		else if (valeur instanceof Number && !Double.isNaN(((Number) valeur).doubleValue()) && !Double.isInfinite(((Number) valeur).doubleValue()))
		{
			sb.append(WDObjet.versChaine(valeur));
		}
		else
		{
			// Every other value is written as escaped text between quotes.
			sb.append('"').append(JsonValues.escapeString(JsonValues.asString(v))).append('"');
		}
	}
}
