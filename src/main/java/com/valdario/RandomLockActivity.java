/*
 * Runs a lock-screen activity that renders a particle snowfall over a tilting background with
 * AndEngine, and shows a LockScreenUtils view as a separate overlay window above it. Startup
 * follows the engine's lifecycle: onCreateEngineOptions sizes a camera 1000 units along the
 * display's long side, onCreateResources loads eight particle textures and a background atlas,
 * onCreateScene builds eight particle systems and the parallax background, and onPopulateScene
 * groups the systems under one parent entity. Each onResumeGame reads the density and speed
 * preferences and rebuilds or retunes the systems under the engine lock, while accelerometer
 * readings shift the background. On pause the overlay gets a still crop of the same background
 * image, and CMSMain callbacks place a banner in the overlay.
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
import android.opengl.GLES20;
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
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Serves as its own accelerometer listener, registered through enableAccelerationSensor(this), and
 * as its own CMSMain listener, passed to CMSMain.resume. Apart from MODE and LOG_TAG, all state is
 * per instance and is filled in across the engine's create callbacks, so most fields are null
 * until onCreateScene and onPopulateScene have run.
 */
public class RandomLockActivity extends BaseGameActivity implements IAccelerationListener, CMSMain.CMSMainInterface {
    public static final String LOG_TAG = "RandomLockActivity";
    /**
     * Orientation the engine was configured for: 1 when onCreateEngineOptions saw a
     * wider-than-tall display, 0 otherwise. It is static, so every instance of the activity shares
     * it, and onConfigurationChanged compares each new orientation against it to decide whether to
     * stretch the scene or restore it.
     */
    private static int MODE;

    /**
     * Velocity initializer currently attached to each particle system. promenaParticlaBrzina
     * removes the stored one before adding the next preset, so a system does not end up with two
     * velocity initializers; all start null until the first speed change.
     */
    private VelocityParticleInitializer<Entity> BrzinaNajmanji1,BrzinaNajmanji2,BrzinaNajmanji3;
    private VelocityParticleInitializer<Entity> BrzinaSrednji1,BrzinaSrednji2,BrzinaSrednji3;
    private VelocityParticleInitializer<Entity> BrzinaNajveci1,BrzinaNajveci2;

    /**
     * Particle caps passed as the count argument to each BatchedPseudoSpriteParticleSystem
     * constructor. They are read only while a system is being built, so changing a field later has
     * no effect until promenaParticlaGustina builds a new system.
     */
    private int MaxBrojCesticaNajmanji1,MaxBrojCesticaNajmanji2,MaxBrojCesticaNajmanji3;
    private int MaxBrojCesticaSrednji1,MaxBrojCesticaSrednji2,MaxBrojCesticaSrednji3;
    private int MaxBrojCesticaNajveci1,MaxBrojCesticaNajveci2;

    /**
     * Lower bound of each system's emission rate, in particles per second; paired with the Max
     * fields below and, like the caps, read only at construction.
     */
    private float MinNajmanji1,MinNajmanji2,MinNajmanji3;
    private float MinSrednji1,MinSrednji2,MinSrednji3;
    private float MinNajveci1,MinNajveci2;

    /**
     * Upper bound of each emission rate. For example, onCreateScene gives Najmanji2 10 to 20
     * particles per second.
     */
    private float MaxNajmanji1,MaxNajmanji2,MaxNajmanji3;
    private float MaxSrednji1,MaxSrednji2,MaxSrednji3;
    private float MaxNajveci1,MaxNajveci2;

    /**
     * Speed presets, one slow, normal and fast triple per particle system. All share an X range of
     * -70 to 70 and differ only in Y: ±10, ±50 or ±100 per second. Each system has its own
     * instances, so removing a preset from one system leaves the others untouched.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji3Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci1Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -10, 10);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -50, 50);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci2Particle = new VelocityParticleInitializer<Entity>(-70, 70, -100, 100);

    /**
     * Spawn rectangles, both centred on (500, 500) and 1000 by 1000 in size, so particles appear
     * anywhere from 0 to 1000 on each axis. The systems are split between the two instances; since
     * the rectangles match, the split only matters if one emitter is moved or resized.
     */
    RectangleParticleEmitter SnegEmiter = new RectangleParticleEmitter(500, 500, 1000, 1000);
    RectangleParticleEmitter SnegEmiterDesno = new RectangleParticleEmitter(500, 500, 1000, 1000);

    /**
     * Atlas of 1100 by 1100 pixels holding the background image. onCreateResources, onCreateScene
     * and onResumeGame each place the chosen bg image at its origin, so the image has to fit
     * within that square.
     */
    private BitmapTextureAtlas BackgroundTexture;

    /**
     * Density value last applied by promenaParticlaGustina. It starts null, so the first call
     * always goes on to the branches; afterwards a resume with an unchanged value skips the
     * rebuild.
     */
    String TrenutnaGustina;

    private Scene mScene;
    /**
     * Background that onAccelerationChanged shifts with tilt; its one parallax entity is the bg
     * sprite.
     */
    ParallaxBackground2d parallaxBackground;
    /**
     * Background sprite. onCreateScene places it by orientation and onConfigurationChanged
     * rescales it alongside PozadinaEmiteri, so the image and the snowfall stretch together.
     */
    Sprite bg;
    /**
     * Parent of all eight particle systems. Scaling or moving it in onConfigurationChanged moves
     * the whole snowfall at once, and promenaParticlaGustina swaps systems in and out of it.
     */
    Entity PozadinaEmiteri;
    /**
     * Particle textures, one per system, each loaded whole from a gfx asset in onCreateResources.
     */
    private ITexture mSnowParticleNajveci1, mSnowParticleNajveci2;
    private ITextureRegion mSnowParticleRegionNajveci1, mSnowParticleRegionNajveci2;

    private ITexture mSnowParticleSrednji1, mSnowParticleSrednji2, mSnowParticleSrednji3;
    private ITextureRegion mSnowParticleRegionSrednji1, mSnowParticleRegionSrednji2, mSnowParticleRegionSrednji3;

    private ITexture mSnowParticleNajmanji1, mSnowParticleNajmanji2, mSnowParticleNajmanji3;
    private ITextureRegion mSnowParticleRegionNajmanji1, mSnowParticleRegionNajmanji2, mSnowParticleRegionNajmanji3;

    private ITextureRegion BgTexture;

    /**
     * The eight systems in use. promenaParticlaGustina reassigns these fields to new objects, so
     * any reference held to an earlier system no longer points at what is on screen.
     */
    BatchedPseudoSpriteParticleSystem particleSystemSrednji1, particleSystemSrednji2, particleSystemSrednji3;
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji1, particleSystemNajmanji2, particleSystemNajmanji3;
    BatchedPseudoSpriteParticleSystem particleSystemNajveci1, particleSystemNajveci2;
    WindowManager winManager;
    /**
     * Tilt from the last reading that passed the threshold in onAccelerationChanged; it is added
     * to the next such reading to form the parallax value.
     */
    float pomerajXPrethodni = 0, pomerajYPrethodni = 0;
    /**
     * Preferences store created in onSetContentView and read by most lifecycle methods, so nothing
     * may read it before that method has run.
     */
    private SharedPreferences mPrefs;
    /**
     * Helper owning the overlay view (wrapperView) that onCreate adds to the window manager; the
     * lifecycle methods forward to its matching for* methods.
     */
    LockScreenUtils lockScreen;
    /**
     * Display size measured by onCreateEngineOptions and refreshed by onConfigurationChanged;
     * onPause reads it to size the background crop.
     */
    DisplayMetrics displayMetrics;
    /**
     * Root view holding the render surface; kept so onDestroy can strip its children.
     */
    FrameLayout thisFrameLayout;

    /**
     * Lets the base class build the engine and content view, then adds the lock-screen view as an
     * overlay window. super.onCreate must come first: the base class calls onSetContentView from
     * it, and that is where lockScreen is created, so the addView at the end depends on it.
     */
    @Override
    public void onCreate(Bundle save) {
        super.onCreate(save);

        // The returned options are discarded; the call matters only for its side effects,
        // refreshing displayMetrics and MODE from the current display.
        onCreateEngineOptions();

        // Lock screen view is shown as an overlay window above other windows
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // The overlay goes through the application context's window manager, so it is a window of
        // its own rather than part of this activity's view tree, and it stays until onDestroy
        // removes it.
        winManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

        // Applies the same flags to the activity's own window: with FLAG_NOT_FOCUSABLE it takes no
        // key focus, and FLAG_NOT_TOUCH_MODAL lets touches outside it reach windows behind.
        getWindow().setAttributes(params);
        // The same params object is reused for the overlay. A view that already has a parent
        // cannot be added again, so this runs once per activity instance and is undone by
        // removeView in onDestroy.
        winManager.addView(lockScreen.wrapperView, params);
    }


    /**
     * Replaces the base class's content view by wrapping the render surface in a FrameLayout. It
     * is also where mPrefs and lockScreen come into being, so every later callback depends on it
     * having run.
     */
    @Override
    protected void onSetContentView() {
        mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);
        lockScreen = new LockScreenUtils(this);
        // The status-bar preference defaults to true when unset, so a fresh install hides the
        // status bar and dims the soft buttons. onResume repeats only the status-bar part.
        if (mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {
            hideSystemStatusBar();
            hideSoftButton(this);
        }
        lockScreen.forCreate();
        final FrameLayout.LayoutParams frameLayoutLayoutParams =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.FILL_PARENT,
                        FrameLayout.LayoutParams.FILL_PARENT);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // mEngine already exists here, built by the base class before it calls this method; the
        // surface renders that engine and reports its surface events to this activity as the
        // renderer listener, which is what starts resource and scene creation.
        mRenderSurfaceView.setRenderer(mEngine, this);

        thisFrameLayout = new FrameLayout(this);
        thisFrameLayout.addView(this.mRenderSurfaceView, frameLayoutLayoutParams);
        // Both views fill their parent, so the scene covers the whole window.
        this.setContentView(this.thisFrameLayout, frameLayoutLayoutParams);

    }

    /**
     * Dims the navigation buttons with SYSTEM_UI_FLAG_LOW_PROFILE on API 14 and up (the test is
     * SDK_INT > 13); older versions are left alone. Low profile dims the bars rather than removing
     * them, and the flag is set only from onSetContentView, not again on resume.
     */
    public static void hideSoftButton(Activity c) {
        if (android.os.Build.VERSION.SDK_INT > 13) {
            View decorView = c.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Builds a camera 1000 units along the display's long side, with the short side scaled by the
     * real aspect ratio. Example: a 1080 x 1920 portrait display gives cameraHeight 1000 and
     * cameraWidth 1000 * 1080 / 1920 = 562, integer division dropping the .5; rotated to 1920 x
     * 1080 it gives width 1000 and height 562. It also records displayMetrics and MODE, which
     * onCreate, onPause and onConfigurationChanged rely on.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int sirina = displayMetrics.widthPixels;
        int visina = displayMetrics.heightPixels;
        int cameraWidth, cameraHeight;
        EngineOptions screenResolution;

        // Only a strictly wider display counts as landscape; a square display takes the portrait
        // branch and sets MODE to 0.
        if (sirina > visina) {
            cameraWidth = 1000;
            cameraHeight = (cameraWidth * visina) / sirina;
            MODE = 1;
            // The camera is offset 220 units along the short axis: in the 562-unit example it
            // views 220 to 782 of the emitters' 0 to 1000 span on that axis, in both branches.
            Camera camera = new Camera(0, 220, cameraWidth, cameraHeight);
            screenResolution = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR,
                    new RatioResolutionPolicy(cameraWidth, cameraHeight), camera);
            // SCREEN_ON keeps the display awake while the activity runs; the portrait branch sets
            // the same.
            screenResolution.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        } else {
            cameraHeight = 1000;
            cameraWidth = (cameraHeight * sirina) / visina;
            MODE = 0;
            Camera camera = new Camera(220, 0, cameraWidth, cameraHeight);
            screenResolution = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR,
                    new RatioResolutionPolicy(cameraWidth, cameraHeight), camera);
            screenResolution.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        }

        return screenResolution;
    }

    /**
     * Loads eight particle textures and the background atlas, then turns on the accelerometer. The
     * callback at the end must be reached for the engine to go on to onCreateScene; mPrefs, read
     * here, was created earlier in onSetContentView.
     */
    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
        try {

            // BILINEAR_PREMULTIPLYALPHA smooths scaled particles and premultiplies colour by alpha
            // at load time; each system later draws these with additive GL_SRC_ALPHA, GL_ONE
            // blending.
            mSnowParticleNajveci1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mSnowParticleNajveci2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            mSnowParticleSrednji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mSnowParticleSrednji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e4.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mSnowParticleSrednji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e5.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            mSnowParticleNajmanji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e6.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mSnowParticleNajmanji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e7.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mSnowParticleNajmanji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e8.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        } catch (IOException e) {
            // An IOException from a missing or unreadable asset is printed, and execution
            // continues to the region extraction below.
            e.printStackTrace();
        }

        // Each region covers its entire texture, so every particle draws the full image.
        mSnowParticleRegionNajveci1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajveci1);
        mSnowParticleRegionNajveci2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajveci2);

        mSnowParticleRegionSrednji1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji1);
        mSnowParticleRegionSrednji2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji2);
        mSnowParticleRegionSrednji3 = TextureRegionFactory.extractFromTexture(this.mSnowParticleSrednji3);

        mSnowParticleRegionNajmanji1 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji1);
        mSnowParticleRegionNajmanji2 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji2);
        mSnowParticleRegionNajmanji3 = TextureRegionFactory.extractFromTexture(this.mSnowParticleNajmanji3);

	
	    // load() hands each texture to the texture manager so it is on the GPU before the particle
	    // systems draw it.
	    this.mSnowParticleNajveci1.load();
        this.mSnowParticleNajveci2.load();
        this.mSnowParticleSrednji1.load();
        this.mSnowParticleSrednji2.load();
        this.mSnowParticleSrednji3.load();
        this.mSnowParticleNajmanji1.load();
        this.mSnowParticleNajmanji2.load();
        this.mSnowParticleNajmanji3.load();

        // Plain BILINEAR without premultiplied alpha, since the background is a JPEG, which has no
        // alpha channel.
        BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1100, 1100, TextureOptions.BILINEAR);
        // Background choice defaults to 1 when unset, giving gfx/bg1.jpg; the same key and default
        // are read in onCreateScene, onResumeGame and onPause, so all four use the same image.
        int pozadina = mPrefs.getInt("optionBackground", 1);
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();

        // Registered here so tilt reaches onAccelerationChanged from the start; onResumeGame later
        // turns it on or off according to optionParallax, and onPauseGame turns it off.
        this.enableAccelerationSensor(this);

        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    /**
     * Enables dithering on the engine's render options, then builds a plain Engine from them.
     */
    @Override
    public Engine onCreateEngine(EngineOptions pEngineOptions) {

        pEngineOptions.getRenderOptions().setDithering(true);

        return new Engine(pEngineOptions);
    }

    /**
     * Builds the scene, the eight initial particle systems and the parallax background. These
     * systems are only the starting set: onResumeGame's promenaParticlaGustina replaces each one
     * when the density preference reads low, normal or high, and until promenaParticlaBrzina runs
     * none of them has a velocity initializer.
     */
    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

        // FPSLogger runs in the engine's update loop and logs the frame rate.
        this.mEngine.registerUpdateHandler(new FPSLogger());

        mScene = new Scene();
        parallaxBackground = new ParallaxBackground2d(0.59607846f, 0.83137254901f, 0.8627451f);

        // Each system below follows the same recipe: choose emitter, rate range and cap, then add
        // lifetime, scale, rotation and alpha initializers. Only the Srednji and Najveci systems
        // also get rotation modifiers.
        MinNajmanji1 = 5;
        MaxNajmanji1 = 15;
        MaxBrojCesticaNajmanji1 = 150;
        // Arguments are the emitter, minimum and maximum emission rate per second, the particle
        // cap, the texture region and the buffer manager. Here Najmanji1 emits 5 to 15 particles
        // per second from SnegEmiterDesno, with at most 150 alive.
        particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
        // GL_SRC_ALPHA with GL_ONE adds each particle's alpha-weighted colour to what lies
        // beneath, so overlapping particles brighten instead of covering each other.
        particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        // Lifetimes of 3 to 12 seconds. At the top rate of 15 per second and up to 12 seconds of
        // life, as many as 180 could be alive together, so the cap of 150 can bind.
        particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.7f));
        particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));

        MinNajmanji2 = 10;
        MaxNajmanji2 = 20;
        MaxBrojCesticaNajmanji2 = 200;
        particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
        particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
        particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));

        MinNajmanji3 = 15;
        MaxNajmanji3 = 25;
        MaxBrojCesticaNajmanji3 = 250;
        particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
        particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
        particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));

        MinSrednji1 = 5;
        MaxSrednji1 = 10;
        MaxBrojCesticaSrednji1 = 100;
        particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
        particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
        particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
        // The two modifiers turn each particle from 0 to 360 degrees over its first 6 seconds, 60
        // degrees per second, then through another full turn from 6 to 12 seconds.
        particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

        MinSrednji2 = 10;
        MaxSrednji2 = 15;
        MaxBrojCesticaSrednji2 = 150;
        particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
        particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
        particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
        particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

        MinSrednji3 = 10;
        MaxSrednji3 = 15;
        MaxBrojCesticaSrednji3 = 150;
        particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
        particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(3, 12));
        particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
        particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
        particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

        // Najveci systems emit 1 to 2 per second with a cap of 20 and shorter lives of 1 to 6
        // seconds, so about 12 are alive at most and the cap does not bind.
        MinNajveci1 = 1;
        MaxNajveci1 = 2;
        MaxBrojCesticaNajveci1 = 20;
        particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
        particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(1, 6));
        particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 2.0f));
        particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
        particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));

        MinNajveci2 = 1;
        MaxNajveci2 = 2;
        MaxBrojCesticaNajveci2 = 20;
        particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
        particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
        particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(1, 6));
        particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 2.0f));
        particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
        particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
        particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
        particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
        // This local DisplayMetrics shadows the field of the same name; the field filled in
        // onCreateEngineOptions is left as it was.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int sirina = displayMetrics.widthPixels;
        int visina = displayMetrics.heightPixels;

        // Adds the chosen background to the atlas again at (0, 0) and reloads it; this time the
        // returned region is kept in BgTexture for the sprite.
        int pozadina = mPrefs.getInt("optionBackground", 1);
        BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();
        // Portrait places the sprite at (-270, -50), landscape at (-50, -270); a square display
        // falls to the landscape position here. onPause crops the still background from the same
        // offsets, made positive, for the matching orientation.
        if (visina > sirina) {
            bg = new Sprite(-270, -50, BgTexture, getVertexBufferObjectManager());
        } else {
            bg = new Sprite(-50, -270, BgTexture, getVertexBufferObjectManager());
        }
        // The sprite is the background's only parallax entity; the particle systems are attached
        // to the scene separately in onPopulateScene and are not part of the background.
        parallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.1f, 0.1f, bg));
        mScene.setBackground(parallaxBackground);
        mScene.setBackgroundEnabled(true);

        pOnCreateSceneCallback.onCreateSceneFinished(mScene);
    }

    /**
     * Groups all eight systems under PozadinaEmiteri and attaches it to mScene. Children draw in
     * attach order, Najmanji first and Najveci last; promenaParticlaGustina detaches and
     * reattaches the systems in the same sequence, so that order survives a rebuild.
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
        mScene.attachChild(PozadinaEmiteri);
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    /**
     * Turns a tilt reading into a parallax offset. Each axis is rounded to two decimals, and the
     * background moves only when both axes pass ±0.15 together; the offset is taken from this
     * reading plus the last one that passed.
     */
    @Override
    public void onAccelerationChanged(AccelerationData pAccelerationData) {
        pAccelerationData.setAccuracy(1);
        float pomerajX = 0;
        float pomerajY = 0;
        // Portrait and reverse portrait keep the sensor axes. Landscape and reverse landscape swap
        // X and Y.
        String orientacija = getRotation(this);

        if (orientacija.equalsIgnoreCase("portrait") || orientacija.equalsIgnoreCase("reverse portrait")) {
            // precision rounds to two places with ties toward zero, so a reading of 0.345 becomes
            // 0.34 before the threshold test.
            pomerajX = precision(2, pAccelerationData.getX()); //Sirina
            pomerajY = precision(2, pAccelerationData.getY()); //duzina
        } else {
            pomerajX = precision(2, pAccelerationData.getY());
            pomerajY = precision(2, pAccelerationData.getX());
        }

        // Both axes must exceed 0.15 in magnitude; tilting along one axis alone changes nothing.
        // Example: x = 0.30, y = 0.05 fails every clause, while x = 0.30, y = -0.20 passes the
        // second.
        if ((pomerajX > 0.15 && pomerajY > 0.15) || (pomerajX > 0.15 && pomerajY < -0.15) || (pomerajX < -0.15 && pomerajY < -0.15)
                || (pomerajX < -0.15 && pomerajY > 0.15)) {
            // Sums the current and previous passing readings, then scales. Example: previous
            // (0.20, 0.10) and current (0.30, -0.20) give ((0.20 + 0.30) × 17, (0.10 - 0.20) × 17)
            // = (8.5, -1.7). Readings that fail the test neither move the background nor replace
            // the stored previous values.
            parallaxBackground.setParallaxValue((pomerajXPrethodni + pomerajX) * 17, (pomerajYPrethodni + pomerajY) * 17);
            pomerajXPrethodni = pomerajX;
            pomerajYPrethodni = pomerajY;

        }
    }

    /**
     * Accuracy changes are ignored; only the readings themselves matter.
     */
    @Override
    public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
    }

    private void hideSystemStatusBar() {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN; passing it as both the flags and the
        // mask changes only that bit of this window's flags.
        getWindow().setFlags(1024, 1024);
    }

    /**
     * Resumes the base class, CMSMain and the lock-screen helper, then strips the overlay's
     * backgrounds. onPause may have given wrapperView a bitmap background; the transparent colour
     * here replaces it, and lock_screen_bg is hidden as well, so neither covers the overlay's
     * area.
     */
    @Override
    public void onResume() {
        Log.i(LOG_TAG, "onResume");
        super.onResume();
        // CMSMain.resume receives this activity for both arguments; the activity implements
        // CMSMain.CMSMainInterface, whose callbacks are at the end of the class.
        CMSMain.resume(this, this);
        // Re-applies fullscreen on every resume; the soft-button dimming from onSetContentView is
        // not repeated here.
        if (mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {
            hideSystemStatusBar();
        }
        lockScreen.forResume();
        lockScreen.wrapperView.setBackgroundColor(Color.TRANSPARENT);
        lockScreen.wrapperView.findViewById(R.id.lock_screen_bg).setVisibility(View.INVISIBLE);
        lockScreen.wrapperView.requestFocus();
    }

    /**
     * Runs each time the engine resumes: applies the parallax preference, rebuilds or retunes the
     * particle systems, then reloads the background atlas with the currently chosen image. It
     * relies on PozadinaEmiteri and the systems from onCreateScene and onPopulateScene already
     * existing.
     */
    @Override
    public void onResumeGame() {
        // optionParallax defaults to true, so tilt tracking stays on unless the preference turns
        // it off.
        if (mPrefs.getBoolean("optionParallax", true)) {
            this.enableAccelerationSensor(this);
        } else {
            disableAccelerationSensor();
        }
        // Density must run before speed. promenaParticlaGustina replaces the particle systems, and
        // a new system has no velocity initializer until promenaParticlaBrzina adds one. In the
        // other order, rebuilt systems would keep no velocity at all. The engine lock keeps the
        // engine's threads out of the scene while its systems change.
        this.mEngine.getEngineLock().lock();
        promenaParticlaGustina();
        promenaParticlaBrzina();
        this.mEngine.getEngineLock().unlock();
        super.onResumeGame();
        // Re-adds the chosen background at (0, 0) in the same atlas and reloads it; BgTexture's
        // region also starts at (0, 0), so the sprite draws whatever image now sits there.
        int pozadina = mPrefs.getInt("optionBackground", 1);

        BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg" + pozadina + ".jpg", 0, 0);
        BackgroundTexture.load();
    }

    /**
     * Stops delivery of readings to this listener through the engine; called from onResumeGame
     * when parallax is off and from onPauseGame.
     */
    @Override
    protected boolean disableAccelerationSensor() {
        return this.mEngine.disableAccelerationSensor(this);
    }

    /**
     * Tilt stops with the game; onResumeGame decides again from optionParallax whether to restart
     * it.
     */
    @Override
    public void onPauseGame() {
        super.onPauseGame();
        disableAccelerationSensor();
    }

    /**
     * Left empty without calling super, so the back key does not finish the activity.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Sets a view background on any API level: setBackground exists from API 16,
     * setBackgroundDrawable is used before that.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    private static void setBackground(View tv, Drawable wallpaperDrawable) {
        if (android.os.Build.VERSION.SDK_INT < 16) {
            tv.setBackgroundDrawable(wallpaperDrawable);
        } else {
            tv.setBackground(wallpaperDrawable);
        }
    }

    /**
     * Hands pause to lockScreen first, then to the base class and CMSMain. Unless
     * lockScreen.shouldUnlockScreen is set, it gives the overlay a still copy of the background,
     * cropped from the asset at the offsets the sprite uses in onCreateScene.
     */
    @Override
    public void onPause() {
        Log.i(LOG_TAG, "onPause");
        lockScreen.forPause();
        super.onPause();

        CMSMain.pause(this);

        if (!lockScreen.shouldUnlockScreen) {
            int selectedBg = mPrefs.getInt("optionBackground", 1);
            try {
                InputStream is = this.getAssets().open("gfx/bg" + selectedBg + ".jpg");
                Bitmap wholeBgImage = BitmapFactory.decodeStream(is);
                is.close();
                Bitmap croppedBgImage;
                // Crop size mirrors onCreateEngineOptions. Example: a 1080 x 1920 portrait display
                // gives 562 x 1000 starting at (270, 50), reaching x = 832 and y = 1050, inside
                // the 1100 square the atlas allows. displayMetrics has to reflect the current
                // orientation, which onConfigurationChanged keeps up to date.
                int sirina = displayMetrics.widthPixels;
                int visina = displayMetrics.heightPixels;
                if (sirina > visina) {
                    int newWidth = 1000;
                    int newHeight = (newWidth * visina) / sirina;
                    croppedBgImage = Bitmap.createBitmap(wholeBgImage, 50, 270, newWidth, newHeight);
                } else {
                    int newHeight = 1000;
                    int newWidth = (newHeight * sirina) / visina;
                    croppedBgImage = Bitmap.createBitmap(wholeBgImage, 270, 50, newWidth, newHeight);
                }
                BitmapDrawable bd = new BitmapDrawable(croppedBgImage);
                setBackground(lockScreen.wrapperView, bd);
            } catch (Exception e) {
                // Any failure lands here and is only logged: a missing asset from open, a null
                // bitmap from decodeStream, or a crop rectangle outside the image from
                // createBitmap. The overlay then keeps the background it already had.
                Log.i(LOG_TAG, "Pri postavljanju pozadine neki exception");
            }
        }

    }

    /**
     * Tears down in reverse of creation: lockScreen first, then the overlay window, then the
     * render surface inside the frame layout.
     */
    @Override
    public void onDestroy() {
        lockScreen.forDestroy();
        // The overlay was added through the window manager, not through the activity's view tree,
        // so it does not go away with the activity and has to be removed here.
        winManager.removeView(lockScreen.wrapperView);
        thisFrameLayout.removeAllViews();
        // System.gc() only suggests a collection; the runtime may ignore it.
        System.gc();
        super.onDestroy();
    }


    /**
     * Adjusts the scene when the device turns away from, or back to, the orientation recorded in
     * MODE. Turning back calls onCreateEngineOptions for its side effects and resets scale and
     * position; turning away stretches PozadinaEmiteri and bg by near-reciprocal factors and
     * offsets the emitter group instead of rebuilding the engine.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (MODE == 0) {
            // portrait
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                onCreateEngineOptions();
                PozadinaEmiteri.setScale(1);
                PozadinaEmiteri.setPosition(0, 0);
                bg.setScale(1);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // landscape
                PozadinaEmiteri.setScaleY(1.79f);
                // 0.56 and 1.79 are near reciprocals (0.56 × 1.79 ≈ 1.00), so the stretched area
                // stays about the same; the two axes swap factors between the MODE 0 and MODE 1
                // branches.
                PozadinaEmiteri.setScaleX(0.56f);
                // Only the emitter group is moved; bg is rescaled but keeps its position.
                PozadinaEmiteri.setPosition(220, -340);
                bg.setScaleY(1.79f);
                bg.setScaleX(0.56f);
                // onPause crops the background by displayMetrics, so it follows the turn; MODE stays.
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            }
        } else if (MODE == 1) {
            // landscape
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                // portrait
                PozadinaEmiteri.setScaleY(0.56f);
                PozadinaEmiteri.setScaleX(1.79f);
                PozadinaEmiteri.setPosition(-400, 220);
                bg.setScaleY(0.56f);
                bg.setScaleX(1.79f);
                ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Returning to landscape refreshes displayMetrics and MODE through
                // onCreateEngineOptions, discarding the options, before undoing the stretch.
                onCreateEngineOptions();
                PozadinaEmiteri.setScale(1);
                PozadinaEmiteri.setPosition(0, 0);
                bg.setScale(1);
            }
        }
    }

    /**
     * Applies the optionSnowSpeed preference, falling back to the firstSnowSpeed string resource,
     * to all eight systems. Each branch swaps the stored velocity initializer of every system for
     * the chosen preset; a value other than slow, normal or fast matches no branch and leaves
     * every system as it is.
     */
    void promenaParticlaBrzina() {
        String SnowBrzina = mPrefs.getString("optionSnowSpeed", getString(R.string.firstSnowSpeed));
        // Slow keeps Y within ±10 per second: over a 6-second life a particle drifts at most 60
        // units vertically but up to 420 horizontally (70 × 6).
        if (SnowBrzina.equalsIgnoreCase("slow")) {
            // Remove, reassign, add: removing the stored initializer first keeps the system from
            // holding two velocity initializers. On a system fresh from promenaParticlaGustina the
            // stored one was never attached, so only the add has an effect.
            particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaSlowNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaSlowNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaSlowNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaSlowSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaSlowSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaSlowSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaSlowNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaSlowNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
        }
        else if (SnowBrzina.equalsIgnoreCase("normal")) {
            // Normal allows ±50 per second in Y, up to 300 units over a 6-second life.
            particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaNormalNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaNormalNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaNormalNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaNormalSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaNormalSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaNormalSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaNormalNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaNormalNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
        }
        else if (SnowBrzina.equalsIgnoreCase("fast")) {
            // Fast allows ±100 per second in Y, up to 600 units over a 6-second life, more than
            // half the 1000-unit emitter height.
            particleSystemNajmanji1.removeParticleInitializer(BrzinaNajmanji1);
            BrzinaNajmanji1 = BrzinaFastNajmanji1Particle;
            particleSystemNajmanji1.addParticleInitializer(BrzinaNajmanji1);

            particleSystemNajmanji2.removeParticleInitializer(BrzinaNajmanji2);
            BrzinaNajmanji2 = BrzinaFastNajmanji2Particle;
            particleSystemNajmanji2.addParticleInitializer(BrzinaNajmanji2);

            particleSystemNajmanji3.removeParticleInitializer(BrzinaNajmanji3);
            BrzinaNajmanji3 = BrzinaFastNajmanji3Particle;
            particleSystemNajmanji3.addParticleInitializer(BrzinaNajmanji3);

            particleSystemSrednji1.removeParticleInitializer(BrzinaSrednji1);
            BrzinaSrednji1 = BrzinaFastSrednji1Particle;
            particleSystemSrednji1.addParticleInitializer(BrzinaSrednji1);

            particleSystemSrednji2.removeParticleInitializer(BrzinaSrednji2);
            BrzinaSrednji2 = BrzinaFastSrednji2Particle;
            particleSystemSrednji2.addParticleInitializer(BrzinaSrednji2);

            particleSystemSrednji3.removeParticleInitializer(BrzinaSrednji3);
            BrzinaSrednji3 = BrzinaFastSrednji3Particle;
            particleSystemSrednji3.addParticleInitializer(BrzinaSrednji3);

            particleSystemNajveci1.removeParticleInitializer(BrzinaNajveci1);
            BrzinaNajveci1 = BrzinaFastNajveci1Particle;
            particleSystemNajveci1.addParticleInitializer(BrzinaNajveci1);

            particleSystemNajveci2.removeParticleInitializer(BrzinaNajveci2);
            BrzinaNajveci2 = BrzinaFastNajveci2Particle;
            particleSystemNajveci2.addParticleInitializer(BrzinaNajveci2);
        }
    }

    /**
     * Rebuilds all eight particle systems from optionSnowDensity, falling back to the
     * firstSnowDensity string resource. Each system is detached, replaced by a new one with the
     * density's rates and caps plus a 6-second life with fade-in and fade-out modifiers, and
     * reattached. New systems carry no velocity initializer, so promenaParticlaBrzina has to run
     * after this, as onResumeGame does.
     */
    void promenaParticlaGustina() {
        String SnowGustina = mPrefs.getString("optionSnowDensity", getString(R.string.firstSnowDensity));
        // Skips the rebuild when the value matches the last applied one, so resuming with
        // unchanged settings keeps the particles already in flight.
        if (SnowGustina.equals(TrenutnaGustina)) {
            return;
        } else {
            // The value is recorded before the branches, so a value other than low, normal or high
            // is remembered and the current systems stay in place.
            TrenutnaGustina = SnowGustina;
            if (SnowGustina.equalsIgnoreCase("low")) {
                // Detaching has to come before the field is reassigned: the field still points to
                // the old system here, and once it is overwritten the old system could no longer
                // be found to remove from PozadinaEmiteri.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 1;
                MaxNajmanji1 = 5;
                MaxBrojCesticaNajmanji1 = 50;
                // Low density: Najmanji1 emits 1 to 5 per second from SnegEmiterDesno with a cap
                // of 50; at 5 per second and a 6-second life about 30 are alive, well under the
                // cap.
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                // Fixed 6-second life, the same moment the fade-out modifier below ends, so a
                // particle reaches zero alpha as it expires.
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.7f));
                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                // Alpha ramps from 0 to 1 between 1 and 3 seconds (0.5 at 2 seconds), then back to
                // 0 between 3 and 6 seconds (0.5 at 4.5 seconds).
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);

                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 2;
                MaxNajmanji2 = 6;
                MaxBrojCesticaNajmanji2 = 60;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);
                MinNajmanji3 = 3;
                MaxNajmanji3 = 7;
                MaxBrojCesticaNajmanji3 = 70;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.8f));
                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);

                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 1;
                MaxSrednji1 = 3;
                MaxBrojCesticaSrednji1 = 30;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                // Same spin as in onCreateScene: a full turn over the first 6 seconds, which here
                // is the particle's whole life.
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);

                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 1;
                MaxSrednji2 = 3;
                MaxBrojCesticaSrednji2 = 30;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 1;
                MaxSrednji3 = 3;
                MaxBrojCesticaSrednji3 = 30;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1;
                MaxNajveci1 = 2;
                // Low density caps each Najveci system at 3 particles; at up to 2 per second for 6
                // seconds about 12 would otherwise be alive, so the cap limits them.
                MaxBrojCesticaNajveci1 = 3;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1;
                MaxNajveci2 = 2;
                MaxBrojCesticaNajveci2 = 3;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                // Najveci2 adds its rotation modifiers before the alpha ones; they act on
                // different properties, so the order does not change the result.
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);
            } else if (SnowGustina.equalsIgnoreCase("normal")) {
                // Normal density: rates and caps sit between low and high, for example Najmanji2
                // at 10 to 15 per second with a cap of 150.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 5;
                MaxNajmanji1 = 10;
                MaxBrojCesticaNajmanji1 = 100;
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.7f));
                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);

                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 10;
                MaxNajmanji2 = 15;
                MaxBrojCesticaNajmanji2 = 150;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);
                MinNajmanji3 = 10;
                MaxNajmanji3 = 15;
                MaxBrojCesticaNajmanji3 = 150;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.8f));
                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);

                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 5;
                MaxSrednji1 = 10;
                MaxBrojCesticaSrednji1 = 80;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);

                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 5;
                MaxSrednji2 = 10;
                MaxBrojCesticaSrednji2 = 80;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 5;
                MaxSrednji3 = 10;
                MaxBrojCesticaSrednji3 = 80;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1;
                MaxNajveci1 = 2;
                MaxBrojCesticaNajveci1 = 10;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1;
                MaxNajveci2 = 2;
                MaxBrojCesticaNajveci2 = 10;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);
            } else if (SnowGustina.equalsIgnoreCase("high")) {
                // High density binds all eight systems to SnegEmiter, whereas low and normal put
                // Najmanji1, Srednji2 and Najveci2 on SnegEmiterDesno; with identical rectangles
                // the spawn area is the same either way.
                PozadinaEmiteri.detachChild(particleSystemNajmanji1);
                MinNajmanji1 = 10;
                MaxNajmanji1 = 15;
                MaxBrojCesticaNajmanji1 = 150;
                particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
                particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.7f));
                particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji1);

                PozadinaEmiteri.detachChild(particleSystemNajmanji2);
                MinNajmanji2 = 15;
                MaxNajmanji2 = 20;
                // At up to 20 per second for 6 seconds, about 120 Najmanji2 particles are alive,
                // below the cap of 200.
                MaxBrojCesticaNajmanji2 = 200;
                particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
                particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
                particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji2);

                PozadinaEmiteri.detachChild(particleSystemNajmanji3);
                MinNajmanji3 = 15;
                MaxNajmanji3 = 20;
                MaxBrojCesticaNajmanji3 = 200;
                particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
                particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.8f));
                particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajmanji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajmanji3);

                PozadinaEmiteri.detachChild(particleSystemSrednji1);
                MinSrednji1 = 6;
                MaxSrednji1 = 12;
                MaxBrojCesticaSrednji1 = 100;
                particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
                particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji1);

                PozadinaEmiteri.detachChild(particleSystemSrednji2);
                MinSrednji2 = 6;
                MaxSrednji2 = 12;
                MaxBrojCesticaSrednji2 = 100;
                particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
                particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji2);

                PozadinaEmiteri.detachChild(particleSystemSrednji3);
                MinSrednji3 = 6;
                MaxSrednji3 = 12;
                MaxBrojCesticaSrednji3 = 100;
                particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
                particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
                particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemSrednji3.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemSrednji3);

                PozadinaEmiteri.detachChild(particleSystemNajveci1);
                MinNajveci1 = 1;
                MaxNajveci1 = 3;
                // High density raises the Najveci rate to 1 to 3 per second; about 18 are alive at
                // the top rate, under the cap of 40.
                MaxBrojCesticaNajveci1 = 40;
                particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
                particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci1.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                PozadinaEmiteri.attachChild(particleSystemNajveci1);

                PozadinaEmiteri.detachChild(particleSystemNajveci2);
                MinNajveci2 = 1;
                MaxNajveci2 = 3;
                MaxBrojCesticaNajveci2 = 40;
                particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter, MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
                particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
                particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
                particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 1.0f));
                particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0, 50));
                particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0, 6, 0, 360));
                particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6, 12, 0, 360));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(1.0f, 3.0f, 0.0f, 1.0f));
                particleSystemNajveci2.addParticleModifier(new AlphaParticleModifier<Entity>(3.0f, 6.0f, 1.0f, 0.0f));
                PozadinaEmiteri.attachChild(particleSystemNajveci2);
            }

        }
    }

    /**
     * Rounds d to decimalPlace digits after the point with ROUND_HALF_DOWN, ties going toward
     * zero: 0.345 gives 0.34, -0.345 gives -0.34, 0.346 gives 0.35. Building the BigDecimal from
     * Float.toString uses the float's short decimal form rather than its exact binary value, so
     * 0.345f counts as an exact tie. A null d throws NullPointerException when unboxed.
     */
    public static Float precision(int decimalPlace, Float d) {
        BigDecimal bd = new BigDecimal(Float.toString(d));
        bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
        return bd.floatValue();
    }

    /**
     * Maps the display rotation to a label. onAccelerationChanged only checks for "portrait" and
     * "reverse portrait".
     */
    public String getRotation(Context context) {
        // Display.getOrientation returns the same Surface.ROTATION_* constant as
        // Display.getRotation, measured from the display's natural orientation.
        final int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getOrientation();
        String orijentacija;
        switch (rotation) {
            case Surface.ROTATION_0:
                orijentacija = "portrait";
                break;
            case Surface.ROTATION_90:
                orijentacija = "landscape";
                break;
            case Surface.ROTATION_180:
                orijentacija = "reverse portrait";
                break;
            // ROTATION_270, and any other value, ends up here.
            default:
                orijentacija = "reverse landscape";
        }
        return orijentacija;
    }

    /**
     * Readiness is ignored; only the two banner callbacks below act on CMSMain events.
     */
    @Override
    public void onCMSReady(boolean b) {
    }

    /**
     * Fills the overlay's banner slot. The action ID argument is not used: the banner is requested
     * for the ID in R.string.bannerId, and a null view leaves the slot as it was.
     */
    @Override
    public void bannerAvaiableForActionID(String s) {
        ViewGroup view = CMSMain.bannerViewForActionID(this, getString(R.string.bannerId));
        if (view != null) {
            RelativeLayout bannerR = (RelativeLayout) lockScreen.wrapperView.findViewById(R.id.bannerRId);
            // Clearing the slot first keeps at most one banner in it when this callback fires
            // again.
            bannerR.removeAllViews();
            bannerR.addView(view);
            bannerR.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the empty slot takes no space in the overlay's layout.
     */
    @Override
    public void bannerUnavaibleForActionID(String s) {
        View bannerR = lockScreen.wrapperView.findViewById(R.id.bannerRId);
        bannerR.setVisibility(View.GONE);
    }

    /**
     * This callback and every one after it has an empty body; they exist only to satisfy
     * CMSMain.CMSMainInterface.
     */
    @Override
    public void stickeeAvaiableForActionID(String s) {
    }

    @Override
    public void stickeeViewAvaiableForActionID(String s) {
    }

    @Override
    public void nativeAvaiableForActionID(String s) {
    }

    @Override
    public void onRewardForVideo() {
    }

    @Override
    public void fullScreenADdisplayedForActionID(String s) {
    }

    @Override
    public void fullScreenADclosedForActionID(String s) {
    }

    @Override
    public void onGetCurrentServerTime(Date date) {
    }

    @Override
    public void hideLoading() {

    }
}
