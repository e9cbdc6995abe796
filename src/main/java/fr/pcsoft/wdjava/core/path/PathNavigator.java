package fr.pcsoft.wdjava.core.path;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Interface de navigation liée à la résolution de chemins.
 * 
 * @param <T>
 *            Le type renvoyé par {@link #current()}.
 */
public interface PathNavigator<T> {

	WDObjet resolve(PathResolver pPathResolver);

	Object getItem(int pAction);

	void reset();

	void setName(String pName);

	void setTarget(String pTarget);

	void setIndex(int pIndex);

	boolean isValid();

	String getName();

	PathCursor getCursor();

	void open();

	void close();

	void execute() throws WDException;

	boolean hasNext();

	boolean isEmpty();

	void advance();

	T current();

	int size();

	void rewind();

	int getIndex();
}
