package fr.pcsoft.wdjava.core.calendar;

/**
 * Tâche exécutée par un autre thread : run() appelle call(), garde son résultat
 * ou son exception et réveille le thread qui attend sur la tâche.
 */
public abstract class BlockingTask<T> implements Runnable {

	private T result = null;
	private Exception exception = null;

	public abstract T call() throws Exception;

	public void run() {
		try {
			result = call();
		} catch (Exception e) {
			exception = e;
		} finally {
			synchronized (this) {
				notifyAll();
			}
		}
	}

	/**
	 * @return le résultat de call(), ou relance son exception.
	 */
	public T getResult() throws Exception {
		if (exception != null) {
			throw exception;
		}
		return result;
	}
}
