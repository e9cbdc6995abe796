package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.calendar.StringEscaper;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDVariant;

/**
 * Valeur de base du runtime. Une valeur simple (chaine, entier, booleen, buffer) rend sa valeur Java
 * par getValeur() ; un objet (objet dynamique, tableau, instance) se rend lui-meme.
 * Les elements de tableau sont numerotes a partir de 1.
 */
public class WDObjet
{
	/** Valeur nulle, non modifiable. */
	public static final WDObjet NULL = new WDObjet()
	{
		@Override
		public Object getValeur()
		{
			return null;
		}

		@Override
		protected void setValeurInterne(Object valeur)
		{
		}
	};

	/** Mis a vrai par les fonctions qui echouent sans declencher d'erreur (HTTP...). */
	public static final WDObjet ErreurDetectee = new WDVariant(Boolean.FALSE);

	/** La valeur Java : null, String, Integer, Long, Double, Boolean, byte[] ou un WDObjet objet. */
	public Object getValeur()
	{
		return this;
	}

	protected void setValeurInterne(Object valeur)
	{
		throw WDErreurManager.declencherErreur("Affectation impossible : " + getNomType());
	}

	public void setValeur(WDObjet valeur)
	{
		setValeurInterne(valeur == null ? null : valeur.getValeur());
	}

	public void setValeur(String valeur)
	{
		setValeurInterne(valeur);
	}

	public void setValeur(int valeur)
	{
		setValeurInterne(Integer.valueOf(valeur));
	}

	public void setValeur(long valeur)
	{
		setValeurInterne(Long.valueOf(valeur));
	}

	public void setValeur(double valeur)
	{
		setValeurInterne(Double.valueOf(valeur));
	}

	public void setValeur(boolean valeur)
	{
		setValeurInterne(Boolean.valueOf(valeur));
	}

	public String getString()
	{
		Object v = getValeur();
		return v == this ? "" : versChaine(v);
	}

	public int getInt()
	{
		return (int) getLong();
	}

	public long getLong()
	{
		Number n = versNombre(getValeur());
		return n == null ? 0 : n.longValue();
	}

	public boolean getBoolean()
	{
		Object v = getValeur();
		if (v instanceof Boolean)
			return (Boolean) v;
		if (v instanceof Number)
			return ((Number) v).doubleValue() != 0;
		if (v == null || v == this)
			return false;
		String s = getString().trim();
		return !(s.length() == 0 || s.equals("0") || s.equalsIgnoreCase("faux") || s.equalsIgnoreCase("false"));
	}

	public byte[] getDonneeBinaire()
	{
		Object v = getValeur();
		return v instanceof byte[] ? (byte[]) v : CoreUtils.stringToBytes(getString());
	}

	public boolean isMemoBinaire()
	{
		return getValeur() instanceof byte[];
	}

	public boolean isEvaluable()
	{
		return getValeur() != this;
	}

	public boolean isReleased()
	{
		return false;
	}

	public boolean isObjetAPCode()
	{
		return false;
	}

	public String getNomType()
	{
		return getClass().getSimpleName();
	}

	/** Cet objet vu comme le type demande, ou null s'il ne l'est pas. */
	public <T> T checkType(Class<T> type)
	{
		return type.isInstance(this) ? type.cast(this) : null;
	}

	/** Le membre de ce nom, ou null s'il n'existe pas. */
	public WDObjet getElement(String nom)
	{
		return null;
	}

	/** Le membre de ce nom (un objet dynamique cree le membre a sa premiere affectation). */
	public WDObjet get(String nom)
	{
		WDObjet membre = getElement(nom);
		if (membre == null)
			throw WDErreurManager.declencherErreur("Membre inconnu : " + nom);
		return membre;
	}

	/** L'element d'indice nIndice (a partir de 1). */
	public WDObjet get(int nIndice)
	{
		throw WDErreurManager.declencherErreur(getNomType() + " n'est pas un tableau");
	}

	public final WDObjet get(WDObjet indice)
	{
		return get(indice.getInt());
	}

	public WDObjet getProp(EWDPropriete prop)
	{
		if (prop == EWDPropriete.PROP_VALEUR)
			return this;
		throw WDErreurManager.declencherErreur("Propriete " + prop + " non disponible sur " + getNomType());
	}

	public void setProp(EWDPropriete prop, WDObjet valeur)
	{
		if (prop != EWDPropriete.PROP_VALEUR)
			throw WDErreurManager.declencherErreur("Propriete " + prop + " non disponible sur " + getNomType());
		setValeur(valeur);
	}

	public void setProp(EWDPropriete prop, int valeur)
	{
		setProp(prop, new WDVariant(Integer.valueOf(valeur)));
	}

	// Operateurs

	public boolean opEgal(WDObjet o)
	{
		return comparer(getValeur(), o == null ? null : o.getValeur(), false) == 0;
	}

	public boolean opEgal(String s)
	{
		return comparer(getValeur(), s, false) == 0;
	}

	public boolean opEgal(int n)
	{
		return comparer(getValeur(), Integer.valueOf(n), false) == 0;
	}

	public boolean opEgal(boolean b)
	{
		return getBoolean() == b;
	}

	/** Egalite souple : sans casse, accents ni espaces autour ; un membre absent vaut "". */
	public boolean opEgalSouple(String s)
	{
		return comparer(getValeur(), s, true) == 0;
	}

	public boolean opDiff(int n)
	{
		return !opEgal(n);
	}

	public boolean opInfEgal(WDObjet o)
	{
		return comparer(getValeur(), o.getValeur(), false) <= 0;
	}

	/** Concatenation si l'un des deux est une chaine, somme sinon. */
	public WDObjet opPlus(WDObjet o)
	{
		return plus(getValeur(), o == null ? null : o.getValeur());
	}

	public WDObjet opPlus(String s)
	{
		return plus(getValeur(), s);
	}

	public WDObjet opPlus(int n)
	{
		return plus(getValeur(), Integer.valueOf(n));
	}

	public void opInc()
	{
		Object v = getValeur();
		if (v instanceof Double)
			setValeur(((Double) v) + 1);
		else
			setValeur(getLong() + 1);
	}

	@Override
	public String toString()
	{
		return getString();
	}

	// Conversions partagees

	public static String versChaine(Object v)
	{
		if (v == null)
			return "";
		if (v instanceof String)
			return (String) v;
		if (v instanceof Boolean)
			return ((Boolean) v) ? "1" : "0";
		if (v instanceof Double || v instanceof Float)
		{
			double d = ((Number) v).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) < 1e15)
				return Long.toString((long) d);
			return Double.toString(d);
		}
		if (v instanceof byte[])
			return CoreUtils.bytesToString((byte[]) v);
		if (v instanceof WDObjet)
			return ((WDObjet) v).getString();
		return v.toString();
	}

	private static boolean isNumerique(Object v)
	{
		return v instanceof Number || v instanceof Boolean;
	}

	private static Number versNombre(Object v)
	{
		if (v instanceof Boolean)
			return ((Boolean) v) ? 1 : 0;
		if (v instanceof Number)
			return (Number) v;
		String s = versChaine(v).trim().replace(',', '.');
		try
		{
			return s.indexOf('.') >= 0 || s.indexOf('e') >= 0 || s.indexOf('E') >= 0 ? (Number) Double.valueOf(s) : (Number) Long.valueOf(s);
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	/** Compare deux valeurs Java : numeriquement si l'une est un nombre et l'autre s'y convertit, en chaine sinon. */
	public static int comparer(Object a, Object b, boolean bSouple)
	{
		if (a instanceof WDObjet && b instanceof WDObjet)
			return a == b ? 0 : 1;
		if (isNumerique(a) || isNumerique(b))
		{
			Number na = versNombre(a), nb = versNombre(b);
			if (na != null && nb != null)
				return Double.compare(na.doubleValue(), nb.doubleValue());
		}
		String sa = versChaine(a), sb = versChaine(b);
		if (bSouple)
			return StringEscaper.normalize(sa.trim()).compareTo(StringEscaper.normalize(sb.trim()));
		return sa.compareTo(sb);
	}

	private static WDObjet plus(Object a, Object b)
	{
		if (!(a instanceof String) && !(b instanceof String) && a != null && b != null && (isNumerique(a) || isNumerique(b)))
		{
			Number na = versNombre(a), nb = versNombre(b);
			if (na != null && nb != null)
			{
				if (na instanceof Double || nb instanceof Double)
					return new WDVariant(Double.valueOf(na.doubleValue() + nb.doubleValue()));
				long s = na.longValue() + nb.longValue();
				return new WDVariant(s == (int) s ? (Object) Integer.valueOf((int) s) : (Object) Long.valueOf(s));
			}
		}
		return new WDChaineU(versChaine(a) + versChaine(b));
	}
}
