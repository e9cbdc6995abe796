package fr.pcsoft.wdjava.core.calendar;

import java.util.LinkedList;

/**
 * File de tâches exécutées dans l'ordre par un thread de travail ({@link TaskRunner}),
 * démarré au besoin.
 */
public class ThreadPoolManager {

	private final LinkedList<Runnable> pending = new LinkedList<Runnable>();
	private boolean running = false;

	public synchronized void execute(Runnable task) {
		pending.add(task);
		if (!running) {
			running = true;
			new Thread(new TaskRunner(this)).start();
		}
	}

	private synchronized Runnable next() {
		final Runnable task = pending.poll();
		running = task != null;
		return task;
	}

	void processPending() {
		for (Runnable task = next(); task != null; task = next()) {
			task.run();
		}
	}
}
