/*
 * Wraps Java booleans and numbers in a WDVariant boxed with the matching wrapper type, and strings
 * in a WDChaineU, so callers get runtime values without naming the concrete classes.
 */
package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

/** Cree les valeurs du runtime a partir des types Java. */
public final class VariantFactory
{
	private VariantFactory()
	{
	}

	public static WDObjet fromBoolean(boolean b)
	{
		return new WDVariant(Boolean.valueOf(b));
	}

	public static WDObjet fromInt(int n)
	{
		return new WDVariant(Integer.valueOf(n));
	}

	public static WDObjet fromLong(long n)
	{
		return new WDVariant(Long.valueOf(n));
	}

	public static WDObjet fromDouble(double d)
	{
		return new WDVariant(Double.valueOf(d));
	}

	/**
	 * The object built is the WDChaineU subtype, behind the declared WDChaine type.
	 */
	public static WDChaine creerChaine(String s)
	{
		return new WDChaineU(s);
	}
}
