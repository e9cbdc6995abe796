package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.dispatch.MainThreadDispatcher;

import java.util.HashMap;

/**
 * Minuteurs identifiés par un numéro, exécutés sur le thread principal.
 */
public final class TimerRegistry
{
	private static int lastId = 0;

	private static final HashMap<Integer, Runnable> timers = new HashMap<Integer, Runnable>();

	public static synchronized int allocateId()
	{
		return ++lastId;
	}

	/**
	 * Lance le minuteur : l'action (qui peut être nulle) est exécutée toutes les
	 * <code>delay</code> ms, <code>count</code> fois au plus, tant que le minuteur n'est pas annulé.
	 */
	public static synchronized void schedule(final long delay, final int id, final int count, final Runnable action)
	{
		cancel(id);
		final Runnable timer = new Runnable()
		{
			private int remaining = count;

			public void run()
			{
				synchronized (TimerRegistry.class)
				{
					if (timers.get(id) != this)
					{
						return;
					}
					if (--remaining > 0)
					{
						MainThreadDispatcher.getMainHandler().postDelayed(this, delay);
					}
					else
					{
						timers.remove(id);
					}
				}
				if (action != null)
				{
					action.run();
				}
			}
		};
		timers.put(id, timer);
		MainThreadDispatcher.getMainHandler().postDelayed(timer, delay);
	}

	public static synchronized void cancel(int id)
	{
		final Runnable timer = timers.remove(id);
		if (timer != null)
		{
			MainThreadDispatcher.getMainHandler().removeCallbacks(timer);
		}
	}
}
