/*
 * Checks that a screen-off broadcast starts StartActivity while the service is created but not
 * after it is destroyed. Also checks that boot starts LockService unless checkboxPref is stored as
 * false.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * sendBroadcast only queues delivery; idling the main looper runs the receivers before the
     * caller asserts.
     */
    private void send(String action) {
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void screenOffBringsUpTheLockWhileTheServiceRuns() {
        ServiceController<LockService> service = Robolectric.buildService(LockService.class).create();
        send(Intent.ACTION_SCREEN_ON);
        // Screen-on alone starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Destroying the service unregisters its receiver, so a later screen-off reaches nothing.
        service.destroy();
        send(Intent.ACTION_SCREEN_OFF);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bootStartsTheServiceOnlyWhileTheLockIsEnabled() {
        send(Intent.ACTION_BOOT_COMPLETED);
        // No preference is stored yet at this point, and the service still starts.
        assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // commit writes synchronously, so the boot receiver reads false on the next broadcast.
        app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkboxPref", false).commit();
        send(Intent.ACTION_BOOT_COMPLETED);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
