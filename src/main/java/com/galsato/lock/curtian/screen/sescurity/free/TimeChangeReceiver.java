package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

/**
 * Brings the time and date views up to date on every TIME_TICK, once a minute.
 */
public class TimeChangeReceiver extends BroadcastReceiver {
	private TimeAndDate timeAndDate;

	public TimeChangeReceiver(TextView time, TextView date) {
		this.timeAndDate = new TimeAndDate(time, date);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// TIME_TICK reaches only receivers registered in code. Any other action the filter lets in
		// is ignored.
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			timeAndDate.setTimeAndDate();
		}
	}
}
