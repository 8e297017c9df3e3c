/*
 * Checks, under Robolectric, how the app answers a connectivity-change broadcast. Only when the
 * active network is connected and the waiting-for-online flag is set should the flag be cleared
 * and exactly one SHOW_NOTIFICATION broadcast go out. setNetwork fakes the active network,
 * connectivityChanged sends the broadcast and runs the main looper so receivers have finished, and
 * notificationRequests counts what was sent so far.
 */
package com.valdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ConnectionChangeReceiverTest {

    private static final String SHOW_NOTIFICATION = "com.HalloweenLockScreen.AlarmService.action.SHOW_NOTIFICATION";

    private Application app;
    private SharedPreferences prefs;
    private String waitingKey;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The same null-named preferences file that ColorSelectionDialog and LockScreenUtils read.
        prefs = app.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        waitingKey = app.getString(R.string.key_WaitingForOnline);
    }

    @Test
    public void comingOnlineWhileWaitingClearsTheFlagAndAsksForTheNotificationOnce() {
        setNetwork(NetworkInfo.State.CONNECTED);
        prefs.edit().putBoolean(waitingKey, true).commit();

        connectivityChanged();

        assertFalse(prefs.getBoolean(waitingKey, true));
        assertEquals(1, notificationRequests());
    }

    @Test
    public void offlineOrNotWaitingSendsNothingAndKeepsTheFlag() {
        // Each row is {active network state, or null for no network at all; stored flag}. No row
        // is both connected and waiting, so none may send a notification or change the flag.
        Object[][] cases = {
            {null, true},
            {NetworkInfo.State.CONNECTING, true},
            {NetworkInfo.State.DISCONNECTED, true},
            {NetworkInfo.State.CONNECTED, false},
        };
        for (Object[] c : cases) {
            setNetwork((NetworkInfo.State) c[0]);
            prefs.edit().putBoolean(waitingKey, (Boolean) c[1]).commit();

            connectivityChanged();

            // The default is the opposite of the stored value, so a removed flag fails just as a
            // changed one would. The state text names the failing row.
            assertEquals(c[0] + "", c[1], prefs.getBoolean(waitingKey, !(Boolean) c[1]));
            assertEquals(c[0] + "", 0, notificationRequests());
        }
    }

    private void setNetwork(NetworkInfo.State state) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // DetailedState has constants with the same names as State for CONNECTED, CONNECTING and
        // DISCONNECTED, so valueOf(state.name()) maps one to the other.
        NetworkInfo info = state == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.valueOf(state.name()), ConnectivityManager.TYPE_WIFI, 0, true, state);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    private void connectivityChanged() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the work queued on the main looper so the receiver has acted before the asserts
        // read the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private long notificationRequests() {
        // The recorded broadcasts also hold the CONNECTIVITY_ACTION intents the test sent itself,
        // so the filter keeps only notification requests. The count covers the whole test, so a
        // zero in a later loop row also means no earlier row sent one.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> SHOW_NOTIFICATION.equals(i.getAction())).count();
    }
}
