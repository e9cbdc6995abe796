/*
 * Byte-array value. A null array becomes empty, and values that are not byte arrays are converted
 * through WDVariant.getDonneeBinaire.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/** Buffer d'octets. */
public class WDBuffer extends WDObjet
{
	private byte[] m_donnees;

	public WDBuffer()
	{
		this(new byte[0]);
	}

	public WDBuffer(byte[] donnees)
	{
		m_donnees = donnees == null ? new byte[0] : donnees;
	}

	@Override
	public Object getValeur()
	{
		// The internal array itself is returned, not a copy.
		return m_donnees;
	}

	@Override
	protected void setValeurInterne(Object valeur)
	{
		m_donnees = valeur instanceof byte[] ? (byte[]) valeur : new WDVariant(valeur).getDonneeBinaire();
	}
}
