/*
 * Drives the lock screen activities under Robolectric with native graphics. Each one builds an
 * AndEngine scene with particle systems under an emitter entity and a parallax background. It
 * shows the LockScreenUtils overlay while alive and rebuilds its systems on resume from the speed
 * and density preferences. It also moves the background from accelerometer readings, rescales on
 * rotation and puts a crop of the background image into the overlay on pause. Helpers read private
 * fields by reflection, check particle system settings and feed fake sensor events.
 */
package com.valdario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return app.getSharedPreferences((String) null, Context.MODE_PRIVATE);
    }

    /**
     * getDeclaredField does not search superclasses, so the named field must be declared on the
     * concrete activity class.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Rates are compared exactly; cap is the particle maximum. The system must hang directly under
     * the given parent.
     */
    private static void assertSystem(BatchedPseudoSpriteParticleSystem s, Entity parent,
            float min, float max, int cap) {
        assertSame(parent, s.getParent());
        assertEquals(min, s.getRateMinimum(), 0);
        assertEquals(max, s.getRateMaximum(), 0);
        assertEquals(cap, s.getParticlesMaximum());
    }

    /**
     * Collects every velocity initializer and requires exactly one, so a resume that adds a new
     * velocity but keeps the old one fails. Index 0 and 1 are the x range, both 0, and index 2 and
     * 3 are the y range.
     */
    private static void assertOnlyVelocity(BatchedPseudoSpriteParticleSystem s, float minY, float maxY) {
        List<VelocityParticleInitializer<?>> found = new ArrayList<>();
        s.getParticleInitializers().forEach(i -> {
            if (i instanceof VelocityParticleInitializer) {
                found.add((VelocityParticleInitializer<?>) i);
            }
        });
        assertEquals(1, found.size());
        float[] expected = {0, 0, minY, maxY};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], found.get(0).getValue(i), 0);
        }
    }

    private static void tilt(ShadowSensorManager shadow, Sensor sensor, float x, float y) {
        // The third value stands for gravity on the z axis; the asserts only check movement in x
        // and y.
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[] {x, y, 9.8f}).build());
    }

    // Portrait start (-270, -50), moved by the parallax value (previous + current) * 17 times 0.1.
    private static void assertBgAt(Sprite bg, float dx, float dy) {
        // Tolerance 1e-3 absorbs float error from the multiplications in the parallax chain.
        assertEquals(-270 + dx, bg.getX(), 1e-3);
        assertEquals(-50 + dy, bg.getY(), 1e-3);
    }

    @Test
    public void eachLockScreenBuildsItsSceneAndShowsTheOverlayUntilDestroyed() throws Exception {
        // Each activity type is built, checked and destroyed in turn, so overlays from earlier
        // passes must not stay attached.
        for (Class<? extends Activity> type : List.of(SnowLockActivity.class, CloverLockActivity.class,
                RandomLockActivity.class, RainLockActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity activity = controller.get();
            Entity emitters = (Entity) field(activity, "PozadinaEmiteri");
            int systems = 0;
            // Every declared field of the particle system type must be a child of the emitter
            // entity. The child count must equal the number of such fields, so no other children
            // are allowed.
            for (Field f : type.getDeclaredFields()) {
                if (f.getType() == BatchedPseudoSpriteParticleSystem.class) {
                    f.setAccessible(true);
                    assertSame(f.getName(), emitters, ((Entity) f.get(activity)).getParent());
                    systems++;
                }
            }
            assertEquals(type.getSimpleName(), systems, emitters.getChildCount());
            ParallaxBackground2d parallax = (ParallaxBackground2d) field(activity, "parallaxBackground");
            // The emitter entity's parent is cast to Scene, so the emitters must sit directly on
            // the scene whose background is the parallax one.
            assertSame(parallax, ((Scene) emitters.getParent()).getBackground());
            Sprite bg = (Sprite) field(activity, "bg");
            assertEquals(1100, bg.getTextureRegion().getWidth(), 0);
            assertEquals(1100, bg.getTextureRegion().getHeight(), 0);
            // Worked example: ParallaxBackground2dEntity.move puts the sprite at its start plus
            // value times factor. With value (10, 20) and factor 0.1 that is (-270 + 1, -50 + 2) =
            // (-269, -48).
            parallax.setParallaxValue(10, 20);
            assertBgAt(bg, 1, 2);

            View overlay = ((LockScreenUtils) field(activity, "lockScreen")).wrapperView;
            assertTrue(type.getSimpleName(), overlay.isAttachedToWindow());
            // The overlay must leave the window manager on destroy; idling the main looper lets
            // any removal posted there run first.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(type.getSimpleName(), overlay.isAttachedToWindow());
        }
    }

    @Test
    public void rainResumeGivesEachSystemOnlyTheChosenSpeed() {
        ActivityController<RainLockActivity> controller = Robolectric.buildActivity(RainLockActivity.class).setup();
        RainLockActivity a = controller.get();
        // The preferences change while paused, so the new speeds must be read on resume and not
        // only at create.
        controller.pause();
        prefs().edit().putString("optionRainSpeed", "slow").putString("optionRainDropsSpeed", "fast").commit();
        controller.resume();

        // Expected ranges for slow rain with fast drops; each system keeps only this one velocity.
        assertOnlyVelocity(a.particleSystemRainNajmanji, 300, 350);
        assertOnlyVelocity(a.particleSystemRainSrednji, 600, 700);
        assertOnlyVelocity(a.particleSystemRainNajveci, 1400, 1500);
        assertOnlyVelocity(a.particleSystemRainDropKlizi4, 90, 120);
        assertOnlyVelocity(a.particleSystemRainDropKlizi5, 140, 170);
        assertOnlyVelocity(a.particleSystemRainDropKlizi6, 40, 80);
    }

    @Test
    public void rainResumeReplacesSystemsWithTheChosenDensity() {
        ActivityController<RainLockActivity> controller = Robolectric.buildActivity(RainLockActivity.class).setup();
        RainLockActivity a = controller.get();
        List<BatchedPseudoSpriteParticleSystem> old = List.of(a.particleSystemRainNajmanji,
                a.particleSystemRainSrednji, a.particleSystemRainNajveci, a.particlesystemMaliKrugovi,
                a.particleSystemRainDropKlizi4, a.particleSystemRainDropKlizi5, a.particleSystemRainDropKlizi6);
        // Density is also read on resume. The seven old systems must be detached and fresh ones
        // with the low and high settings attached in their place.
        controller.pause();
        prefs().edit().putString("optionRainDensity", "low").putString("optionRainDropsDensity", "high").commit();
        controller.resume();

        Entity emitters = a.PozadinaEmiteri;
        assertSystem(a.particleSystemRainNajmanji, emitters, 10, 15, 200);
        assertSystem(a.particleSystemRainSrednji, emitters, 5, 10, 100);
        assertSystem(a.particleSystemRainNajveci, emitters, 3, 6, 60);
        assertSystem(a.particlesystemMaliKrugovi, emitters, 6, 15, 20);
        assertSystem(a.particleSystemRainDropKlizi4, emitters, 4, 6, 18);
        assertSystem(a.particleSystemRainDropKlizi5, emitters, 4, 6, 18);
        assertSystem(a.particleSystemRainDropKlizi6, emitters, 4, 6, 18);
        for (BatchedPseudoSpriteParticleSystem s : old) {
            assertNull(s.getParent());
        }
        // Ten children means the seven replaced systems plus three more the activity keeps under
        // the emitter entity.
        assertEquals(10, emitters.getChildCount());
    }

    @Test
    public void parallaxMovesTheBackgroundOnlyPastTheDeadZoneAndOnlyWhileOn() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(accelerometer);

        ActivityController<CloverLockActivity> controller = Robolectric.buildActivity(CloverLockActivity.class).setup();
        CloverLockActivity a = controller.get();
        // No parallax preference has been saved, so setup registers one accelerometer listener by
        // default.
        assertEquals(1, shadow.getListeners().size());
        tilt(shadow, accelerometer, 0.5f, -0.4f);
        // First reading, with previous 0: (0 + 0.5) * 17 * 0.1 = 0.85, and (0 - 0.4) * 1.7 =
        // -0.68.
        assertBgAt(a.bg, 0.5f * 1.7f, -0.4f * 1.7f);
        tilt(shadow, accelerometer, 0.1f, 0.9f);
        // This reading must leave the background where it was, so it has to fall inside the dead
        // zone and be dropped.
        assertBgAt(a.bg, 0.5f * 1.7f, -0.4f * 1.7f);
        tilt(shadow, accelerometer, 0.3f, 0.6f);
        // The previous value here is the last accepted reading 0.5, not the dropped 0.1: (0.5 +
        // 0.3) * 1.7 = 1.36.
        assertBgAt(a.bg, (0.5f + 0.3f) * 1.7f, (-0.4f + 0.6f) * 1.7f);

        controller.pause();
        // Pause must unregister the listener. A RandomLockActivity paused after its own setup must
        // leave none either.
        assertTrue(shadow.getListeners().isEmpty());
        controller.stop().destroy();
        Robolectric.buildActivity(RandomLockActivity.class).setup().pause();
        assertTrue(shadow.getListeners().isEmpty());

        prefs().edit().putBoolean("optionParallax", false).commit();
        // With the option off, setup registers no listener at all.
        Robolectric.buildActivity(CloverLockActivity.class).setup();
        assertTrue(shadow.getListeners().isEmpty());
    }

    @Test
    public void rotationStretchesTheSceneInLandscapeAndRestoresItInPortrait() {
        ActivityController<SnowLockActivity> controller = Robolectric.buildActivity(SnowLockActivity.class).setup();
        SnowLockActivity a = controller.get();
        // A copy, so changing orientation does not alter the configuration the resources hold.
        Configuration cfg = new Configuration(a.getResources().getConfiguration());
        cfg.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(cfg);

        // The same instance means the activity handles the change itself instead of being
        // recreated.
        assertSame(a, controller.get());
        // In landscape the emitter entity and the background sprite get the same stretch, and the
        // emitters also move to (220, -340).
        assertEquals(0.56f, a.PozadinaEmiteri.getScaleX(), 1e-6);
        assertEquals(1.79f, a.PozadinaEmiteri.getScaleY(), 1e-6);
        assertEquals(220, a.PozadinaEmiteri.getX(), 0);
        assertEquals(-340, a.PozadinaEmiteri.getY(), 0);
        assertEquals(0.56f, a.bg.getScaleX(), 1e-6);
        assertEquals(1.79f, a.bg.getScaleY(), 1e-6);

        cfg = new Configuration(cfg);
        cfg.orientation = Configuration.ORIENTATION_PORTRAIT;
        controller.configurationChange(cfg);
        // Back in portrait, scale and position return to identity and origin.
        assertEquals(1, a.PozadinaEmiteri.getScaleX(), 0);
        assertEquals(1, a.PozadinaEmiteri.getScaleY(), 0);
        assertEquals(0, a.PozadinaEmiteri.getX(), 0);
        assertEquals(0, a.PozadinaEmiteri.getY(), 0);
        assertEquals(1, a.bg.getScaleX(), 0);
        assertEquals(1, a.bg.getScaleY(), 0);
    }

    @Test
    public void pauseShowsTheBackgroundCropAndUnlockRemovesTheOverlay() throws Exception {
        ActivityController<SnowLockActivity> controller = Robolectric.buildActivity(SnowLockActivity.class).setup();
        SnowLockActivity a = controller.get();
        View overlay = a.lockScreen.wrapperView;

        // Pause puts a bitmap into the overlay background. It is 1000 tall, and its width is 1000
        // times width over height in integer math, multiplied first; a 480 x 800 screen gives
        // 480000 / 800 = 600.
        controller.pause();
        Bitmap shown = ((BitmapDrawable) overlay.getBackground()).getBitmap();
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        int width = 1000 * dm.widthPixels / dm.heightPixels;
        assertEquals(width, shown.getWidth());
        assertEquals(1000, shown.getHeight());
        try (InputStream in = a.getAssets().open("gfx/bg1.jpg")) {
            // The crop starts at (270, 50) in the source image, the negated portrait start of the
            // background sprite.
            assertTrue(shown.sameAs(Bitmap.createBitmap(BitmapFactory.decodeStream(in), 270, 50, width, 1000)));
        }
        // Resume drops the bitmap, and the lock_screen_bg view stays invisible.
        controller.resume();
        assertFalse(overlay.getBackground() instanceof BitmapDrawable);
        assertEquals(View.INVISIBLE, overlay.findViewById(R.id.lock_screen_bg).getVisibility());

        // Setup ran forCreate, which set the restart flag. Clicking the button clears it and
        // finishes the activity.
        assertTrue(LockScreenReceiver.shouldRestartLockScreen);
        overlay.findViewById(R.id.unlockButton).performClick();
        assertTrue(a.isFinishing());
        assertFalse(LockScreenReceiver.shouldRestartLockScreen);
        // Once the activity is finishing, a pause must not crop the background again.
        controller.pause();
        assertFalse(overlay.getBackground() instanceof BitmapDrawable);
        controller.stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isAttachedToWindow());
    }

    @Test
    public void pauseAfterTurningToLandscapeCropsALandscapeBackground() throws Exception {
        ActivityController<RandomLockActivity> controller = Robolectric.buildActivity(RandomLockActivity.class).setup();
        // Switches the device qualifiers to landscape; configurationChange() with no argument
        // applies them before the pause crops.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange().pause();
        View overlay = ((LockScreenUtils) field(controller.get(), "lockScreen")).wrapperView;
        Bitmap shown = ((BitmapDrawable) overlay.getBackground()).getBitmap();
        // In landscape the crop is 1000 wide and less than 1000 tall.
        assertEquals(1000, shown.getWidth());
        assertTrue(shown.getHeight() < 1000);
    }

    @Test
    public void statusBarIsHiddenUnlessTheSettingIsOff() {
        // The hide-status-bar setting has not been saved yet, so the default must set
        // FLAG_FULLSCREEN.
        int flags = Robolectric.buildActivity(SnowLockActivity.class).setup().get()
                .getWindow().getAttributes().flags;
        assertNotEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prefs().edit().putBoolean(app.getString(R.string.key_HideSystemStatusBar), false).commit();
        flags = Robolectric.buildActivity(SnowLockActivity.class).setup().get()
                .getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
