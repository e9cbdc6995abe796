package fr.pcsoft.wdjava.core.debug;

/** Traces de mise au point (sortie d'erreur, visible dans logcat). */
public final class DebugLog
{
	private DebugLog()
	{
	}

	public static void log(String message)
	{
		System.err.println("[WD] " + message);
	}

	public static void logError(String message, Throwable erreur)
	{
		log(message + " : " + erreur);
	}

	/** Une condition qui ne devait pas arriver. */
	public static void fail(String message)
	{
		log("ECHEC : " + message);
	}

	public static void check(boolean bCondition, String message)
	{
		if (!bCondition)
			fail(message);
	}
}
