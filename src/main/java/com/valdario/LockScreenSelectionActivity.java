package com.valdario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Salje preview broadcast za lock screen i odmah se zatvara.
 */
public class LockScreenSelectionActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same prefix and suffix LockScreenReceiver matches. Finishing at once leaves no
		// screen of its own.
		sendBroadcast(new Intent("com.HalloweenLockScreen" + LockScreenReceiver.ACTION_PREVIEW_LOCK_ACTIVITY_SUFFIX));
		finish();
	}
}
