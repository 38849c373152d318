package com.galsato.lock.curtian.screen.sescurity.free;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a StateReceiver registered while it runs: SCREEN_OFF and SCREEN_ON reach only receivers
 * registered in code, and screen off brings up the lock screen.
 */
public class LockService extends Service {
	/**
	 * Unregistering in onDestroy stops screen off from bringing up the lock once the service is
	 * gone, and keeps the receiver from leaking.
	 */
	private StateReceiver stateReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		stateReceiver = new StateReceiver();
		registerReceiver(stateReceiver, filter);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(stateReceiver);
		super.onDestroy();
	}
}
