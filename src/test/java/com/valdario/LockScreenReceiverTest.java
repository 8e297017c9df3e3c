/*
 * Sends broadcasts to LockScreenReceiver and checks what it starts or stops: screen off while
 * LockScreenService runs, boot completed, and phone state changes. shouldRestartLockScreen and
 * listener are static, so setUp puts them in a known state. send broadcasts and idles the main
 * looper. startedActivity takes the next recorded start, so each check uses up one entry.
 */
package com.valdario;

import static android.telephony.TelephonyManager.EXTRA_STATE_IDLE;
import static android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK;
import static android.telephony.TelephonyManager.EXTRA_STATE_RINGING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LockScreenReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static fields keep whatever an earlier test or lock activity left in them.
        LockScreenReceiver.shouldRestartLockScreen = false;
        LockScreenReceiver.listener = null;
    }

    @Test
    public void screenOffWhileServiceRunsStartsTheLockScreen() {
        ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(lockActivity(), startedActivity());

        // Destroying the service unregisters its receiver, so the second screen-off reaches
        // nothing.
        service.destroy();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(startedActivity());
    }

    @Test
    public void bootStartsServiceAndLockScreenWhenEnabledOrNeverSet() {
        // First with the setting never made, then with it ticked.
        for (int i = 0; i < 2; i++) {
            // The first pass runs with the setting never saved, the second with it saved as true.
            // Both must start the service and the lock activity.
            send(new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
            assertEquals(lockActivity(), startedActivity());
            setEnabled(true);
        }
    }

    @Test
    public void bootWithLockScreenDisabledStopsTheService() {
        setEnabled(false);
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // With the lock screen disabled, boot stops the service instead of starting it.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(startedActivity());
    }

    @Test
    public void ringingClosesTheLockScreenAndAMissedCallBringsItBack() {
        SnowLockActivity lock = Robolectric.buildActivity(SnowLockActivity.class).setup().get();
        // Ringing reaches the listener the activity set in forCreate and finishes it. The restart
        // flag stays set, so the idle state that follows counts as a missed call.
        call(EXTRA_STATE_RINGING);
        assertTrue(lock.isFinishing());

        call(EXTRA_STATE_IDLE);
        assertEquals(lockActivity(), startedActivity());
    }

    @Test
    public void answeredCallOrIdleWithoutRingingDoesNotBringTheLockScreenBack() {
        LockScreenReceiver.shouldRestartLockScreen = true;
        // Ringing, off-hook, then idle is an answered call, so nothing restarts.
        call(EXTRA_STATE_RINGING, EXTRA_STATE_OFFHOOK, EXTRA_STATE_IDLE);
        assertNull(startedActivity());
        // An idle state with no ringing before it is no missed call either.
        call(EXTRA_STATE_IDLE);
        assertNull(startedActivity());

        // The answered call must not be remembered for the next one.
        call(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE);
        // Only ringing then idle restarts, so the off-hook state of the earlier call must not
        // carry over.
        assertEquals(lockActivity(), startedActivity());
    }

    @Test
    public void callsAreIgnoredWhenLockScreenDisabledOrUnlocked() {
        SnowLockActivity lock = Robolectric.buildActivity(SnowLockActivity.class).setup().get();
        setEnabled(false);
        call(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE);
        assertFalse(lock.isFinishing());
        assertNull(startedActivity());

        setEnabled(true);
        // A cleared flag is the state after the user unlocks with the button.
        LockScreenReceiver.shouldRestartLockScreen = false;
        call(EXTRA_STATE_RINGING, EXTRA_STATE_IDLE);
        assertFalse(lock.isFinishing());
        assertNull(startedActivity());
    }

    private void call(String... states) {
        for (String state : states) {
            send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        }
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setEnabled(boolean enabled) {
        app.getSharedPreferences((String) null, Context.MODE_PRIVATE).edit()
                .putBoolean(app.getString(R.string.key_LockScreenEnabled), enabled).commit();
    }

    private String startedActivity() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Null when no activity start is left in the record.
        return started == null ? null : started.getComponent().getClassName();
    }

    // The activity that R.string.particles_mode names.
    private String lockActivity() {
        Resources res = app.getResources();
        // Finds where particles_mode sits among the nicknames and takes the activity name at the
        // same index, prefixed with the receiver's package. If the nickname is missing, indexOf
        // gives -1 and the array read throws.
        int i = Arrays.asList(res.getStringArray(R.array.lockScreenNicknames)).indexOf(app.getString(R.string.particles_mode));
        return LockScreenReceiver.class.getPackage().getName() + "." + res.getStringArray(R.array.lockScreenActivities)[i];
    }
}
