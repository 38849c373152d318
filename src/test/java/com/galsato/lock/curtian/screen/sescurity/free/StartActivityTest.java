/*
 * Tests the lock screen with 1234 seeded as the stored code. A right entry hides the lock view at
 * once and finishes the screen after a delay; a wrong one does neither. Battery broadcasts drive
 * the level text, the picture and the charging animation, TIME_TICK refreshes the clock, and the
 * back and home keys leave the screen open.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Sounds.register();
        // Seeded before each test, since the lock screen compares entries with these four values.
        context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE).edit()
                .putInt("firstSeekBar", 1).putInt("secondSeekBar", 2)
                .putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
    }

    private Activity lockScreen() {
        // as StateReceiver starts it
        Intent intent = new Intent(context, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private void enter(Activity activity, int... code) {
        // Unlike on the combination screen, an entry is submitted by a touch-down on
        // openscreenLock rather than a click.
        int[] bars = {R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar};
        for (int i = 0; i < 4; i++) {
            ((SeekBar) activity.findViewById(bars[i])).setProgress(code[i]);
        }
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (10, 10), with no matching up event, is enough to submit.
        activity.findViewById(R.id.openscreenLock).dispatchTouchEvent(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void rightCodeOpensTheCurtainAndClosesTheScreen() {
        Activity activity = lockScreen();
        enter(activity, 1, 2, 3, 4);
        assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
        // The lock view is already hidden before the looper is advanced.
        assertEquals(View.GONE, activity.findViewById(R.id.mylock).getVisibility());
        // idleFor moves the paused looper's clock 5 seconds ahead and runs the tasks due in that
        // time, after which the screen is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongCodeKeepsTheScreen() {
        Activity activity = lockScreen();
        enter(activity, 1, 2, 3, 5);
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Even after 5 seconds of delayed work, a wrong code neither finishes the screen nor hides
        // the lock.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mylock).getVisibility());
    }

    private void battery(int level, int plugged) {
        // The broadcast is sticky, so both a receiver registered earlier and a later
        // registerReceiver(null, ...) read, as in PowerUtil.isConnected, see these extras.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void batteryLevelShowsItsTextAndPicture() {
        Activity activity = lockScreen();
        // Level 55, unplugged, shows "55%" and picture bet_5 and hides the power view; level 100
        // shows bet_10.
        battery(55, 0);
        assertEquals("55%", ((TextView) activity.findViewById(R.id.tv_power)).getText().toString());
        assertEquals(R.drawable.bet_5, shadowOf(activity.findViewById(R.id.batteryImg).getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.power).getVisibility());
        battery(100, 0);
        assertEquals(R.drawable.bet_10, shadowOf(activity.findViewById(R.id.batteryImg).getBackground()).getCreatedFromResId());
    }

    @Test
    public void chargingShowsTheAnimation() {
        Activity activity = lockScreen();
        // Plugged into AC, the power view shows and the battery background becomes a running
        // ten-frame animation.
        battery(40, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.power).getVisibility());
        AnimationDrawable charging = (AnimationDrawable) activity.findViewById(R.id.batteryImg).getBackground();
        assertTrue(charging.isRunning());
        assertEquals(10, charging.getNumberOfFrames());
    }

    @Test
    public void timeAndDateAreShownAndKeptCurrent() {
        Activity activity = lockScreen();
        TextView time = activity.findViewById(R.id.tv_time);
        TextView date = activity.findViewById(R.id.tv_date);
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
        assertFalse(date.getText().toString().isEmpty());
        // The time is cleared first, so a matching time afterwards proves the tick rewrote it.
        time.setText("");
        context.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void backAndOtherKeysLeaveTheScreenOpen() {
        Activity activity = lockScreen();
        // Back does not finish the screen, and onKeyDown consumes HOME by returning true.
        activity.onBackPressed();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(activity.isFinishing());
    }
}
