package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runs on boot; starts StartActivity as a service only while "checkboxPref" is true, and a missing
 * key counts as true.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
        SharedPreferences prefs = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);
        //retrieve a value
        Boolean value = prefs.getBoolean("checkboxPref", true);
        if (value) {
            Intent intent = new Intent(context, StartActivity.class);
            context.startService(intent);
        }
    }
}
