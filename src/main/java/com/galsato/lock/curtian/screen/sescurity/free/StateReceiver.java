/*
 * Opens the lock screen when the screen turns off or the device finishes booting, and records in
 * the static wasScreenOn whether the screen was last turned off or on.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class StateReceiver extends BroadcastReceiver {
 
public static boolean wasScreenOn = true;
 
@Override
public void onReceive(Context context, Intent intent) {
   if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {

       wasScreenOn = false;
       Intent i = new Intent(context, StartActivity.class);
		// NEW_TASK is needed because this starts an activity from a receiver's context rather than
		// from an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

   } else if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
       wasScreenOn = true;
       Intent i = new Intent(context, StartActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
   }
   else if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {

       Intent i = new Intent(context, StartActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(i);

   }
}
}
