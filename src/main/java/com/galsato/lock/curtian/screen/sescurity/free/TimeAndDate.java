package com.galsato.lock.curtian.screen.sescurity.free;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes the current time (hours and minutes) and date into the two views it is given.
 */
public class TimeAndDate {
	private TextView time;
	private TextView date;

	public TimeAndDate(TextView time, TextView date) {
		this.time = time;
		this.date = date;
	}

	public void setTimeAndDate() {
		Date now = new Date();
		// HH is 24-hour and zero-padded, so 9:05 pm shows as 21:05. Day and month names follow the
		// default locale.
		time.setText(new SimpleDateFormat("HH:mm").format(now));
		date.setText(new SimpleDateFormat("EEEE, d MMMM").format(now));
	}
}
