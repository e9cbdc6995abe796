package fr.pcsoft.wdjava.core.types;

/** Chaine ANSI ; le jeu de caracteres ne sert qu'aux conversions en octets. */
public class WDChaineA extends WDChaine
{
	public WDChaineA()
	{
		super();
	}

	public WDChaineA(String valeur)
	{
		super(valeur);
	}

	public WDChaineA(String valeur, String charset)
	{
		super(valeur);
	}
}
