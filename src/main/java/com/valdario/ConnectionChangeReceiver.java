/*
 * Listens for connectivity changes and, once the device is online, checks a "waiting for online"
 * flag in the shared preferences opened with a null name. If the flag is set, it clears it and
 * broadcasts the SHOW_NOTIFICATION action. The flag is consumed once per wait.
 */
package com.valdario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

	// onReceive kada se promeni status connectivity-ja
	@Override
	public void onReceive(Context context, Intent intent) {
		// ako je stigao online, I ako je trenutno waitingForOnline tada
		// zahtevaj prikazivanje Notifikacije
		if (isOnline(context)) {
			SharedPreferences prefs = context.getSharedPreferences((String) null,
					Context.MODE_PRIVATE);
			if (prefs.getBoolean(
					context.getString(R.string.key_WaitingForOnline), false)) {
				// The flag is cleared before the broadcast is sent, so a later connectivity change
				// while still online does not send the notification request again.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean(
						context.getString(R.string.key_WaitingForOnline),
						false);
				editor.apply();
				Intent showNotificationIntent = new Intent(
						"com.HalloweenLockScreen.AlarmService.action.SHOW_NOTIFICATION");
				context.sendBroadcast(showNotificationIntent);
			}
		}
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no active network, so the null check makes isOnline return
		// false instead of throwing.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return (netInfo != null && netInfo.isConnected());
	}
}
