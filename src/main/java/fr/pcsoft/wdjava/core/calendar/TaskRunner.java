/*
 * Wraps a ThreadPoolManager as a Runnable whose run calls the manager's processPending on the
 * running thread.
 */
package fr.pcsoft.wdjava.core.calendar;

class TaskRunner implements Runnable {

	final ThreadPoolManager manager;

	TaskRunner(ThreadPoolManager m) {
		this.manager = m;
	}

	public void run() {
		this.manager.processPending();
	}
}
