package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {
	/**
	 * True while a charger is plugged in, read from the sticky ACTION_BATTERY_CHANGED.
	 */
	public static boolean isConnected(Context context) {
		// A null receiver registers nothing: the call only returns the last sticky battery intent.
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// EXTRA_PLUGGED is 0 on battery and a nonzero plug type while charging.
		return intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}
}
