package fr.pcsoft.wdjava.core.calendar;

/**
 * Time measurement in milli-seconds.
 */
public class Stopwatch {
	private int interval = 0;
	// while running, the start time shifted by the time already measured
	private long elapsed = 0;
	private boolean running = false;

	public Stopwatch(final int interval) {
		this.interval = interval;
	}

	/**
	 * @return The interval given at construction.
	 */
	public final int getInterval() {
		return interval;
	}

	public void reset() {
		running = false;
		elapsed = 0;
	}

	public void resume() {
		if (running == false) {
			running = true;
			elapsed = System.currentTimeMillis() - elapsed;
		}
	}

	public void start() {
		running = true;
		elapsed = System.currentTimeMillis();
	}

	public long getElapsed() {
		return running ? System.currentTimeMillis() - elapsed : elapsed;
	}

	public void stop() {
		elapsed = getElapsed();
		running = false;
	}
}
