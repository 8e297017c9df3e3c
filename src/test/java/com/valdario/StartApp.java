/*
 * Runs the app under Robolectric with native graphics, starting from its launcher intent. It turns
 * the lock-screen preference on in the settings screen and renders that window to a PNG. It then
 * starts the service the app asked for, sends a screen-off broadcast and renders whichever
 * activity that broadcast started. The steps rely on order: the started service is read only after
 * the preference click, and the started activity only after the broadcast. open, field and save
 * are the shared helpers for resolving and running an activity, reading a private field and
 * writing a screenshot.
 */
package com.valdario;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone would (README: the start command); the test command doesn't run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    @SuppressWarnings("deprecation")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The cast assumes the launcher activity is LockScreenSettings; any other launcher
        // activity fails here with ClassCastException.
        LockScreenSettings settings = (LockScreenSettings) open(launch);

        CheckBoxPreference enabled = (CheckBoxPreference) settings.findPreference(app.getString(R.string.key_LockScreenEnabled));
        // When the box is already checked, the extra click turns it off first, so the click below
        // always turns it from off to on, whatever state was stored before.
        if (enabled.isChecked()) {
            enabled.performClick(settings.getPreferenceScreen());
        }
        enabled.performClick(settings.getPreferenceScreen());
        View decor = settings.getWindow().getDecorView();
        // The decor view is both the size source and the only layer, so the PNG is the whole
        // settings window.
        save(decor, "target/settings.png", decor);

        Intent service = shadowOf(app).getNextStartedService();
        // Robolectric does not run a started service by itself, so the test creates it and calls
        // onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(LockScreenService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Delivery of the broadcast is queued on the main looper, so idling it is what lets
        // receivers react and start the lock activity.
        shadowOf(Looper.getMainLooper()).idle();

        Activity lock = open(shadowOf(app).getNextStartedActivity());
        System.out.println("Lock screen that came up: " + lock.getClass().getSimpleName());
        View overlay = ((LockScreenUtils) field(lock, "lockScreen")).wrapperView;
        // The overlay is drawn on top of the lock activity's decor view, at the decor's size.
        save(overlay, "target/lockscreen.png", lock.getWindow().getDecorView(), overlay);
    }

    private static Activity open(Intent intent) throws Exception {
        // Finds the activity class the intent resolves to; if nothing resolves, resolveActivity
        // gives null and this line throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        // setup() takes the activity through create, start, postCreate, resume and visible;
        // asSubclass throws if the class is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not its superclasses, and throws
        // NoSuchFieldException when the field is absent.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    // Draws the views one over another, at the size of the first.
    private static void save(View size, String path, View... layers) throws Exception {
        // A view that was never laid out has width or height 0, and createBitmap throws for that.
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View layer : layers) {
            layer.draw(canvas);
        }
        // The target directory must already exist, or FileOutputStream throws; try-with-resources
        // closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
