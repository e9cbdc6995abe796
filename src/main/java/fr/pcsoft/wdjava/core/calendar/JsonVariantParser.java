package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.CoreUtils;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.DynamicObject;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Parses JSON text into {@link WDVariant} structures.
 *
 * <p>The value read with {@link #nextValue()} is turned into a tree of WLanguage
 * objects: JSON objects and arrays become WDJava structures, primitive values are
 * converted via {@link JsonValues}.</p>
 */
public class JsonVariantParser extends JSONTokener {

	/**
 * Creates a new {@code JsonVariantParser} that wraps the given JSON text.
 *
 * @param sourceText JSON text that will be parsed.
 */
public JsonVariantParser(String sourceText) {
		super(sourceText);
	}

	private WDObjet target;

	/**
 * Binds the provided JSON value to the current target, recursively materializing
 * objects and arrays into WDJava collections.
 *
 * <p>When the value is an object, a {@link DynamicObject} is created and
 * populated with its properties. When the value is an array, a
 * {@link WDTableauSimple} is created and filled with its elements. Other
 * values are converted using {@link JsonValues#parseValue(String)} and
 * assigned to the current {@code target}.</p>
 *
 * @param jsonValue JSON value to bind.
 *
 * @throws JSONException if a member or element cannot be read.
 */
private void populate(Object jsonValue) throws JSONException {
		if (jsonValue instanceof JSONObject) {
			JSONObject jsonObject = (JSONObject) jsonValue;
			DynamicObject newObjet = new DynamicObject();
			target.setValeur(newObjet);
			for (Iterator<String> keys = jsonObject.keys(); keys.hasNext();) {
				String key = keys.next();
				Object memberValue = jsonObject.get(key);
				target = newObjet.addMember(key, null);
				populate(memberValue);
			}
		} else if (jsonValue instanceof JSONArray) {
			JSONArray jsonArray = (JSONArray) jsonValue;
			int n = jsonArray.length();
			WDTableauSimple newObjet = new WDTableauSimple(0, new int[] { n }, 0, 31, true);
			target.setValeur(newObjet);
			for (int i = 0; i < n; ++i) {
				target = newObjet.get(CoreUtils.toIndex(i));
				populate(jsonArray.get(i));
			}
		} else {
			target.setValeur(JsonValues.parseValue(jsonValue.toString()));
		}
	}
	
	/**
	 * Start parsing the source text and construct a WLanguage's {@link WDVariant} object.
	 */
public final WDVariant parseVariant() throws JSONException {
		final WDVariant v = new WDVariant();
		target=v;
		populate(nextValue());
		return v;
	}

}
