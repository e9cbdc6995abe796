package fr.pcsoft.wdjava.core.calendar;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageCatalog;

/**
 * Runs the task of the base class {@link BlockingTask} and handles an
 * {@link OutOfMemoryError}: the project is notified, the error is logged,
 * a garbage collection is requested and the task is run once more.
 * A second failure is reported as an error.
 */
public abstract class MemorySafeTask<T> extends BlockingTask<T> {

	protected void runBase() {
		super.run();
	}
	
	/**
	 * Execute the runnable task.
	 */
	@Override
	public void run() {
		try {
			super.run();
		} catch (OutOfMemoryError e) {
			WDProjet.getInstance().notifSaturationMemoire();
			DebugLog.log(messageKeys[1]);
			System.gc();
			try {
				runBase();
			} catch(OutOfMemoryError f) {
				WDErreurManager.declencherErreur(MessageCatalog.getMessage(messageKeys[0]));
			}
		}
	}


	private static final String messageKeys[] = new String[] { decodeChars(toChars("")),
	decodeChars(toChars("")) };

	private static char[] toChars(String string) {
		char[] charArray2 = string.toCharArray();
		if (charArray2.length == 1)
			charArray2[0] ^= 0x11;
		return charArray2;
	}

	private static String decodeChars(char[] cs) {
		for (int i = 0, n = cs.length; i < n; ++i) {
			int k;
			switch (i % 5) {
			case 0:
				k = 90;
				break;
			case 1:
				k = 52;
				break;
			case 2:
				k = 20;
				break;
			case 3:
				k = 104;
				break;
			default:
				k = 17;
				break;
			}
			cs[i] ^= k;
		}
		return new String(cs).intern();
	}

}
