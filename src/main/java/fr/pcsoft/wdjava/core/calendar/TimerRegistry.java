package fr.pcsoft.wdjava.core.calendar;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Minuteurs identifiés par un numéro, exécutés sur le thread principal.
 */
public final class TimerRegistry
{
	private static int lastId = 0;

	private static final HashMap<Integer, Runnable> timers = new HashMap<Integer, Runnable>();

	private static Handler handler = null;

	private static Handler getHandler()
	{
		if (handler == null)
		{
			handler = new Handler(Looper.getMainLooper());
		}
		return handler;
	}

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
						getHandler().postDelayed(this, delay);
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
		getHandler().postDelayed(timer, delay);
	}

	public static synchronized void cancel(int id)
	{
		final Runnable timer = timers.remove(id);
		if (timer != null)
		{
			getHandler().removeCallbacks(timer);
		}
	}
}
