package fr.pcsoft.wdjava.core.calendar;

/**
 * Tâche exécutable dont le résultat est conservé.
 */
public abstract class BaseTask<T> implements Runnable {

	private T result = null;

	/**
	 * @return le résultat de la tâche.
	 */
	protected abstract T execute();

	public void run() {
		result = execute();
	}

	public final T getResult() {
		return result;
	}
}
