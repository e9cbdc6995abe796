/*
 * Unicode string type that adds no behaviour to WDChaine.
 */
package fr.pcsoft.wdjava.core.types;

/** Chaine Unicode. */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
		super();
	}

	public WDChaineU(String valeur)
	{
		super(valeur);
	}
}
