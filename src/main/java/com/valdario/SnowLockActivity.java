/*
 * Renders a falling-snow scene with AndEngine over a selectable background image and shows it
 * behind a lock-screen overlay view that LockScreenUtils supplies and this activity adds as a
 * system window. The engine calls onCreateEngineOptions, onCreateResources, onCreateScene and
 * onPopulateScene in turn, and each relies on fields the one before it filled: first the textures,
 * then eight particle systems in three size groups, then one parent entity holding all of them.
 * Every onResumeGame re-reads the preferences under the engine lock. It rebuilds the systems when
 * the snow density has changed and re-attaches the velocity preset for the chosen speed. When tilt
 * is enabled, the accelerometer shifts the background through parallax, and onPause paints a
 * static crop of the same image onto the overlay until onResume makes it transparent again. Banner
 * callbacks from CMSMain place a banner view inside the overlay.
 */
package com.valdario;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.kovacnicaCmsLibrary.CMSMain;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Implementing IAccelerationListener lets enableAccelerationSensor(this) in onCreateResources and
 * onResumeGame route accelerometer readings to onAccelerationChanged. Implementing
 * CMSMain.CMSMainInterface provides the callbacks at the end of the class. Most state lives in
 * instance fields that the AndEngine lifecycle methods fill one after another, so a method that
 * reads a field depends on the method that sets it having already run.
 */
public class SnowLockActivity extends BaseGameActivity implements IAccelerationListener, CMSMain.CMSMainInterface {

    public static boolean klik = false;


    /**
     * Tag for Log calls; onPause uses it when building the static background throws.
     */
    public static final String LOG_TAG = "SnowLockActivity";

    private static final int MAX_FRAMES_PER_SECOND = 30;
    private int CAMERA_WIDTH;
    private int CAMERA_HEIGHT;
    /**
     * sirina and visina hold the display width and height in pixels, read from DisplayMetrics in
     * onCreateScene, onResumeGame and the onConfigurationChanged branches that find the emitter
     * group and sprite present. onPause declares locals with the same names and reads
     * displayMetrics instead of these fields.
     */
    int sirina;
    int visina;
    /**
     * Set to 0 when onCreateEngineOptions last saw a display taller than wide or square, and to 1
     * when it was wider than tall. Because the field is static, every instance of the activity
     * shares it, and onConfigurationChanged reads it to know which orientation the camera was
     * built for.
     */
    private static int MODE = 0;

    /**
     * Preferences store opened with a null name in every method that reads it, so all of them see
     * the same keys: optionBackground, optionSnowSpeed, optionSnowDensity, optionParallax and the
     * hide-status-bar key. It is first assigned in onSetContentView, and onResume relies on that.
     */
    private SharedPreferences mPrefs;
    /**
     * Eight textures, one per particle layer, loaded in onCreateResources: Najveci1 and Najveci2
     * from gfx/e1.png and gfx/e2.png, Srednji1 to Srednji3 from e3 to e5, and Najmanji1 to
     * Najmanji3 from e6 to e8.
     */
    private ITexture mSnowParticleNajveci1;
    private ITexture mSnowParticleNajveci2;
    private ITexture mSnowParticleNajmanji1;
    private ITexture mSnowParticleNajmanji2;
    private ITexture mSnowParticleNajmanji3;
    private ITexture mSnowParticleSrednji1;
    private ITexture mSnowParticleSrednji2;
    private ITexture mSnowParticleSrednji3;
    private ITextureRegion mSnowParticleRegion1;
    private ITextureRegion mSnowParticleRegion2;
    private ITextureRegion mSnowParticleRegion3;
    /**
     * Index of the background image. The asset path is built as "gfx/bg" + pozadina + ".jpg", so a
     * value of 3 loads gfx/bg3.jpg. It defaults to 1 when optionBackground is absent and is
     * re-read in onCreateResources, onCreateScene and onResumeGame.
     */
    int pozadina;
    /**
     * Scene background that holds the bg sprite as a parallax entity; onAccelerationChanged moves
     * it through setParallaxValue.
     */
    ParallaxBackground2d parallaxBackground;
    /**
     * Latest tilt reading, rounded to two decimals and, outside the two portrait rotations, taken
     * from the swapped sensor axis.
     */
    float pomerajX;
    float pomerajY;
    float oldpomeraj = 0;
    /**
     * Tilt values that last passed the dead-zone test in onAccelerationChanged. They start at
     * zero, so the first accepted reading produces an offset of just the current reading times 17.
     */
    float pomerajXPrethodni = 0;
    float pomerajYPrethodni = 0;
    /**
     * Velocity initializer currently attached to each layer. Keeping the reference lets
     * promenaParticlaBrzina remove the old preset before it adds the next one. These fields stay
     * null until that method first runs.
     */
    private VelocityParticleInitializer<Entity> BrzinaNajmanji1;
    private VelocityParticleInitializer<Entity> BrzinaNajmanji2;
    private VelocityParticleInitializer<Entity> BrzinaNajmanji3;
    /**
     * Raw preference strings. SnowBrzina is matched against slow, normal and fast, and SnowGustina
     * against low, normal and high, both ignoring case. The defaults come from string resources.
     */
    String SnowBrzina;
    String SnowGustina;
    float aspect;
    /**
     * Background sprite built in onCreateScene; onConfigurationChanged rescales it together with
     * PozadinaEmiteri.
     */
    Sprite bg;
    /**
     * Orientation name written by getRotation and compared in onAccelerationChanged to pick the
     * axis mapping.
     */
    String orientation;
    private Camera mCamera;
    /**
     * Region of BackgroundTexture that holds the background image. It is set in onCreateScene and
     * drawn by bg.
     */
    private ITextureRegion BgTexture;
    /**
     * An atlas of 1100 by 1100 pixels that receives the background image at its top-left corner.
     * Each createFromAsset call writes the currently chosen image into that same spot, where the
     * BgTexture region points.
     */
    private BitmapTextureAtlas BackgroundTexture;

    /**
     * Per-layer bounds on the spawn rate, passed to each BatchedPseudoSpriteParticleSystem as its
     * minimum and maximum rate. onCreateScene sets the normal values and promenaParticlaGustina
     * overwrites them for each density; Najmanji3, for example, gets 20-30 on low, 25-35 on normal
     * and 30-40 on high.
     */
    private float MinSrednji1;
    private float MaxSrednji1;
    private float MinNajmanji1;
    private float MaxNajmanji1;
    private float MinSrednji2;
    private float MaxSrednji2;
    private float MinNajmanji2;
    private float MaxNajmanji2;
    private float MinSrednji3;
    private float MaxSrednji3;
    private float MinNajmanji3;
    private float MaxNajmanji3;
    private float MinNajveci1;
    private float MaxNajveci1;
    private float MinNajveci2;
    private float MaxNajveci2;
    /**
     * Per-layer caps on live particles, passed as each system's maximum count. For Najmanji3 they
     * are 300, 350 and 400 for low, normal and high density.
     */
    private int MaxBrojCesticaSrednji1;
    private int MaxBrojCesticaNajmanji1;
    private int MaxBrojCesticaSrednji2;
    private int MaxBrojCesticaNajmanji2;
    private int MaxBrojCesticaSrednji3;
    private int MaxBrojCesticaNajmanji3;
    private int MaxBrojCesticaNajveci1;
    private int MaxBrojCesticaNajveci2;


    /**
     * Density string last applied by promenaParticlaGustina. It starts null, so the first resume
     * always rebuilds the systems, even when the preference equals the values onCreateScene used.
     */
    String TrenutnaGustina;
    /**
     * Boxed flag read from optionParallax with a default of true. onResumeGame unboxes it to turn
     * the accelerometer on or off.
     */
    Boolean Parallax;
    int minX = -15;
    int maxX = 15;
    int minY = 2;
    int maxY = 4;

    /**
     * Fixed velocity ranges, given as minimum X, maximum X, minimum Y and maximum Y, one instance
     * per layer and speed. promenaParticlaBrzina re-attaches these same objects after every
     * rebuild rather than creating new ones. For Srednji1, the slow and normal presets share the
     * same 300-320 vertical range, and fast raises it to 420-440.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 300.0f, 320.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 300.0f, 320.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 420.0f, 440.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48f, 24f, 180f, 200f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48f, 24f, 240f, 260f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji1Particle = new VelocityParticleInitializer<Entity>(-48f, 24f, 300f, 320f);

    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 260.0f, 280.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 260.0f, 280.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 380.0f, 400.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12f, 12f, 60f, 80f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12f, 12f, 120f, 140f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji2Particle = new VelocityParticleInitializer<Entity>(-12f, 12f, 180f, 200f);

    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 200.0f, 220.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 200.0f, 220.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f, 320.0f, 340.0f);
    /**
     * The Najmanji3 presets have a zero horizontal range, so those particles move only along Y,
     * from 10-30 on slow up to 110-130 on fast.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji3Particle = new VelocityParticleInitializer<Entity>(0f, 0f, 10f, 30f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji3Particle = new VelocityParticleInitializer<Entity>(0f, 0f, 60f, 80f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji3Particle = new VelocityParticleInitializer<Entity>(0f, 0f, 110f, 130f);

    /**
     * The Najveci presets have the largest vertical ranges, reaching 600-640 for Najveci2 on fast,
     * while Najveci1 keeps a narrow horizontal spread of -15 to 15.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci1Particle = new VelocityParticleInitializer<Entity>(-15.0f, 15.0f, 360.0f, 420.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci1Particle = new VelocityParticleInitializer<Entity>(-15.0f, 15.0f, 520.0f, 580.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci1Particle = new VelocityParticleInitializer<Entity>(-15.0f, 15.0f, 580.0f, 640.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci2Particle = new VelocityParticleInitializer<Entity>(-58f, 34f, 480f, 500f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci2Particle = new VelocityParticleInitializer<Entity>(-58f, 34f, 540f, 560f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci2Particle = new VelocityParticleInitializer<Entity>(-58f, 34f, 600f, 620f);

    private VelocityParticleInitializer<Entity> BrzinaSrednji1;
    private VelocityParticleInitializer<Entity> BrzinaSrednji2;
    private VelocityParticleInitializer<Entity> BrzinaSrednji3;
    private VelocityParticleInitializer<Entity> BrzinaNajveci1;
    private VelocityParticleInitializer<Entity> BrzinaNajveci2;

    /**
     * Each region covers its whole texture (made by TextureRegionFactory.extractFromTexture), and
     * its particle system draws that region for every particle.
     */
    private ITextureRegion mSnowParticleRegionSrednji1;
    private ITextureRegion mSnowParticleRegionSrednji2;
    private ITextureRegion mSnowParticleRegionSrednji3;
    private ITextureRegion mSnowParticleRegionNajmanji1;
    private ITextureRegion mSnowParticleRegionNajmanji2;
    private ITextureRegion mSnowParticleRegionNajmanji3;
    private ITextureRegion mSnowParticleRegionNajveci1;
    private ITextureRegion mSnowParticleRegionNajveci2;


    /**
     * Parent entity of all eight particle systems. Grouping them lets onConfigurationChanged scale
     * and move the whole snowfall with single setScale and setPosition calls, while
     * promenaParticlaGustina swaps individual systems in and out underneath it.
     */
    Entity PozadinaEmiteri;

    float pCenterX = 0;
    float pCenterY = 0;
    /**
     * References to the attached particle system of each layer; promenaParticlaGustina reassigns
     * them to newly built instances after detaching the old ones.
     */
    BatchedPseudoSpriteParticleSystem particleSystemSrednji1;
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji1;
    /**
     * RectangleParticleEmitter takes centre X, centre Y, width and height, so SnegEmiter spawns
     * over x 0 to 1000 and y -100 to 0 (500 ± 500, -50 ± 50), across the full 1000-unit long side
     * of the camera.
     */
    RectangleParticleEmitter SnegEmiter = new RectangleParticleEmitter(500, -50, 1000, -100);
    /**
     * SnegEmiterDesno spans x 250 to 1750 and y -200 to 0 (1000 ± 750, -100 ± 100), which is wider
     * than SnegEmiter and shifted right. Najmanji1, Srednji2 and Najveci2 use it in onCreateScene
     * and in the normal density branch; the low and high branches put every layer on SnegEmiter.
     */
    RectangleParticleEmitter SnegEmiterDesno = new RectangleParticleEmitter(1000, -100, 1500, -200);


    BatchedPseudoSpriteParticleSystem particleSystemSrednji2;
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji2;
    BatchedPseudoSpriteParticleSystem particleSystemSrednji3;
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji3;
    BatchedPseudoSpriteParticleSystem particleSystemNajveci1;
    BatchedPseudoSpriteParticleSystem particleSystemNajveci2;
    /**
     * Display size that onPause uses to choose the crop. It is refreshed by onCreateEngineOptions,
     * onResumeGame and onConfigurationChanged.
     */
    DisplayMetrics displayMetrics;
    /**
     * WindowManager taken from the application context. It owns the overlay view added in onCreate
     * and removed in onDestroy.
     */
    WindowManager winManager;
    /**
     * Helper that exposes the overlay view wrapperView and the shouldUnlockScreen flag. It is
     * created in onSetContentView and driven through its forCreate, forResume, forPause and
     * forDestroy calls.
     */
    LockScreenUtils lockScreen;
    EngineOptions options;
    float X, Y;

    private Scene mScene;
    /**
     * Root content view holding the RenderSurfaceView; onDestroy empties it.
     */
    FrameLayout thisFrameLayout;

    /**
     * Creates the overlay window that hosts the lock-screen view, using one
     * WindowManager.LayoutParams instance both for the overlay and for this activity's own window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate builds the engine from onCreateEngineOptions and then calls
        // onSetContentView, where lockScreen is created. The wrapperView added at the end of this
        // method therefore already exists.
        super.onCreate(savedInstanceState);
        // The return value is discarded. The call only re-measures the display into displayMetrics
        // and resets MODE.
        onCreateEngineOptions();
        // TYPE_SYSTEM_ERROR places the window above ordinary application windows and needs the
        // system alert window permission. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCH_MODAL stop it from
        // taking key focus and let touches outside it pass through, FLAG_LAYOUT_IN_SCREEN lays it
        // out against the whole screen, and TRANSLUCENT lets the transparent background set in
        // onResume show what lies underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // Because the overlay is added through the application context, it is tied to the
        // application rather than to this activity's window. onDestroy must therefore remove it
        // explicitly, or it stays on screen after the activity is gone.
        winManager = ((WindowManager) this.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE));
        this.getWindow().setAttributes(params);


        winManager.addView(lockScreen.wrapperView, params);
    }

    /**
     * Replaces the base class's content setup. It prepares preferences and lockScreen first,
     * because onCreate and onResume read both, and then wraps the engine's RenderSurfaceView in a
     * FrameLayout.
     */
    @Override
    protected void onSetContentView() {

        // SharedPreferences
        mPrefs = this.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        lockScreen = new LockScreenUtils(this);

        // The hide-status-bar preference defaults to true when it was never stored. When set, this
        // path also dims the navigation buttons, whereas onResume only re-applies the full-screen
        // flag.
        if (mPrefs.getBoolean(this.getString(R.string.key_HideSystemStatusBar), true)) {
            hideSystemStatusBar();
            hideSoftButton(SnowLockActivity.this);
        }

        lockScreen.forCreate();

        final FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // setRenderer needs mEngine, which the base onCreate created before calling this method;
        // the surface then renders that engine's scenes.
        this.mRenderSurfaceView.setRenderer(mEngine, this);

        this.thisFrameLayout = new FrameLayout(this);
        this.thisFrameLayout.addView(this.mRenderSurfaceView, frameLayoutLayoutParams);

        // The frame gets the same full-size parameters as its child, so the GL surface fills the
        // whole window.
        this.setContentView(this.thisFrameLayout, frameLayoutLayoutParams);
    }

    /**
     * SDK_INT > 13 means API 14 and later, where SYSTEM_UI_FLAG_LOW_PROFILE dims the system bar
     * icons; older releases skip the call. The method is static, so any activity can be passed in.
     */
    public static void hideSoftButton(Activity activity) {
        if (Build.VERSION.SDK_INT > 13) {
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }

    /**
     * Builds a camera that is 1000 units along the display's long side and scales the short side
     * by the pixel ratio. For a 1920x1080 landscape display, CW = 1000 * 1080 / 1920 = 562, giving
     * a 1000x562 camera at (0, 220); the same screen held in portrait gives a 562x1000 camera at
     * (220, 0). Besides returning options, it writes displayMetrics and MODE, which is why
     * onCreate and onConfigurationChanged call it and ignore the result.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        // Get device width and height in pixels
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        (wm.getDefaultDisplay()).getMetrics(displayMetrics);

        int DeviceWidth = displayMetrics.widthPixels;
        int DeviceHeight = displayMetrics.heightPixels;

        EngineOptions options;

        // A square display is not wider than tall, so it takes the portrait branch and MODE 0.
        if (DeviceWidth > DeviceHeight) {
            int CH = 1000;
            // Integer arithmetic drops the fraction, so 1000 * 1080 / 1920 gives 562, not 562.5.
            // The product stays far inside the int range for real display sizes.
            int CW = CH * DeviceHeight / DeviceWidth;
            MODE = 1;
            final Camera camera;

            // LANDSCAPE
            float startX = 0f;
            float startY = 220f;

            camera = new Camera(startX, startY, CH, CW);
            // The first argument requests full screen, and LANDSCAPE_SENSOR lets the sensor choose
            // either landscape direction. RatioResolutionPolicy keeps the 1000-by-CW aspect when
            // the surface is sized.
            options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CH, CW), camera);
            // SCREEN_ON makes the engine keep the display awake while it runs.
            options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        } else {
            int CH = 1000;
            int CW = CH * DeviceWidth / DeviceHeight;
            MODE = 0;
            // PORTRAIT
            final Camera camera;

            float startX = 220f;
            float startY = 0f;

            camera = new Camera(startX, startY, CW, CH);
            // Portrait counterpart: PORTRAIT_SENSOR allows either portrait direction, and the
            // policy keeps the CW-by-1000 aspect.
            options = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(CW, CH), camera);
            options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        }
        return options;
    }

    /**
     * Loads the eight particle textures and the background atlas before onCreateScene builds
     * particle systems from the regions extracted here. Calling the callback at the end lets the
     * engine proceed to scene creation.
     */
    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        // An IOException from any texture constructor is only printed. Execution then continues to
        // the extraction and load calls below with whichever fields were assigned before the
        // failure.
        try {

            // Paths are relative to the APK's assets folder. BILINEAR_PREMULTIPLYALPHA filters
            // smoothly and premultiplies each texel's colour by its alpha.
            this.mSnowParticleNajveci1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            this.mSnowParticleNajveci2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mSnowParticleSrednji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            this.mSnowParticleSrednji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e4.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mSnowParticleSrednji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e5.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            this.mSnowParticleNajmanji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e6.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            this.mSnowParticleNajmanji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e7.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            this.mSnowParticleNajmanji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e8.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);


        } catch (IOException e) {
            e.printStackTrace();

        }
        // Each region spans the full width and height of its texture.
        this.mSnowParticleRegionNajveci1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajveci1);
        this.mSnowParticleRegionNajveci2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajveci2);
        this.mSnowParticleRegionSrednji1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji1);

        this.mSnowParticleRegionSrednji2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji2);
        this.mSnowParticleRegionSrednji3 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji3);

        this.mSnowParticleRegionNajmanji1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji1);

        this.mSnowParticleRegionNajmanji2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji2);

        this.mSnowParticleRegionNajmanji3 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji3);


        // load() hands each texture to the TextureManager so that it is loaded into OpenGL; the
        // regions extracted above refer to these texture objects.
        this.mSnowParticleNajveci1.load();
        this.mSnowParticleNajveci2.load();
        this.mSnowParticleSrednji1.load();
        this.mSnowParticleSrednji2.load();
        this.mSnowParticleSrednji3.load();
        this.mSnowParticleNajmanji1.load();
        this.mSnowParticleNajmanji2.load();
        this.mSnowParticleNajmanji3.load();


        // Plain bilinear filtering is used for the background image, unlike the
        // premultiplied-alpha option used for the particle textures.
        BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1100, 1100, TextureOptions.BILINEAR);


        this.mPrefs = this.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        this.pozadina = mPrefs.getInt("optionBackground", 1);
        // The returned region is not kept here; onCreateScene repeats the call and stores the
        // region in BgTexture.
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();


        // Starts delivering accelerometer readings to onAccelerationChanged. onResumeGame turns
        // them off again when optionParallax is false.
        this.enableAccelerationSensor(this);

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {
        // Dithering is enabled in the render options before the Engine is built from them.
        pEngineOptions.getRenderOptions().setDithering(true);

        return new Engine(pEngineOptions);
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
        // FPSLogger runs as an update handler and logs the frame rate while the engine is running.
        this.mEngine.registerUpdateHandler(new FPSLogger());

        mScene = new Scene();

        this.parallaxBackground = new ParallaxBackground2d(0.59607843137254902f, 0.83137254901960784f, 0.86274509803921568f);


        // These initial layer settings match the normal branch of promenaParticlaGustina exactly,
        // so a first resume with density normal rebuilds equivalent systems.
        MinNajmanji1 = 5f;
        MaxNajmanji1 = 15f;
        MaxBrojCesticaNajmanji1 = 150;
        // The arguments are the emitter, the minimum and maximum spawn rate, the maximum number of
        // live particles, the region drawn for each particle and the vertex buffer manager. Here
        // Najmanji1 spawns 5 to 15 particles per second and never holds more than 150.
        particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
        // GL_SRC_ALPHA with GL_ONE blends additively: each flake's colour, weighted by its alpha,
        // is added to what is already drawn, so overlapping flakes brighten rather than cover each
        // other.
        particleSystemNajmanji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


        // Each particle gets a constant gravity acceleration, a 12-second lifetime, a random scale
        // between 0.5 and 1.0, a starting rotation between 0 and 50 degrees and an alpha between
        // 0.5 and 1.0. No velocity initializer is added here; promenaParticlaBrzina attaches one
        // on resume.
        particleSystemNajmanji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

        particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));


        MinNajmanji2 = 15f;
        MaxNajmanji2 = 25f;
        MaxBrojCesticaNajmanji2 = 250;
        particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
        particleSystemNajmanji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


        particleSystemNajmanji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, .8f));


        particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));


        MinNajmanji3 = 25f;
        MaxNajmanji3 = 35f;
        MaxBrojCesticaNajmanji3 = 350;
        particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
        particleSystemNajmanji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


        particleSystemNajmanji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, .8f));


        particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));


        MinSrednji1 = 4f;
        MaxSrednji1 = 8f;
        MaxBrojCesticaSrednji1 = 80;
        particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
        particleSystemSrednji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        particleSystemSrednji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.3f, 0.8f));

        particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

        // Two rotation modifiers split each 12-second life into halves. From 0 to 6 seconds, and
        // again from 6 to 12 seconds, the rotation runs from 0 to 360 degrees, giving two full
        // turns per lifetime. Only the Srednji and Najveci layers get these modifiers; the
        // Najmanji layers keep their initial rotation.
        particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));


        MinSrednji2 = 10f;
        MaxSrednji2 = 16f;
        MaxBrojCesticaSrednji2 = 160;
        particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
        particleSystemSrednji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        particleSystemSrednji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.2f, 0.6f));

        particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

        particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));


        MinSrednji3 = 14f;
        MaxSrednji3 = 20f;
        MaxBrojCesticaSrednji3 = 200;
        particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
        particleSystemSrednji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        particleSystemSrednji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, 0.7f));

        particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

        particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));


        // The Najveci layers use the highest alpha floor, 0.9, spawn only 1 to 3 particles per
        // second and are capped at 40.
        MinNajveci1 = 1f;
        MaxNajveci1 = 3f;
        MaxBrojCesticaNajveci1 = 40;
        particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
        particleSystemNajveci1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


        particleSystemNajveci1.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));


        particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

        particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));


        MinNajveci2 = 1f;
        MaxNajveci2 = 3f;
        MaxBrojCesticaNajveci2 = 40;
        particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
        particleSystemNajveci2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

        particleSystemNajveci2.addParticleInitializer(new GravityParticleInitializer<Entity>());
        particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
        particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

        particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
        particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

        particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));


        // Preferences are read again here. SnowBrzina and SnowGustina are stored now, although
        // onResumeGame reads them once more before using them.
        this.mPrefs = this.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        this.pozadina = mPrefs.getInt("optionBackground", 1);
        this.SnowBrzina = mPrefs.getString("optionSnowSpeed", this.getString(R.string.firstSnowSpeed));
        this.SnowGustina = mPrefs.getString("optionSnowDensity", this.getString(R.string.firstSnowDensity));

        // The display is measured directly instead of reusing displayMetrics, and the result lands
        // in sirina and visina for the sprite placement below.
        DisplayMetrics displayMetrics1 = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        (wm.getDefaultDisplay()).getMetrics(displayMetrics1);

        sirina = displayMetrics1.widthPixels;
        visina = displayMetrics1.heightPixels;

        // Writes the chosen background into BackgroundTexture at (0, 0) again and this time keeps
        // the returned region in BgTexture.
        this.BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();

        // The sprite is offset by (-270, -50) in portrait and (-50, -270) otherwise. onPause crops
        // its static image at the negated offsets, (270, 50) and (50, 270), so the crop starts at
        // the image point that this sprite places at the scene origin.
        if (visina > sirina) {

            bg = new Sprite(-270, -50, this.BgTexture, getVertexBufferObjectManager());

        } else {

            bg = new Sprite(-50, -270, this.BgTexture, getVertexBufferObjectManager());
        }
        // bg becomes the only parallax entity, and setBackgroundEnabled(true) makes the scene draw
        // the parallax background.
        this.parallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.1f, 0.1f, bg));
        mScene.setBackground(this.parallaxBackground);
        mScene.setBackgroundEnabled(true);

        // Passing mScene to the callback lets the engine continue to onPopulateScene with this
        // same scene.
        pOnCreateSceneCallback.onCreateSceneFinished(mScene);

    }

    /**
     * Empty, so pressing back neither finishes the activity nor reaches the base class's handler.
     */
    @Override
    public void onBackPressed() {
        // Do nothing
    }

    /**
     * Attaches the systems in the order Najmanji, Srednji, Najveci, so later children are drawn on
     * top and the Najveci flakes are drawn last. PozadinaEmiteri must exist before onResumeGame
     * calls promenaParticlaGustina, which detaches and re-attaches its children.
     */
    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
        PozadinaEmiteri = new Entity();

        PozadinaEmiteri.attachChild(particleSystemNajmanji1);
        PozadinaEmiteri.attachChild(particleSystemNajmanji2);
        PozadinaEmiteri.attachChild(particleSystemNajmanji3);


        PozadinaEmiteri.attachChild(particleSystemSrednji1);
        PozadinaEmiteri.attachChild(particleSystemSrednji2);
        PozadinaEmiteri.attachChild(particleSystemSrednji3);

        PozadinaEmiteri.attachChild(particleSystemNajveci1);
        PozadinaEmiteri.attachChild(particleSystemNajveci2);

        // Only the group is attached to the scene; the scene draws its background first and its
        // children over it, so the snow falls in front of the image.
        mScene.attachChild(PozadinaEmiteri);


        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    // ===========================================================
    // Methods
    // ===========================================================

    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {

    }

    /**
     * Turns tilt into a background offset. Readings are rounded to two decimals. In landscape
     * and reverse landscape the axes are swapped.
     */
    @Override
    public void onAccelerationChanged(AccelerationData accData) {

        accData.setAccuracy(1);
        // The display rotation is queried again for every reading, so turning the device changes
        // the axis mapping without any other notification.
        orientation = getRotation(this);

        // ROTATION_0 and ROTATION_180 keep the sensor's axes. Landscape and reverse landscape
        // take the else branch, which swaps the sensor's X and Y axes.
        if (orientation.equalsIgnoreCase("portrait") || orientation.equalsIgnoreCase("reverse portrait")) {

            // Values are rounded to two decimals with half-down rounding, so 0.125 becomes 0.12
            // and 0.126 becomes 0.13 before the ±0.15 test below.
            pomerajX = precision(2, accData.getX());
            pomerajY = precision(2, accData.getY());
        } else {
            pomerajX = precision(2, accData.getY());
            pomerajY = precision(2, accData.getX());
        }

        // move the background only when the device is tilted on both axes
        if (pomerajX > 0.15 && pomerajY > 0.15 || pomerajX > 0.15 && pomerajY < -0.15 || pomerajX < -0.15 && pomerajY < -0.15 || pomerajX < -0.15 && pomerajY > 0.15) {
            // The offset is the sum of the previously accepted reading and this one, multiplied by
            // 17. With a previous reading of (0.30, -0.20) and a current one of (0.50, -0.40), it
            // becomes (0.80 * 17, -0.60 * 17) = (13.6, -10.2). A reading of exactly 0.15 on either
            // axis fails the strict comparisons and leaves the background where it was.
            parallaxBackground.setParallaxValue((pomerajXPrethodni + this.pomerajX) * 17f, (pomerajYPrethodni + this.pomerajY) * 17f);

            // Only accepted readings become the new previous values. Rejected readings leave them
            // unchanged, so the next accepted reading still pairs with the last one that moved the
            // background.
            pomerajXPrethodni = pomerajX;
            pomerajYPrethodni = pomerajY;
        }
    }

    /**
     * Sets FLAG_FULLSCREEN on the activity window, which hides the status bar; the mask argument
     * limits the change to that one flag.
     */
    private void hideSystemStatusBar() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Assumes onSetContentView has already run, since mPrefs and lockScreen are both dereferenced
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();

        CMSMain.resume(this, this);

        if (mPrefs.getBoolean(this.getString(R.string.key_HideSystemStatusBar), true)) {
            hideSystemStatusBar();
        }

        lockScreen.forResume();
        // After forResume, the overlay is made see-through. setBackgroundColor replaces the
        // cropped image drawable that onPause may have set, and the lock_screen_bg child is
        // hidden, so the live GL scene behind the overlay shows through.
        lockScreen.wrapperView.setBackgroundColor(Color.TRANSPARENT);
        lockScreen.wrapperView.findViewById(R.id.lock_screen_bg).setVisibility(View.INVISIBLE);
        lockScreen.wrapperView.requestFocus();

    }

    /**
     * Re-reads every preference on each resume, so settings saved elsewhere take effect the next
     * time the scene comes back: the background image, the speed, the density and whether tilt
     * parallax is on.
     */
    @Override
    public void onResumeGame() {

        // getSharedPreferences is called again rather than reusing mPrefs; both refer to the same
        // null-named store.
        this.mPrefs = this.getSharedPreferences((String) null, Context.MODE_PRIVATE);
        this.pozadina = mPrefs.getInt("optionBackground", 1);
        this.SnowBrzina = mPrefs.getString("optionSnowSpeed", this.getString(R.string.firstSnowSpeed));
        this.SnowGustina = mPrefs.getString("optionSnowDensity", this.getString(R.string.firstSnowDensity));
        this.Parallax = mPrefs.getBoolean("optionParallax", true);

        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        (wm.getDefaultDisplay()).getMetrics(displayMetrics);
        sirina = displayMetrics.widthPixels;
        visina = displayMetrics.heightPixels;


        // The accelerometer follows optionParallax on every resume. With it off,
        // onAccelerationChanged receives nothing and the background stays at its last offset.
        if (Parallax) {
            this.enableAccelerationSensor(this);
        } else {
            this.disableAccelerationSensor();
        }
        // The engine lock keeps the engine's threads out of the scene while its systems change.
        this.mEngine.getEngineLock().lock();
        // Density has to be applied before speed. promenaParticlaGustina may replace systems with
        // fresh ones that carry no velocity initializer, and promenaParticlaBrzina then attaches
        // the selected preset to whichever systems are current.
        this.promenaParticlaGustina();
        this.promenaParticlaBrzina();
        this.mEngine.getEngineLock().unlock();

        // The base class's resume runs only after the systems have been swapped and the lock
        // released.
        super.onResumeGame();
        // Puts the newly chosen background image into the atlas at (0, 0), where the BgTexture
        // region points.
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();


    }

    @Override
    protected boolean disableAccelerationSensor() {
        // Calls the engine directly with this activity as the listener and returns the engine's
        // result.
        return this.mEngine.disableAccelerationSensor(this);
    }

    @Override
    public void onPause() {
        // lockScreen.forPause runs before the base class's pause, and CMSMain.pause runs after it.
        lockScreen.forPause();
        super.onPause();
        CMSMain.pause(this);


        // do not update wallpaper when user want to hide
        if (!lockScreen.shouldUnlockScreen) {

            // Reads the saved choice directly rather than pozadina, so a background saved since
            // the last resume is the one used for the static image.
            int selectedBg = mPrefs.getInt("optionBackground", 1);

            try {

                // get image into bitmap = whole background image
                InputStream is = this.getAssets().open("gfx/bg" + selectedBg + ".jpg");
                // The whole image is decoded into memory before cropping, and the stream is closed
                // immediately after decoding. Any exception lands in the catch below and leaves
                // the overlay background unchanged. That includes a crop rectangle that does not
                // fit inside the image, for which Bitmap.createBitmap throws
                // IllegalArgumentException.
                Bitmap wholeBgImage = BitmapFactory.decodeStream(is);
                is.close();

                // offset and slice a parts of whole bg image will displayed
                int sirina = displayMetrics.widthPixels;
                int visina = displayMetrics.heightPixels;
                int CW = 0;
                int CH = 0;
                int CX = 0;
                int CY = 0;

                // Mirrors onCreateEngineOptions: the long side is 1000 image pixels and the short
                // side scales with the display ratio. For a 1080x1920 portrait display, CW = 1000
                // * 1080 / 1920 = 562, so the crop is 562x1000 starting at (270, 50) and covers
                // image x 270 to 832 and y 50 to 1050.
                if (sirina > visina) {
                    CW = 1000;
                    CH = CW * visina / sirina;
                    CX = 50;
                    CY = 270;

                } else {
                    CH = 1000;
                    CW = CH * sirina / visina;
                    CX = 270;
                    CY = 50;
                }

                Bitmap croppedBgImage = Bitmap.createBitmap(wholeBgImage, CX, CY, CW, CH);
                BitmapDrawable bd = new BitmapDrawable(croppedBgImage);

                // setBackground chooses the View method that matches the API level; onResume later
                // replaces this drawable with a transparent colour.
                setBackground(lockScreen.wrapperView, bd);

            } catch (Exception e) {
                Log.i(LOG_TAG, "Pri postavljanju pozadine neki exception");
            }
        }

    }

    /**
     * Stops the accelerometer after the base class's pause; onResumeGame decides again whether to
     * restart it.
     */
    @Override
    public void onPauseGame() {
        super.onPauseGame();
        this.disableAccelerationSensor();
    }

    /**
     * Tears down roughly in reverse order of creation. The lockScreen helper goes first, then the
     * overlay view that onCreate added through winManager, which would otherwise outlive the
     * activity, and then the content frame is emptied and a garbage collection requested before
     * the base class's destroy.
     */
    @Override
    public void onDestroy() {
        lockScreen.forDestroy();
        winManager.removeView(lockScreen.wrapperView);
        thisFrameLayout.removeAllViews();
        System.gc();
        super.onDestroy();
    }

    /**
     * View.setBackground exists from API 16 (JELLY_BEAN) onward, and older releases use
     * setBackgroundDrawable. The annotations silence the deprecation and target-API warnings for
     * the two branches.
     */
    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void setBackground(View v, Drawable background) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackgroundDrawable(background);
        } else {
            v.setBackground(background);
        }
    }

    /**
     * Adjusts the existing scene instead of rebuilding it. When the device turns away from the
     * orientation that MODE records, the emitter group and background sprite are stretched and
     * shifted to fill the other aspect; turning back restores scale 1 and the origin. The null
     * checks make nothing change until onCreateScene and onPopulateScene have set bg and
     * PozadinaEmiteri.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (MODE == 0)// PORTRAIT
        {

            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // portrait
                onCreateEngineOptions();
                if ((PozadinaEmiteri != null) && (bg != null)) {
                    PozadinaEmiteri.setScale(1);
                    PozadinaEmiteri.setPosition(0, 0);
                    bg.setScale(1);
                    // Get device width and height in pixels
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    (wm.getDefaultDisplay()).getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if ((PozadinaEmiteri != null) && (bg != null)) {
                    // Landscape layout on a portrait camera: Y is scaled by 1.79 and X by 0.56.
                    // These factors are near reciprocals (0.56 * 1.79 ≈ 1.00), so the area stays
                    // about the same while the aspect flips, and the group is moved to (220,
                    // -340).
                    PozadinaEmiteri.setScaleY(1.79f);
                    PozadinaEmiteri.setScaleX(.56f);
                    PozadinaEmiteri.setPosition(220, -340);
                    bg.setScaleY(1.79f);
                    bg.setScaleX(.56f);
                    // Get device width and height in pixels
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    (wm.getDefaultDisplay()).getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                }
            }
        }

        else if (MODE == 1)//LANDSCAPE
        {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // portrait
                if ((PozadinaEmiteri != null) && (bg != null)) {
                    // The opposite case, on a landscape camera: X is scaled by 1.79 and Y by 0.56,
                    // and the group is moved to (-400, 220).
                    PozadinaEmiteri.setScaleY(.56f);
                    PozadinaEmiteri.setScaleX(1.79f);
                    PozadinaEmiteri.setPosition(-400, 220);
                    bg.setScaleY(.56f);
                    bg.setScaleX(1.79f);
                    // Get device width and height in pixels
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    (wm.getDefaultDisplay()).getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                }
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {


                // As in the portrait case, this only re-measures the display and resets MODE.
                onCreateEngineOptions();
                if ((PozadinaEmiteri != null) && (bg != null)) {
                    PozadinaEmiteri.setScale(1);
                    PozadinaEmiteri.setPosition(0, 0);
                    bg.setScale(1);
                    // Get device width and height in pixels
                    displayMetrics = new DisplayMetrics();
                    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    (wm.getDefaultDisplay()).getMetrics(displayMetrics);
                    sirina = displayMetrics.widthPixels;
                    visina = displayMetrics.heightPixels;
                }
            }

        }
    }

    /**
     * For each of the eight layers, removes the initializer recorded in its Brzina field, records
     * the preset for the selected speed and adds that preset, so a layer does not accumulate
     * presets across resumes. A speed string other than slow, normal or fast matches no branch and
     * leaves every layer as it was. It acts on whatever systems the fields currently name, which
     * is why onResumeGame calls it after promenaParticlaGustina.
     */
    void promenaParticlaBrzina() {
        if (SnowBrzina.equalsIgnoreCase("slow")) {
            // On a system rebuilt by promenaParticlaGustina, the recorded initializer was never
            // added, so the remove finds nothing and the add gives the fresh system its first
            // velocity.
            particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaSlowNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaSlowNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaSlowNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaSlowSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaSlowSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaSlowSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaSlowNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaSlowNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);


        } else if (SnowBrzina.equalsIgnoreCase("normal")) {
            particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaNormalNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaNormalNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaNormalNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaNormalSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaNormalSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaNormalSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaNormalNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaNormalNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);

        } else if (SnowBrzina.equalsIgnoreCase("fast")) {
            particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaFastNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaFastNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaFastNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaFastSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaFastSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaFastSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaFastNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaFastNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);
        }


    }

    /**
     * Rebuilds all eight systems only when the density preference differs from TrenutnaGustina, so
     * an unchanged setting keeps the particles already falling. Each layer is detached from
     * PozadinaEmiteri, given new rate bounds and a new cap, recreated with the initializers and
     * modifiers of onCreateScene, and attached again. Because the layers are detached and
     * re-attached in their original sequence, the child order, and with it the draw order, ends up
     * as onPopulateScene set it.
     */
    void promenaParticlaGustina() {
        if (!SnowGustina.equals(TrenutnaGustina)) {
            // The value is recorded before the branch, so an unrecognised value is remembered
            // without any rebuild and is not retried until the preference changes again.
            TrenutnaGustina = SnowGustina;


            // Low density lowers the rates and caps; all three Srednji layers, for example, drop
            // to 2-4 per second with a cap of 60. It also moves every layer onto SnegEmiter.
            if (SnowGustina.equalsIgnoreCase("low")) {
                // Each old system is detached before its field is reassigned, because once the
                // field names the new system the old one can no longer be reached to detach it.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 5f;
                MaxNajmanji1 = 10f;
                MaxBrojCesticaNajmanji1 = 100;
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);


                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 10f;
                MaxNajmanji2 = 20f;
                MaxBrojCesticaNajmanji2 = 200;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, .8f));

                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);


                MinNajmanji3 = 20f;
                MaxNajmanji3 = 30f;
                MaxBrojCesticaNajmanji3 = 300;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, .8f));

                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);


                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 2f;
                MaxSrednji1 = 4f;
                MaxBrojCesticaSrednji1 = 60;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.3f, 0.8f));

                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);


                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 2f;
                MaxSrednji2 = 4f;
                MaxBrojCesticaSrednji2 = 60;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.2f, 0.6f));

                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 2f;
                MaxSrednji3 = 4f;
                MaxBrojCesticaSrednji3 = 60;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, 0.7f));

                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1f;
                MaxNajveci1 = 3f;
                MaxBrojCesticaNajveci1 = 30;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajveci1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));


                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1f;
                MaxNajveci2 = 3f;
                MaxBrojCesticaNajveci2 = 30;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemNajveci2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                // Najveci2 uses a 0.5-0.8 scale range on low and high density, narrower than the
                // 0.5-1.0 range of normal density and onCreateScene.
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 0.8f));

                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);


            } else if (SnowGustina.equalsIgnoreCase("normal")) {
                // Normal density reproduces onCreateScene exactly, including SnegEmiterDesno for
                // Najmanji1, Srednji2 and Najveci2, so a switch to normal restores the starting
                // look with fresh systems.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 5f;
                MaxNajmanji1 = 15f;
                MaxBrojCesticaNajmanji1 = 150;
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);


                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 15f;
                MaxNajmanji2 = 25f;
                MaxBrojCesticaNajmanji2 = 250;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, .8f));

                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);


                MinNajmanji3 = 25f;
                MaxNajmanji3 = 35f;
                MaxBrojCesticaNajmanji3 = 350;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, .8f));

                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);


                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 4f;
                MaxSrednji1 = 8f;
                MaxBrojCesticaSrednji1 = 80;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.3f, 0.8f));

                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);


                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 10f;
                MaxSrednji2 = 16f;
                MaxBrojCesticaSrednji2 = 160;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.2f, 0.6f));

                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 14f;
                MaxSrednji3 = 20f;
                MaxBrojCesticaSrednji3 = 200;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, 0.7f));

                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1f;
                MaxNajveci1 = 3f;
                MaxBrojCesticaNajveci1 = 40;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajveci1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));


                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1f;
                MaxNajveci2 = 3f;
                MaxBrojCesticaNajveci2 = 40;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemNajveci2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);


            } else if (SnowGustina.equalsIgnoreCase("high")) {
                // High density adds 5 per second to both rate bounds and 50 to the cap of every
                // Najmanji layer compared with normal (Najmanji3 becomes 30-40 with a cap of 400).
                // It sets all Srednji layers to 6-12 with a cap of 100 and lifts the Najveci caps
                // to 50.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 10f;
                MaxNajmanji1 = 20f;
                MaxBrojCesticaNajmanji1 = 200;
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));

                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);


                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 20f;
                MaxNajmanji2 = 30f;
                MaxBrojCesticaNajmanji2 = 300;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, .8f));

                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);


                MinNajmanji3 = 30f;
                MaxNajmanji3 = 40f;
                MaxBrojCesticaNajmanji3 = 400;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);


                particleSystemNajmanji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, .8f));

                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);


                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 6f;
                MaxSrednji1 = 12f;
                MaxBrojCesticaSrednji1 = 100;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.3f, 0.8f));

                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);


                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 6f;
                MaxSrednji2 = 12f;
                MaxBrojCesticaSrednji2 = 100;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.2f, 0.6f));

                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 6f;
                MaxSrednji3 = 12f;
                MaxBrojCesticaSrednji3 = 100;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemSrednji3.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(.4f, 0.7f));

                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(.75f, 1));

                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1f;
                MaxNajveci1 = 3f;
                MaxBrojCesticaNajveci1 = 50;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemNajveci1.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 1.0f));


                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1f;
                MaxNajveci2 = 3f;
                MaxBrojCesticaNajveci2 = 50;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

                particleSystemNajveci2.addParticleInitializer(new GravityParticleInitializer<Entity>());
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12));
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(.5f, 0.8f));

                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0f, 50f));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));

                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);

            }
        }
    }


    /**
     * Rounds through the decimal text of the float. Float.toString gives the shortest decimal
     * form, so 0.1f is rounded as 0.1 rather than as its longer binary expansion. ROUND_HALF_DOWN
     * sends exact halves toward zero: 0.125 becomes 0.12 and -0.125 becomes -0.12, while 0.1251
     * becomes 0.13. The result is boxed back into a Float, which the callers unbox into float
     * fields.
     */
    public static Float precision(int decimalPlace, Float d) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
        return bd.floatValue();
    }

    /**
     * Maps the display rotation to one of four names and also stores the name in orientation.
     * ROTATION_0 is named portrait and ROTATION_90 landscape; ROTATION_270 and any other value
     * fall to the default, reverse landscape. Display.getOrientation returns the same
     * Surface.ROTATION_* values as getRotation.
     */
    public String getRotation(Context context) {
        final int rotation = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getOrientation();

        String returnStr;
        switch (rotation) {
            case Surface.ROTATION_0:
                returnStr = "portrait";
                orientation = "portrait";
                break;

            case Surface.ROTATION_90:
                returnStr = "landscape";
                orientation = "landscape";
                break;

            case Surface.ROTATION_180:
                returnStr = "reverse portrait";
                orientation = "reverse portrait";
                break;

            default:
                returnStr = "reverse landscape";
                orientation = "reverse landscape";
                break;
        }

        return returnStr;
    }

    /**
     * The ready flag from CMSMain is received and not used.
     */
    @Override
    public void onCMSReady(boolean isReady) {
    }

    /**
     * Ignores actionID and asks CMSMain for the banner view of the id stored in the bannerId
     * string resource. A null view leaves the banner container untouched.
     */
    @Override
    public void bannerAvaiableForActionID(String actionID) {
        ViewGroup viewBanner = CMSMain.bannerViewForActionID(this, getString(R.string.bannerId));
        if (viewBanner != null) {
            RelativeLayout bannerR = (RelativeLayout) lockScreen.wrapperView.findViewById(R.id.bannerRId);
            // Emptying the container first means repeated notifications replace the banner rather
            // than stack several of them inside the overlay.
            bannerR.removeAllViews();
            bannerR.addView(viewBanner);
            bannerR.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bannerUnavaibleForActionID(String actionID) {
        // GONE hides the banner container and frees its space in the overlay layout. The old
        // banner view stays inside until the next availability call clears it.
        lockScreen.wrapperView.findViewById(R.id.bannerRId).setVisibility(View.GONE);
    }

    /**
     * The full-screen, stickee, native, reward, server-time and loading notifications from here to
     * the end of the class are received and ignored.
     */
    @Override
    public void fullScreenADdisplayedForActionID(String actionID) {

    }

    @Override
    public void fullScreenADclosedForActionID(String actionID) {

    }

    @Override
    public void stickeeAvaiableForActionID(String actionID) {

    }

    @Override
    public void stickeeViewAvaiableForActionID(String actionID) {

    }

    @Override
    public void nativeAvaiableForActionID(String actionID) {
    }

    @Override
    public void onRewardForVideo() {

    }

    @Override
    public void onGetCurrentServerTime(Date currentDate) {

    }

    @Override
    public void hideLoading() {

    }
}
