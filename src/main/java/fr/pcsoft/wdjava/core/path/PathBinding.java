package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.calendar.StringEscaper;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Classe de binding qui reflète la liaison entre un objet et le chemin
 * nécessaire pour le retrouver. Le chemin peut contenir plusieurs chemins
 * symboliques, chacun évalué par une {@link PathChain}.
 *
 * <p/>
 * 	<ul>
 * 	<li>Un chemin peut combiner notation symbolique (::nom), éléments, indices et propriétés.
 * 	<li>Il sert également à stocker la valeur de l'objet !
 * 	</ul>
 *
 */
public class PathBinding implements PathResolver {
	private String path;
	private LinkedList<PathChain> chains;
	private boolean enabled = true;

    public PathBinding(String pPath) {
        this.path = pPath;
    }

    @Override
	public WDObjet getCurrentObject() {
		return PLACEHOLDER;
	}

	public PathChain getChain(int i) {
		ensureChains();

		return chains != null && chains.size() > i ? chains.get(i) : null;
	}

	@Override
	public void fetchValue(WDObjet objet) {
		ensureChains();
		Iterator<PathChain> iter = chains.iterator();
		while (iter.hasNext()) {
			iter.next().fetchValue(objet);
		}
	}

	@Override
	public void setEnabled(boolean pVal) {
		enabled = pVal;
	}

	/**
	 * Permet de vérifier si le path passé en paramètre est un subset du path de
	 * l'objet
	 *
	 * Ne regarde que les 1ers tokens.
	 */
	@Override
	public boolean matches(String pPath) {
		boolean result = true;
        if (!StringEscaper.isEmpty(pPath)) {
            // cf: s'il manque le ':' initial on l'ajoute
            String prefix = StringEscaper.normalize(pPath.charAt(0) != ':' ? ":" + pPath : pPath, 20, 0);
            String kpath = StringEscaper.normalize(path, 20, 0);
            if (!prefix.equals(kpath)) {
                result = kpath.startsWith(prefix) && ((kpath.charAt(prefix.length()) == '.') || (kpath.charAt(prefix.length()) == ':'));
            }
        }
		return result;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public void storeValue(WDObjet pObject) {
		ensureChains();
		Iterator<PathChain> iter = chains.iterator();
		while (iter.hasNext()) {
			iter.next().storeValue(pObject);
		}
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void release() {
		path = null;
		if (chains != null) {
			Iterator<PathChain> iter = chains.iterator();
			while (iter.hasNext()) {
				iter.next().clear();
			}
			chains.clear();
			chains = null;
		}
	}

	public void ensureChains() {
		if (chains == null) {
			chains = new LinkedList<PathChain>();
			String[] paths = StringEscaper.split(path);
			for (String pThisPath : paths) {
				chains.add(new PathChain(pThisPath));
			}
			setEnabled(!chains.isEmpty());
		}
	}
}
