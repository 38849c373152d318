/*
 * Drives the combination screen through its modes: a new code needs two equal entries, a changed
 * code needs the stored one first, and a screen opened without a whichactivity extra saves
 * nothing. Each entry sets the four seek bars and clicks the submit view. Results are read back
 * from the AUTHENTICATION_FILE_NAME preferences and from toasts. The tests also check that the
 * screen starts LockService and closes when a call goes off hook, unless checkboxPref is false.
 */
package com.galsato.lock.curtian.screen.sescurity.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The code is kept as four ints, one per seek bar, each keyed by that bar's id name.
     */
    private final SharedPreferences code = context.getSharedPreferences("AUTHENTICATION_FILE_NAME", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        Sounds.register();
    }

    // as SettingActivity starts it
    private Activity combination(String which) {
        Intent intent = new Intent(context, MainActivity.class).putExtra("whichactivity", which);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Expects exactly four values, one per bar in order; fewer values throw
     * ArrayIndexOutOfBoundsException.
     */
    private void enter(Activity activity, int... bars) {
        int[] ids = {R.id.firstSeekBar, R.id.secondSeekBar, R.id.thirldSeekBar, R.id.fourSeekBar};
        for (int i = 0; i < 4; i++) {
            ((SeekBar) activity.findViewById(ids[i])).setProgress(bars[i]);
        }
        activity.findViewById(R.id.imageView1).performClick();
    }

    /**
     * Unset keys read -1, so nothing saved gives "-1-1-1-1", while bars 1, 2, 3, 4 give "1234".
     */
    private String stored() {
        return code.getInt("firstSeekBar", -1) + "" + code.getInt("secondSeekBar", -1)
                + code.getInt("thirldSeekBar", -1) + code.getInt("fourSeekBar", -1);
    }

    @Test
    public void newCodeIsSavedAfterItsConfirmation() {
        Activity activity = combination("1st");
        enter(activity, 1, 2, 3, 4);
        // A single entry only asks for confirmation.
        assertFalse(activity.isFinishing());
        enter(activity, 1, 2, 3, 4);
        assertEquals("Password Match", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", stored());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mismatchedConfirmationStartsOver() {
        Activity activity = combination("1st");
        enter(activity, 1, 2, 3, 4);
        enter(activity, 1, 2, 3, 5);
        assertEquals("Password Not Match", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // the next entry is a new first entry, not a confirmation
        enter(activity, 5, 6, 7, 8);
        // The confirmation prompt shows that 5678 was taken as a first entry.
        assertEquals("Please Conform the New\nLock Combination",
                ((TextView) activity.findViewById(R.id.imageView3)).getText().toString());
        enter(activity, 5, 6, 7, 8);
        assertEquals("5678", stored());
    }

    @Test
    public void changedCodeNeedsTheOldOne() {
        // Seeds 1234 as the stored code, which the "2nd" mode checks before it takes a new one.
        code.edit().putInt("firstSeekBar", 1).putInt("secondSeekBar", 2)
                .putInt("thirldSeekBar", 3).putInt("fourSeekBar", 4).commit();
        Activity activity = combination("2nd");
        enter(activity, 4, 3, 2, 1);
        assertEquals("Old Password Not Match", ShadowToast.getTextOfLatestToast());
        enter(activity, 1, 2, 3, 4);
        assertEquals("Match old password", ShadowToast.getTextOfLatestToast());
        // Once the old code matches, the new one is entered and then confirmed, as in the first
        // mode.
        enter(activity, 9, 8, 7, 6);
        enter(activity, 9, 8, 7, 6);
        assertEquals("Your New Combination Lock has been set", ShadowToast.getTextOfLatestToast());
        assertEquals("9876", stored());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenWithoutWhichActivityStaysUp() {
        // A kill extra, here 0, makes the screen finish during setup.
        Intent kill = new Intent(context, MainActivity.class).putExtra("kill", 0);
        assertTrue(Robolectric.buildActivity(MainActivity.class, kill).setup().get().isFinishing());
        // Without extras, both entries are accepted but nothing is stored, and the screen does not
        // close.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        enter(activity, 1, 2, 3, 4);
        enter(activity, 1, 2, 3, 4);
        assertEquals("-1-1-1-1", stored());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void callGoingOffHookClosesTheScreen() {
        Activity activity = combination("1st");
        // With checkboxPref never stored, opening the screen starts LockService.
        assertEquals(LockService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        // The shadow's setCallState notifies registered call-state listeners: ringing leaves the
        // screen open, while going off hook finishes it.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(activity.isFinishing());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disabledLockLeavesServiceAndCallsAlone() {
        // Stored before the screen is built, so neither the service nor the call handling is set
        // up.
        context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkboxPref", false).commit();
        Activity activity = combination("1st");
        assertNull(shadowOf(activity).getNextStartedService());
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(activity.isFinishing());
    }
}
