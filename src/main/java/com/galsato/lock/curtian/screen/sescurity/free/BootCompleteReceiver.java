package com.galsato.lock.curtian.screen.sescurity.free;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Runs on boot; starts LockService only while "checkboxPref" in "SettingPreference" is true, and a
 * missing key counts as true.
 */
public class BootCompleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent arg1) {
        SharedPreferences prefs = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
        //retrieve a value
        Boolean value = prefs.getBoolean("checkboxPref", true);
        if (value) {
            Intent intent = new Intent(context, LockService.class);
            context.startService(intent);
        }
    }
}
