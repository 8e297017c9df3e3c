package com.valdario;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * The lock screen overlay: the lock activity adds wrapperView to the window manager above the
 * other windows, and its button unlocks the screen.
 */
public class LockScreenUtils {

	/**
	 * LockScreenReceiver calls it when the phone rings.
	 */
	public interface UnlockListener {
		void onUnlockCommand();
	}

	public View wrapperView;
	public boolean shouldUnlockScreen = false;

	private final Activity mActivity;
	private final Button mUnlockButton;

	// A ringing phone closes the lock screen but leaves shouldRestartLockScreen set, so a missed
	// call brings it back.
	private final UnlockListener mUnlockListener = new UnlockListener() {
		@Override
		public void onUnlockCommand() {
			unlock();
		}
	};

	public LockScreenUtils(Activity activity) {
		mActivity = activity;
		wrapperView = LayoutInflater.from(activity).inflate(R.layout.lock_screen, null);
		mUnlockButton = (Button) wrapperView.findViewById(R.id.unlockButton);
	}

	public void forCreate() {
		LockScreenReceiver.listener = mUnlockListener;
		LockScreenReceiver.shouldRestartLockScreen = true;
	}

	public void forResume() {
		SharedPreferences prefs = mActivity.getSharedPreferences((String) null, Context.MODE_PRIVATE);
		mUnlockButton.setText(prefs.getString(mActivity.getString(R.string.key_ChosenUnlockText),
				mActivity.getString(R.string.defaultUnlockText)));
		mUnlockButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The user unlocks: no call brings the lock screen back.
				LockScreenReceiver.shouldRestartLockScreen = false;
				unlock();
			}
		});
	}

	public void forPause() {
		mUnlockButton.setOnClickListener(null);
	}

	public void forDestroy() {
		if (LockScreenReceiver.listener == mUnlockListener) {
			LockScreenReceiver.listener = null;
		}
	}

	private void unlock() {
		shouldUnlockScreen = true;
		mActivity.finish();
	}
}
