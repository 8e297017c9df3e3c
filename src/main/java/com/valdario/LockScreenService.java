package com.valdario;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * SCREEN_OFF reaches only a receiver registered at run time, so the service keeps a
 * LockScreenReceiver registered for it while it runs.
 */
public class LockScreenService extends Service {

	private BroadcastReceiver mReceiver;

	@Override
	public void onCreate() {
		super.onCreate();
		mReceiver = new LockScreenReceiver();
		registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}
