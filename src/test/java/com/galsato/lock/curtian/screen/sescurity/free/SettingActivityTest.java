/*
 * Tests the settings screen opened from its launch intent: the enable box, the second box, the
 * sound icon, the reset row and the theme row. The first use of each box opens another screen
 * before any service call. Later toggles start or stop LockService exactly once each. Preferences
 * land in SettingPreference and check2, and the chosen curtain is checked on both lock screens.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
    /**
     * A second preference file, read here for check2Pref1 and sound.
     */
    private final SharedPreferences check2 = app.getSharedPreferences("check2", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        Sounds.register();
    }

    // as the launcher opens it
    private Activity settings() {
        // Also proves that SettingActivity is the manifest's launcher entry.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SettingActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, launcher).setup().get();
    }

    private Intent nextActivity(Class<?> expected) {
        // Takes the oldest started activity off the shadow's queue, so successive calls see
        // activities in the order they were started.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private void assertService(boolean started) {
        // Pops one started or stopped LockService intent, then requires both queues to be empty,
        // so exactly one service call happened.
        Intent next = started ? shadowOf(app).getNextStartedService() : shadowOf(app).getNextStoppedService();
        assertEquals(LockService.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void enableLockSetsTheCodeFirstThenDrivesTheService() {
        Activity activity = settings();
        CheckBox enable = activity.findViewById(R.id.checkBox1);
        // The first enabling opens MainActivity to set a new code and marks firstvalue, without
        // starting the service.
        enable.setChecked(true);
        assertEquals("1st", nextActivity(MainActivity.class).getStringExtra("whichactivity"));
        assertTrue(settings.getBoolean("checkboxPref", false));
        assertTrue(settings.getBoolean("firstvalue", false));
        assertNull(shadowOf(app).getNextStartedService());

        // Once firstvalue is set, unchecking stops the service and checking starts it.
        enable.setChecked(false);
        assertService(false);
        enable.setChecked(true);
        assertService(true);

        // reopening the settings with the lock enabled keeps it running
        CheckBox reopened = settings().findViewById(R.id.checkBox1);
        // A freshly set-up settings screen restores the box as checked and starts the service
        // again.
        assertTrue(reopened.isChecked());
        assertService(true);
    }

    @Test
    public void secondBoxShowsTheLockFirstThenDrivesTheService() {
        Activity activity = settings();
        CheckBox second = activity.findViewById(R.id.checkBox2);
        // The first check opens StartActivity and saves check2Pref1 as true.
        second.setChecked(true);
        nextActivity(StartActivity.class);
        assertTrue(check2.getBoolean("check2Pref1", false));

        second.setChecked(false);
        assertFalse(check2.getBoolean("check2Pref1", true));
        assertService(false);
        second.setChecked(true);
        assertTrue(check2.getBoolean("check2Pref1", false));
        assertService(true);
        // Re-checking the second box does not reopen StartActivity.
        assertNull(shadowOf(app).getNextStartedActivity());

        CheckBox reopened = settings().findViewById(R.id.checkBox2);
        assertTrue(reopened.isChecked());
        assertService(true);
    }

    @Test
    public void soundIconFlipsTheSetting() {
        Activity activity = settings();
        ImageView sound = activity.findViewById(R.id.sound);
        // The icon starts with the off drawable. Each click flips both the sound preference and
        // the drawable, and the first click writes false to both files.
        assertEquals(R.drawable.off, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertFalse(settings.getBoolean("sound", true));
        assertFalse(check2.getBoolean("sound", true));
        assertEquals(R.drawable.on, shadowOf(sound.getBackground()).getCreatedFromResId());
        sound.performClick();
        assertTrue(settings.getBoolean("sound", false));
        assertEquals(R.drawable.off, shadowOf(sound.getBackground()).getCreatedFromResId());
    }

    @Test
    public void resetRowChangesTheCode() {
        // The reset row opens MainActivity in "2nd" mode, which asks for the old code.
        settings().findViewById(R.id.reset).performClick();
        assertEquals("2nd", nextActivity(MainActivity.class).getStringExtra("whichactivity"));
    }

    @Test
    public void chosenCurtainIsShownOnTheLockScreens() {
        settings().findViewById(R.id.themeselect).performClick();
        // Theme is built from the exact intent the settings screen started.
        Activity theme = Robolectric.buildActivity(Theme.class, nextActivity(Theme.class)).setup().get();
        theme.findViewById(R.id.curtain3).performClick();
        assertEquals(3, settings.getInt("selecttheme", 0));
        assertTrue(theme.isFinishing());

        // Both lock screens are built after the choice, and both show curtan3 for stored theme 3.
        ImageView door = Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.doorView);
        assertEquals(R.drawable.curtan3, shadowOf(door.getDrawable()).getCreatedFromResId());
        ImageView newdoor = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.newdoor);
        assertEquals(R.drawable.curtan3, shadowOf(newdoor.getDrawable()).getCreatedFromResId());
    }
}
