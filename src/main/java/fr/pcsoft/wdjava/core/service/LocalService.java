package fr.pcsoft.wdjava.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fr.pcsoft.wdjava.dispatch.ManagedThread;

/**
 * Service local de l'application : tant qu'il tourne, les threads qu'il lance gardent le processus en vie.
 */
public class LocalService extends Service {

	private static LocalService ms_instance = null;

	/** Le service s'il est démarré, sinon null. */
	public static LocalService getInstance() {
		return ms_instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ms_instance = this;
	}

	@Override
	public void onDestroy() {
		ms_instance = null;
		super.onDestroy();
	}

	public void runThread(ManagedThread thread) {
		thread.release();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
