package com.valdario;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import java.util.HashMap;

/**
 * Static fields carry the call state and the activity map between separate broadcasts. They last
 * only as long as the process.
 */
public class LockScreenReceiver extends BroadcastReceiver {
	private static boolean sWasRinging = false;
	private static boolean sIsCallReceived = false;
	private static HashMap<String, String> sLockActivitiesMap; // koristi se HashMap
																// koji za KEY sadrzi
																// lockScreenNicknames array, a value iz
																// lockScreenActivities array.
																// Iz ovoga se vade imena Activity-ja
																// koji se dinamicki ucitavaju u startLockScreenActivity();
	public static boolean shouldRestartLockScreen = false;
	public static LockScreenUtils.UnlockListener listener;
	private static boolean sIsLockActivitiesMapIntialized = false;

	public static final String ACTION_PREVIEW_LOCK_ACTIVITY_SUFFIX = ".LockScreenReceiver.PREVIEW_LOCKSCREEN";

	@Override
	public void onReceive(Context context, Intent intent) {

		String thisAppPackageName = "com.HalloweenLockScreen";
		String ACTION_PREVIEW_LOCK_ACTIVITY = thisAppPackageName
				+ ACTION_PREVIEW_LOCK_ACTIVITY_SUFFIX;
		// The map is built on the first broadcast and reused after that; only a new process
		// rebuilds it.
		if (!sIsLockActivitiesMapIntialized) {
			initLockActivitiesMap(context);
		}

		// Switching on a String throws NullPointerException on a null action, so every delivered
		// intent must carry one.
		switch (intent.getAction()) {

		// gasenje ekrana pokrece lock screen
		case Intent.ACTION_SCREEN_OFF:

			startLockScreenActivity(context);
			break;

		// BOOT_COMPLETED action hendluje Refresh Lock Screen-a kada se
		// telefon restartuje
		case Intent.ACTION_BOOT_COMPLETED:
			refreshLockScreenWhenReboot(context);
			break;

		// hendluje dolazni poziv na Lock Screen-u
		case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
			handleLockScreenWhenIncomingPhoneCall(context, intent);
			break;
		// The preview action is the fixed prefix plus the suffix, compared case-insensitively.
		// LockScreenSelectionActivity and the settings Preview must build the same string.
		default:
			// Za testiranje Activity-ja kakav ce se pojaviti kada se klikne
			// Preview
			// u settings-u
			if (ACTION_PREVIEW_LOCK_ACTIVITY.equalsIgnoreCase(intent
					.getAction())) {
				startLockScreenActivity(context);
			}

		}

	}

	/**
	 * Inicijalizuje mapu nickname -> activity iz string array resursa.
	 */
	private static void initLockActivitiesMap(Context c) {
		String[] lockScreenNicknames = c.getResources().getStringArray(
				R.array.lockScreenNicknames);
		String[] lockScreenActivities = c.getResources().getStringArray(
				R.array.lockScreenActivities);
		
		// The loop runs over the nickname count, so lockScreenActivities must be at least as long.
		// With a duplicate nickname the later activity wins.
		int numOfLockScreenActivities = lockScreenNicknames.length; // vraca
																	// broj
		// entry-a u
		// lockScreenNicknames

		sLockActivitiesMap = new HashMap<String, String>(
				numOfLockScreenActivities); // definise hash mapu sa
											// kapacitetom srazmernim
											// broju activity-ja
		
		// popunjava hash mapu
		for (int i = 0; i < numOfLockScreenActivities; i++) {
			sLockActivitiesMap.put(lockScreenNicknames[i],
					lockScreenActivities[i]);// KEY iz lockScreenNicknames,
											// value iz lockScreenActivities
		}

		sIsLockActivitiesMapIntialized = true;

	}

	// dinamicki ucitava klasu lock screen activity-ja prema particles_mode i startuje je
	private void startLockScreenActivity(final Context context) {
		// PACKAGE NAME iz celog class name-a
		String packageName = getClass().getPackage().getName();
		String chosenLockScreenNickname = context
				.getString(R.string.particles_mode);

		// trazi u sLockActivitiesMap ime klase za izabrani nickname
		String classNameToStart = sLockActivitiesMap.get(chosenLockScreenNickname);

		Class classToStart;
		try {
			// Activity classes are resolved in this receiver's own package, so every
			// lockScreenActivities entry must be a simple class name from that package.
			classToStart = Class.forName(packageName + "."
					+ classNameToStart); 
		} catch (Exception e) {
			Log.i("LockScreen",
					"LockScreenReceiver.startLockScreenActivity(), exception pri ucitavanju klase");
			return;
		}
		// definise komponentu sa definisanim context-om I klasom
		ComponentName componentToStart = new ComponentName(
				context.getApplicationContext(), classToStart);

		Intent intent = new Intent();
		// setuje komponentu
		intent.setComponent(componentToStart);

		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		// potrebno kada se activity startuje iz RECEIVER-a
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.addFlags(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);

		context.startActivity(intent);
	}

	/**
	 * Posle reboot-a startuje lock screen servis i activity ako je lock screen
	 * ukljucen u settings-u, inace zaustavlja servis.
	 */
	private void refreshLockScreenWhenReboot(Context context) {

		SharedPreferences prefs = context
				.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		
		// LOCK screen u Settings treba da je setovan na CHecked
		if (prefs.getBoolean(
				context.getString(R.string.key_LockScreenEnabled), true)) {
			context.startService(new Intent(context, LockScreenService.class));
			startLockScreenActivity(context);
		} else {
			context.stopService(new Intent(context, LockScreenService.class));
		}
	}

	/**
	 * Otkljucava lock screen kada telefon zvoni i ponovo ga startuje posle
	 * propustenog poziva. Ovu metodu poziva onReceive.
	 */
	private void handleLockScreenWhenIncomingPhoneCall(Context context,
			Intent intent) {

		SharedPreferences prefs = context
				.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		// With the lock screen disabled or shouldRestartLockScreen false, phone states are ignored
		// entirely and the ringing/answered flags stay untouched.
		if (prefs.getBoolean(
				context.getString(R.string.key_LockScreenEnabled), true)
				&& shouldRestartLockScreen) {
			String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);

			if (TelephonyManager.EXTRA_STATE_RINGING.equalsIgnoreCase(state)) {
				sWasRinging = true;
				if (listener != null)
					listener.onUnlockCommand();
			} else if (TelephonyManager.EXTRA_STATE_OFFHOOK
					.equalsIgnoreCase(state)) {
				// uspostavljen poziv: iniciran ili prihvacen
				sIsCallReceived = true;
			} else if (TelephonyManager.EXTRA_STATE_IDLE
					.equalsIgnoreCase(state)) {
				// RINGING then IDLE counts as missed, and the lock screen restarts. RINGING,
				// OFFHOOK, IDLE counts as answered, so there is no restart. An outgoing OFFHOOK,
				// IDLE never rang, so there is no restart either.
				boolean wasMissedCall = sWasRinging && !sIsCallReceived;
				// poziv je zavrsen, resetuje stanje za sledeci poziv
				sWasRinging = false;
				sIsCallReceived = false;
				if (wasMissedCall) {
					startLockScreenActivity(context);
				}
			}
		}
	}

}
