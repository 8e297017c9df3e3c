/*
 * Builds the lock screen settings screen and hosts CMS ads in it. onCreate loads the preference
 * XML and removes the categories that do not fit the particles_mode and signal-strength resources.
 * It also wires listeners: the enable checkbox starts or stops LockScreenService, and clicks on
 * several entries request an options interstitial. Lifecycle calls are forwarded to CMSMain. An
 * enter interstitial is shown once per activity instance. Back press goes through an exit
 * interstitial, and the activity finishes either at once or when that ad closes, coordinated
 * through cmsShouldExit. CMS callbacks place banner and sticky ad views into containers of the
 * banner layout.
 */
package com.valdario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSMain;

import java.util.Date;

// settings lock screen-a sa CMS reklamama
public class LockScreenSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		CMSMain.CMSMainInterface {
	public static final String LOG_TAG = "LockScreenSettings";

	private int screenWidth;
	private int screenHeight;

	private boolean mIsEnterInterstitialShown;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.banner);

		// The diagonal is pixel diagonal divided by dpi. For example, 1080x1920 at 480 dpi gives
		// sqrt(1166400 + 3686400) ≈ 2202.9 px, and 2202.9 / 480 ≈ 4.59 inches, so the screen is
		// below 6.0 and locked to portrait.
		DisplayMetrics dmetrics = getBaseContext().getResources()
				.getDisplayMetrics();
		// dijagonala ekrana u incima; manji ekrani se zakljucavaju u portrait
		double screenDiagonal = Math.sqrt(dmetrics.widthPixels
				* dmetrics.widthPixels + dmetrics.heightPixels
				* dmetrics.heightPixels)
				/ dmetrics.densityDpi;

		if (screenDiagonal < 6.0)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Pixel size is kept for stickeeViewAvaiableForActionID, which sizes the sticky ad from
		// the shorter side.
		screenWidth = dmetrics.widthPixels;
		screenHeight = dmetrics.heightPixels;

		// setuje SharedPreferences na default ime
		getPreferenceManager().setSharedPreferencesName(null);
		// registruje ovu aktivnost kao shared preferences change listener
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
		// dodaje preferences iz resources xml
		addPreferencesFromResource(R.xml.lock_screen_settings);

		// uklanja kategorije koje ne odgovaraju izabranom particles_mode
		if (getString(R.string.particles_mode).equalsIgnoreCase("RAIN")) {
			// In RAIN mode the "effects" and "snow" categories are removed from the background
			// screen. Any other mode removes "rain" and "raindrops" instead, so only one set of
			// particle options is shown.
			PreferenceScreen screen = (PreferenceScreen) findPreference("key_BackgroundSettings");
			PreferenceCategory category = (PreferenceCategory) findPreference("effects");
			screen.removePreference(category);

			PreferenceCategory category1 = (PreferenceCategory) findPreference("snow");
			screen.removePreference(category1);

		} else {
			PreferenceScreen screen = (PreferenceScreen) findPreference("key_BackgroundSettings");
			PreferenceCategory category = (PreferenceCategory) findPreference("rain");
			screen.removePreference(category);

			PreferenceCategory category1 = (PreferenceCategory) findPreference("raindrops");
			screen.removePreference(category1);
		}

		// vrednost iz string.xml za use_images_for_signal_strength
		if ("YES".equalsIgnoreCase(getString(R.string.use_images_for_signal_strength))) {
			// When signal strength is drawn with images, the colour picker for it has no effect,
			// so it is removed from the colours category.
			PreferenceCategory colorsTitle = (PreferenceCategory) findPreference("key_ColorsTitle");
			ColorSelectionDialog target = (ColorSelectionDialog) findPreference("key_SelectedSignalStrengthColor");
			colorsTitle.removePreference(target);
		}

		// startuje ili zaustavlja servis kada se promeni Lock Screen Enabled
		CheckBoxPreference lockEnabled = 
				 (CheckBoxPreference) findPreference(
		 getString(R.string.key_LockScreenEnabled));
		lockEnabled.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {

				// newValue arrives as a Boolean, and it is the value about to be stored, not the
				// current one. So the service is started or stopped to match what the box will
				// show.
				boolean toBeChecked = (boolean) newValue;

				if (toBeChecked) {
					startService(new Intent(LockScreenSettings.this,
							LockScreenService.class));
				} else {
					stopService(new Intent(LockScreenSettings.this,
							LockScreenService.class));
				}
				// upisuje ZAHTEV da se pokaze reklama
				prefChangeAction();
				// Returning true lets the checkbox persist the new value; false would reject the
				// change.
				return true;
			}
		});

		EditTextPreference unlockAction = (EditTextPreference) findPreference(getString(R.string.key_ChosenUnlockText));
		unlockAction.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference,
					Object newValue) {
				// postavlja novu vrednost summary-a
				preference.setSummary((String) newValue);
				// The summary is set from newValue because the stored value is not yet updated
				// when this listener runs.
				return true;
			}
		});

		// naslov parallax opcije se dodeljuje iz koda
		CheckBoxPreference parallax = (CheckBoxPreference) findPreference("optionParallax");
		if (parallax != null) {
			parallax.setTitle(getString(R.string.optionParallax));
		}

		// klik na opcije trazi prikaz reklame
		Preference.OnPreferenceClickListener prefsClickListener = new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				prefChangeAction();

				// Returning false leaves the click unhandled here, so the preference still opens
				// its nested screen or fires its intent after the ad request.
				return false;
			}
		};

		// definise vrednosti summary-ja
		initUnlockSummary(getPreferenceScreen());

		// Preview akcija dobija prefiks paketa aplikacije
		Preference preview = findPreference(getString(R.string.key_Preview));
		// The preview action is prefixed with the same package string that LockScreenReceiver puts
		// in front of ACTION_PREVIEW_LOCK_ACTIVITY_SUFFIX, so the receiver's preview branch
		// matches it.
		Intent intent = preview.getIntent();
		String action = intent.getAction();
		action = "com.HalloweenLockScreen" + action;
		intent.setAction(action);
		preview.setIntent(intent);
		if (preview != null)
			preview.setOnPreferenceClickListener(prefsClickListener);

		// doda Disable System Screen Lock
		Preference lockSystem = findPreference(getString(R.string.key_DisableSystemScreenLock));
		if (lockSystem != null)
			lockSystem.setOnPreferenceClickListener(prefsClickListener);

		// doda Background Settings
		Preference backgroundSettings = findPreference(getString(R.string.key_BackgroundSettings));
		if (backgroundSettings != null)
			backgroundSettings
					.setOnPreferenceClickListener(prefsClickListener);

		// aktivira Unlock Type Screen
		Preference unlockType = findPreference(getString(R.string.key_UnlockTypeScreen));
		if (unlockType != null)
			unlockType.setOnPreferenceClickListener(prefsClickListener);

		// aktivira Display View Screen
		Preference displayView = findPreference(getString(R.string.key_DisplayViewScreen));
		if (displayView != null)
			displayView.setOnPreferenceClickListener(prefsClickListener);

		// Reset here so that the onResume that follows onCreate shows the enter interstitial.
		mIsEnterInterstitialShown = false;

	}

	// rekurzivna funkcija koja definise summary za sve Preference
	private void initUnlockSummary(Preference p) {
		// Walks the tree depth-first; only leaf preferences get their summary set, and groups are
		// just descended into.
		if (p instanceof PreferenceGroup) {
			PreferenceGroup pGrp = (PreferenceGroup) p;
			for (int i = 0; i < pGrp.getPreferenceCount(); i++) {
				initUnlockSummary(pGrp.getPreference(i));
			}
		} else {
			updatePrefSummary(p);
		}
	}

	// edituje vrednost summary-ja za Chosen Unlock Text I Selected SignalStrength Color
	private void updatePrefSummary(Preference p) {
		if (p instanceof EditTextPreference) {
			String leadingString = getString(R.string.defaultUnlockTextTitle);
			SharedPreferences prefs = getSharedPreferences((String) null,
					Context.MODE_PRIVATE);
			// Falls back to defaultUnlockText when the user has never saved an unlock text.
			String chosenUnlockText = prefs.getString(getString(R.string.key_ChosenUnlockText), getString(R.string.defaultUnlockText));

			// uslov samo za Chosen Unlock Text
			if (p.getTitle().toString().contains(leadingString)) {
				p.setSummary(chosenUnlockText);
				p.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
					@Override
					public boolean onPreferenceClick(Preference p) {
						// If the field still holds the default text, it is blanked so the user
						// types a fresh text instead of editing the default one.
						EditTextPreference editPref = (EditTextPreference) p;
						EditText editText = editPref.getEditText();

						// brise default tekst kada se otvori dijalog
						if (editText
								.getText()
								.toString()
								.equalsIgnoreCase(
										getString(R.string.defaultUnlockText)))
							editText.setText("");

						return true;
					}
				});
			}
		} else if (p instanceof ColorSelectionDialog) {
			// Colour preferences get their preview refreshed from the stored colour instead of a
			// text summary.
			ColorSelectionDialog.updateColorPreview(this, p);
		}
	}

	// pokazuje reklamu kada korisnik klikne na opcije
	private void prefChangeAction() {
		// A request is made on every qualifying click; whether an ad actually appears is left to
		// CMSMain.
		CMSMain.showInterstitialForActionID(this,
				getString(R.string.optionsClickInterstitialId));

	}

	@Override
	protected void onPause() {
		super.onPause();
		CMSMain.pause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passing this as the interface makes the banner, sticky and interstitial callbacks below
		// arrive on this activity.
		CMSMain.resume(this, this);

		// reklama na ulazu se trazi samo jednom
		if (!mIsEnterInterstitialShown) {
			// The flag is set before the request, so the resume that happens after the
			// interstitial closes does not ask for it again.
			mIsEnterInterstitialShown = true;
			CMSMain.showInterstitialForActionID(this,
					getString(R.string.enterSettingsInterstitialId));
		}
	}

	@Override
	protected void onDestroy() {
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	// interfejs SharedPreferences.OnSharedPreferenceChangeListener
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,	String key) {
	}

	@Override
	public void onBackPressed() {
		getPreferenceManager().getSharedPreferences().edit().apply();

		// reklama na izlazu
		if (CMSMain.onBackPressed()) {
			if (cmsShouldExit)
				finish();
		} else {
			// Marks that the user wants to leave. If no exit interstitial can be shown, the
			// activity finishes now. Otherwise fullScreenADclosedForActionID finishes it when that
			// ad closes, and a back press that CMSMain reports as handled finishes only once this
			// flag is set.
			cmsShouldExit = true;
			if (!CMSMain.showInterstitialForActionID(this,getString(R.string.exitSettingsInterstitialId))) {
				finish();
			}
		}
	}

	/**
	 * Starts false and is set only by onBackPressed, so closing an exit ad without a prior back
	 * press does not finish the activity.
	 */
	private boolean cmsShouldExit = false;

	// interfejs CMSMainInterface
	@Override
	public void onCMSReady(boolean b) {

	}

	// interfejs CMSMainInterface
	@Override
	public void bannerAvaiableForActionID(String s) {
		ViewGroup banner = CMSMain.bannerViewForActionID(this,
				getString(R.string.bannerId));
		if (banner != null) {
			RelativeLayout bannerR = (RelativeLayout) this
					.findViewById(R.id.bannerR);
			// Old banner views are removed first, so repeated availability callbacks replace the
			// banner instead of stacking copies.
			bannerR.removeAllViews();
			bannerR.addView(banner);
			bannerR.setVisibility(View.VISIBLE);
		}
	}

	// interfejs CMSMainInterface
	@Override
	public void bannerUnavaibleForActionID(String s) {
		// The container is collapsed with GONE, so it takes no layout space while no banner is
		// available.
		this.findViewById(R.id.bannerR).setVisibility(View.GONE);
	}

	// interfejs CMSMainInterface
	@Override
	public void fullScreenADdisplayedForActionID(String s) {
	}

	// interfejs CMSMainInterface
	@Override
	public void fullScreenADclosedForActionID(String adId) {
		// Only the exit interstitial closes the screen, and only after a back press; other ads
		// closing leave the activity open.
		if (adId.equalsIgnoreCase(getString(R.string.exitSettingsInterstitialId))
				&& cmsShouldExit)
			finish();
	}

	// interfejs CMSMainInterface
	@Override
	public void stickeeAvaiableForActionID(String s) {
		// Any exception from showing the sticky ad is logged and swallowed, so ad failures do not
		// crash the settings screen.
		try {
			CMSMain.showStickeeForActionID(this, getString(R.string.stickeezId));
		} catch (Exception e) {
			Log.i(LOG_TAG, "Pukao poziv za stickeez!");
		}
	}

	// interfejs CMSMainInterface
	@Override
	public void stickeeViewAvaiableForActionID(String s) {
		RelativeLayout stickyR = (RelativeLayout) this
				.findViewById(R.id.stickyR);
		if (stickyR != null) {
			ViewGroup sticky = CMSMain.stickyViewForActionID(this,
					getString(R.string.stickeezId));
			if (sticky != null) {
				// The sticky ad is a square one fifth of the shorter screen side, for example
				// 1080x1920 gives 216x216 px.
				int w = Math.min(screenWidth, screenHeight) / 5;
				sticky.setLayoutParams(new RelativeLayout.LayoutParams(w, w));
				stickyR.removeAllViews();
				stickyR.addView(sticky);
			}
		}
	}
	
	// interfejs CMSMainInterface
	@Override
	public void onRewardForVideo() {
	}
	
	@Override
	public void onGetCurrentServerTime(Date d) {
	}
	
	@Override
	public void nativeAvaiableForActionID(String s) {
	}
	
	@Override
	public void hideLoading() {		
	}
	
	
}
