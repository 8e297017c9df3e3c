/*
 * Opens LockScreenSettings from the package launch intent and checks its preferences. It covers
 * which categories appear, that toggling the lock screen stops and starts the service, and that
 * unlock text and signal colour are saved and shown. It also checks that preview reaches
 * SnowLockActivity through LockScreenSelectionActivity, the hidden banner and interstitial
 * logging, and that speed and density chosen here reach a paused lock screen on its next resume.
 * Helpers open the activity and click preferences by key, idling the main looper after each step
 * so dialogs and listeners settle.
 */
package com.valdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class LockScreenSettingsTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        LockScreenReceiver.shouldRestartLockScreen = false;
        LockScreenReceiver.listener = null;
    }

    @Test
    public void opensWithCategoriesOfParticlesModeAndColorPicker() {
        LockScreenSettings settings = open().get();
        // The background screen keeps the effects and snow entries and must not hold the rain or
        // raindrops ones.
        PreferenceScreen background = (PreferenceScreen) settings.findPreference("key_BackgroundSettings");
        assertNotNull(background.findPreference("effects"));
        assertNotNull(background.findPreference("snow"));
        assertNull(background.findPreference("rain"));
        assertNull(background.findPreference("raindrops"));
        assertTrue(settings.findPreference("key_SelectedSignalStrengthColor") instanceof ColorSelectionDialog);
    }

    @Test
    public void lockScreenEnabledStopsAndStartsServiceAndIsSaved() {
        LockScreenSettings settings = open().get();
        // The setting starts out checked while unsaved. The first click unchecks it, stops the
        // service and saves false; the second starts the service and saves true.
        CheckBoxPreference enabled = (CheckBoxPreference) click(settings, "key_LockScreenEnabled");
        ComponentName service = new ComponentName(app, LockScreenService.class);
        assertEquals(service, shadowOf(app).getNextStoppedService().getComponent());
        assertFalse(enabled.isChecked());
        assertFalse(prefs.getBoolean("key_LockScreenEnabled", true));

        click(settings, "key_LockScreenEnabled");
        assertEquals(service, shadowOf(app).getNextStartedService().getComponent());
        assertTrue(prefs.getBoolean("key_LockScreenEnabled", false));
    }

    @Test
    public void unlockTextIsSavedShownAsSummaryAndOnLockScreen() {
        LockScreenSettings settings = open().get();
        EditTextPreference text = (EditTextPreference) click(settings, "key_ChosenUnlockText");
        // No text has been saved yet, so the edit box opens empty.
        assertEquals("", text.getEditText().getText().toString());
        text.getEditText().setText("Slide away");
        ((AlertDialog) text.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles so the dialog's close and save have run before the preference is read.
        idle();
        assertEquals("Slide away", prefs.getString("key_ChosenUnlockText", null));
        assertEquals("Slide away", text.getSummary());

        click(settings, "key_ChosenUnlockText");
        assertEquals("Slide away", text.getEditText().getText().toString());
        // Reopening the dialog shows the saved text, and a freshly opened settings activity builds
        // the same summary from preferences.
        assertEquals("Slide away", open().get().findPreference("key_ChosenUnlockText").getSummary());

        // A lock screen built afterwards reads the saved text in forResume and puts it on its
        // unlock button.
        SnowLockActivity lock = Robolectric.buildActivity(SnowLockActivity.class).setup().get();
        Button unlock = lock.lockScreen.wrapperView.findViewById(R.id.unlockButton);
        assertEquals("Slide away", unlock.getText().toString());
    }

    @Test
    public void pickedColorIsSavedAndPreviewed() {
        LockScreenSettings settings = open().get();
        Preference color = click(settings, "key_SelectedSignalStrengthColor");
        ListView list = ((AlertDialog) ((ColorSelectionDialog) color).getDialog()).getListView();
        // Position 2 is the third name; ColorSelectionDialog maps it to COLORS[2], GREEN, saves it
        // and sets the icon.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getItemIdAtPosition(2));
        idle();
        assertEquals(Color.GREEN, prefs.getInt("key_SelectedSignalStrengthColor", 0));
        assertEquals(Color.GREEN, ((ColorDrawable) color.getIcon()).getColor());
        // A new settings activity shows the icon from the saved int, not from the dialog just
        // used.
        Preference reopened = open().get().findPreference("key_SelectedSignalStrengthColor");
        assertEquals(Color.GREEN, ((ColorDrawable) reopened.getIcon()).getColor());
    }

    @Test
    public void previewBringsUpLockScreenThroughReceiver() {
        LockScreenSettings settings = open().get();
        click(settings, "key_Preview");
        Intent preview = shadowOf(app).getNextStartedActivity();
        // The preview starts an intent by action only, and the manifest must resolve it to
        // LockScreenSelectionActivity.
        assertEquals("com.HalloweenLockScreen.LockScreenReceiver.PREVIEW_LOCKSCREEN", preview.getAction());
        assertEquals(LockScreenSelectionActivity.class.getName(),
                app.getPackageManager().resolveActivity(preview, 0).activityInfo.name);

        LockScreenSelectionActivity selection =
                Robolectric.buildActivity(LockScreenSelectionActivity.class, preview).setup().get();
        idle();
        // The selection activity finishes itself and starts the lock screen for the chosen mode,
        // here SnowLockActivity.
        assertTrue(selection.isFinishing());
        assertEquals(SnowLockActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAdsBackClosesOptionsOpenAndBannerIsHidden() {
        ActivityController<LockScreenSettings> controller = open();
        LockScreenSettings settings = controller.get();
        // Without ads the banner view is gone.
        assertEquals(View.GONE, settings.findViewById(R.id.bannerR).getVisibility());
        controller.pause().resume();
        // The pause and resume must log the missing enter_settings interstitial exactly once.
        assertEquals(1, countLogs("no interstitial for enter_settings"));

        click(settings, "key_DisableSystemScreenLock");
        assertEquals(1, countLogs("no interstitial for options_click"));
        // This click logs the options_click interstitial and opens the system security settings.
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void speedAndDensityChosenHereApplyOnNextResumeOfLockScreen() {
        ActivityController<SnowLockActivity> lock = Robolectric.buildActivity(SnowLockActivity.class).setup();
        // The lock screen is paused before the values change; setValue on a ListPreference saves
        // them, and resume must pick them up.
        lock.pause();
        LockScreenSettings settings = open().get();
        ((ListPreference) settings.findPreference("optionSnowSpeed")).setValue("fast");
        ((ListPreference) settings.findPreference("optionSnowDensity")).setValue("low");
        lock.resume();

        BatchedPseudoSpriteParticleSystem system = lock.get().particleSystemNajmanji1;
        // Low density gives rate 5 to 10 with a cap of 100. Fast speed gives x velocity -48 to 24
        // and y velocity 300 to 320, through exactly one velocity initializer.
        assertEquals(5f, system.getRateMinimum(), 0f);
        assertEquals(10f, system.getRateMaximum(), 0f);
        assertEquals(100, system.getParticlesMaximum());
        VelocityParticleInitializer<?> velocity = null;
        for (IParticleInitializer<?> initializer : system.getParticleInitializers()) {
            if (initializer instanceof VelocityParticleInitializer) {
                assertNull("one velocity initializer", velocity);
                velocity = (VelocityParticleInitializer<?>) initializer;
            }
        }
        assertNotNull("velocity initializer", velocity);
        assertEquals(-48f, velocity.getValue(0), 0f);
        assertEquals(24f, velocity.getValue(1), 0f);
        assertEquals(300f, velocity.getValue(2), 0f);
        assertEquals(320f, velocity.getValue(3), 0f);
    }

    private ActivityController<LockScreenSettings> open() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<LockScreenSettings> controller =
                Robolectric.buildActivity(LockScreenSettings.class, launch).setup();
        idle();
        return controller;
    }

    private static Preference click(LockScreenSettings settings, String key) {
        Preference preference = settings.findPreference(key);
        // Clicks as a tap on the screen would, so the preference's own click handling runs.
        preference.performClick(settings.getPreferenceScreen());
        idle();
        return preference;
    }

    private static long countLogs(String message) {
        // Counts log entries under the tag with exactly the given message.
        return ShadowLog.getLogsForTag("CMSMain").stream().filter(l -> l.msg.equals(message)).count();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
