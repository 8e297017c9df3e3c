/*
 * Runs a lock-screen activity that draws falling snow over a tilt-driven parallax background with
 * AndEngine, and keeps a separate overlay view that holds a banner supplied by CMSMain. The engine
 * builds it in this order: onCreateEngineOptions sizes a camera with 1000 units on the long screen
 * side, onCreateResources loads eight flake textures and the background chosen in shared
 * preferences, onCreateScene builds eight particle systems and the background sprite, and
 * onPopulateScene groups the systems under one entity. Each onResumeGame rereads the preferences
 * and, under the engine lock, rebuilds the systems for the density setting and then swaps their
 * velocity initializers for the speed setting. Accelerometer readings shift the background, and
 * orientation changes rescale the emitter group and the sprite. A LockScreenUtils object holds the
 * overlay wrapper view that onCreate adds to the window manager; onPause paints it with a cropped
 * still of the background and onResume clears it again.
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
 * Implements IAccelerationListener so the engine delivers tilt readings to onAccelerationChanged,
 * and CMSMain.CMSMainInterface, whose callbacks sit near the end of the class; only the two banner
 * callbacks there have a body.
 */
public class CloverLockActivity extends BaseGameActivity implements IAccelerationListener,CMSMain.CMSMainInterface{
	
	private static final int MAX_FRAMES_PER_SECOND = 30;

	/**
	 * Camera size in scene units, set by onCreateEngineOptions: the longer screen side gets 1000
	 * and the other keeps the screen's aspect ratio, so a 1080 x 1920 portrait screen gives width
	 * 1000*1080/1920 = 562 (integer division) and height 1000.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	private Camera mCamera;
	
	/**
	 * Tag for the log line written when onPause cannot build or set the still background image.
	 */
	public static final String LOG_TAG ="CloverLockActivity";
	public static boolean klik = false;
	//sirina i visina displeja
	int sirina;
	int visina;
	//trenutna orijentisanost uredjaja
	String orientation;
	//pomeraj ocitan sa akcelerometra
	float pomerajY;
	/**
	 * Tilt readings after the axis swap and rounding to two decimals, written on each call to
	 * onAccelerationChanged.
	 */
	float pomerajX;
	
	//na promenu od pejzaz na portret i obrnuto ovaj element se skalira i pomera
	Entity PozadinaEmiteri;
	/**
	 * Scene built in onCreateScene; onPopulateScene attaches the emitter group to this field, not
	 * to the pScene argument it receives.
	 */
	private Scene mScene;
	
	/**
	 * Index from the optionBackground preference (default 1), used to build the asset path
	 * gfx/bg<n>.jpg for both the scene background and the onPause still.
	 */
	int pozadina;
	/**
	 * Speed and density settings kept as strings; promenaParticlaBrzina compares SnowBrzina
	 * case-insensitively with slow, normal and fast, and promenaParticlaGustina compares
	 * SnowGustina with low, normal and high. A value matching none of them leaves the particle
	 * systems as they are.
	 */
	String SnowBrzina;
	String SnowGustina;	
	int minX = -15;
	int maxX = 15;
	int minY = 2;
	int maxY = 4;
	
	//postavljanje trenutne gustine emetera
	String TrenutnaGustina;
	
	FrameLayout thisFrameLayout;
	/**
	 * Screen metrics shared across methods: refreshed by onCreateEngineOptions, onResumeGame and
	 * onConfigurationChanged, and read by onPause to size the cropped still. onCreateScene fills a
	 * local of the same name instead of this field.
	 */
	DisplayMetrics displayMetrics;
		/**
		 * Background sprite created in onCreateScene; onConfigurationChanged scales it together
		 * with PozadinaEmiteri and skips that work while either of them is still null.
		 */
		Sprite bg;
	float aspect;
	float X;
	float Y;
	/**
	 * Value of the optionParallax preference (default true) read in onResumeGame; true keeps the
	 * accelerometer on, false turns it off. Boxed, so it is null until the first onResumeGame.
	 */
	Boolean Parallax;

	float oldpomeraj = 0f;

	/**
	 * Orientation seen by the last onCreateEngineOptions call: 0 when the screen was taller than
	 * wide or square, 1 when wider. onConfigurationChanged compares each new orientation with it
	 * to choose between resetting and counter-scaling. Static, so every instance of the activity
	 * shares it.
	 */
	private static int MODE;
	
	/**
	 * Background drawn behind the scene; onAccelerationChanged feeds it offsets computed from
	 * device tilt.
	 */
	ParallaxBackground2d parallaxBackground;
    /**
     * 1100 x 1100 atlas holding the background image at its top-left corner; onCreateResources,
     * onCreateScene and onResumeGame each write the selected image to position 0,0 and reload the
     * atlas, so a new choice overwrites the old pixels in place.
     */
    private BitmapTextureAtlas BackgroundTexture;
    private ITextureRegion BgTexture;
    
    //snezne pahulje
    private ITexture mSnowParticleNajveci1;
    /**
     * Flake textures and the regions cut from them, one pair per particle system: the Najveci pair
     * uses gfx/e1.png and gfx/e2.png, Srednji e3 to e5, Najmanji e6 to e8.
     */
    private ITextureRegion mSnowParticleRegionNajveci1;
    private ITexture mSnowParticleNajveci2;
    private ITextureRegion mSnowParticleRegionNajveci2;
    private ITexture mSnowParticleSrednji1;
    private ITextureRegion mSnowParticleRegionSrednji1;
    private ITexture mSnowParticleSrednji2;
    private ITextureRegion mSnowParticleRegionSrednji2;
    private ITexture mSnowParticleSrednji3;
    private ITextureRegion mSnowParticleRegionSrednji3;
    private ITexture mSnowParticleNajmanji1;
    private ITextureRegion mSnowParticleRegionNajmanji1;
    private ITexture mSnowParticleNajmanji2;
    private ITextureRegion mSnowParticleRegionNajmanji2;
    private ITexture mSnowParticleNajmanji3;
    private ITextureRegion mSnowParticleRegionNajmanji3;
    
    //particle periodi za particle sistem
    //najmanji randze
    private float MinNajmanji1;
    /**
     * Per system, the spawn-rate range in particles per second (Min, Max) and the cap on live
     * particles (MaxBrojCestica). They reach a system only through its constructor, so
     * onCreateScene and promenaParticlaGustina set them right before building each system.
     */
    private float MaxNajmanji1;
    private int MaxBrojCesticaNajmanji1;
    private float MinNajmanji2;
    private float MaxNajmanji2;
    private int MaxBrojCesticaNajmanji2;
    private float MinNajmanji3;
    private float MaxNajmanji3;
    private int MaxBrojCesticaNajmanji3;
    //srednji randze
    private float MinSrednji1;
    private float MaxSrednji1;
    private int MaxBrojCesticaSrednji1;
    private float MinSrednji2;
    private float MaxSrednji2;
    private int MaxBrojCesticaSrednji2;
    private float MinSrednji3;
    private float MaxSrednji3;
    private int MaxBrojCesticaSrednji3;
    //najveci randze
    private float MinNajveci1;
    private float MaxNajveci1;
    private int MaxBrojCesticaNajveci1;
    private float MinNajveci2;
    private float MaxNajveci2;
    private int MaxBrojCesticaNajveci2;
    
    //particle vrste particla koje uvek postoje u sceni
    //najmanji randze
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji1;
    /**
     * Eight particle systems: three small (Najmanji), three medium (Srednji) and two large
     * (Najveci). promenaParticlaGustina replaces each with a new instance when the density
     * changes, so any reference taken earlier then points to a detached system.
     */
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji2;
    BatchedPseudoSpriteParticleSystem particleSystemNajmanji3;
    //srednji randze
    BatchedPseudoSpriteParticleSystem particleSystemSrednji1;
    BatchedPseudoSpriteParticleSystem particleSystemSrednji2;
    BatchedPseudoSpriteParticleSystem particleSystemSrednji3;
    //najveci randze
    BatchedPseudoSpriteParticleSystem particleSystemNajveci1;
    BatchedPseudoSpriteParticleSystem particleSystemNajveci2;
    
    //particle brzine snega
    //najmanji randze
    private VelocityParticleInitializer<Entity> BrzinaNajmanji1;
    /**
     * Per system, the velocity initializer currently attached, null until the first
     * promenaParticlaBrzina call; it is kept so the next speed change can remove exactly that
     * object before adding another.
     */
    private VelocityParticleInitializer<Entity> BrzinaNajmanji2;
    private VelocityParticleInitializer<Entity> BrzinaNajmanji3;
    /**
     * Presets are built once as (min x, max x, min y, max y) velocities; the slow, normal and fast
     * presets of one system differ mainly in their y range, e.g. small system 1 goes from -20..-70
     * to -50..-100 to -80..-130 while x stays -60..60.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-20.0f,-70.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-50.0f,-100.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-80.0f,-130.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-40.0f,-70.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-60.0f,-100.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-90.0f,-140.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajmanji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-30.0f,-70.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajmanji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-50.0f,-100.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajmanji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-80.0f,-130.0f);
    //srednji randze
    private VelocityParticleInitializer<Entity> BrzinaSrednji1;
    private VelocityParticleInitializer<Entity> BrzinaSrednji2;
    private VelocityParticleInitializer<Entity> BrzinaSrednji3;
    /**
     * Medium presets: slow keeps x within -60..60, while normal and fast widen it to -90..90 along
     * with larger y values.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji1Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-40.0f,-120.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji1Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-70.0f,-170.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji1Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-100.0f,-200.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji2Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-5.0f,-110.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji2Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-80.0f,-180.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji2Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-110.0f,-210.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowSrednji3Particle = new VelocityParticleInitializer<Entity>(-60.0f, 60.0f,-50.0f,-90.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalSrednji3Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-80.0f,-120.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastSrednji3Particle = new VelocityParticleInitializer<Entity>(-90.0f, 90.0f,-110.0f,-150.0f);
    //najveci randze
    private VelocityParticleInitializer<Entity> BrzinaNajveci1;
    private VelocityParticleInitializer<Entity> BrzinaNajveci2;
    /**
     * Large presets: system 1 gets x velocities between -250 and -450, system 2 between 250 and
     * 350 when slow and 350 to 450 otherwise, so the two large systems drift sideways in opposite
     * directions.
     */
    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci1Particle = new VelocityParticleInitializer<Entity>(-250.0f, -450.0f,-150.0f,-400.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci1Particle = new VelocityParticleInitializer<Entity>(-250.0f, -450.0f,-200.0f,-480.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci1Particle = new VelocityParticleInitializer<Entity>(-250.0f, -450.0f,-250.0f,-530.0f);
    private VelocityParticleInitializer<Entity> BrzinaSlowNajveci2Particle = new VelocityParticleInitializer<Entity>(250.0f, 350.0f,-300.0f,-360.0f);
    private VelocityParticleInitializer<Entity> BrzinaNormalNajveci2Particle = new VelocityParticleInitializer<Entity>(350.0f, 450.0f,-400.0f,-460.0f);
    private VelocityParticleInitializer<Entity> BrzinaFastNajveci2Particle = new VelocityParticleInitializer<Entity>(350.0f, 450.0f,-450.0f,-510.0f);
    
    float pCenterX = 0.0f;
    float pCenterY = 0.0f;
    /**
     * Last tilt reading that passed the threshold in onAccelerationChanged; the next passing
     * reading is added to it to form the parallax offset.
     */
    float pomerajXPrethodni = 0.0f;
    float pomerajYPrethodni = 0.0f;
    
    //emitteri
    RectangleParticleEmitter SnegEmiter = new RectangleParticleEmitter(500.0f, 1000.0f, 1000.0f, -100.0f);
    /**
     * Emitter rectangles are given as center x, center y, width, height; SnegEmiter and
     * SnegEmiterDesno share center (500, 1000) and width 1000 and differ only in height (-100 and
     * 200). Several systems share each emitter object.
     */
    RectangleParticleEmitter SnegEmiterDesno = new RectangleParticleEmitter(500.0f, 1000.0f, 1000.0f, 200.0f);
    RectangleParticleEmitter Proba = new RectangleParticleEmitter(500.0f, 1000.0f, 1000.0f, 200.0f);
    
    /**
     * Created in onSetContentView and used by every lifecycle method after it; its wrapperView is
     * the overlay added to the window manager and contains the banner container and the
     * lock_screen_bg view.
     */
    LockScreenUtils lockScreen ;
    EngineOptions options;
    
    /**
     * Opened with a null name at every call in this class, so all reads and the keys they use go
     * to the same preferences file.
     */
    private SharedPreferences mPrefs ;
    /**
     * Kept so onDestroy can remove the overlay view that onCreate adds through it.
     */
    WindowManager winManager;
    
  /**
   * Lets the base class set up the engine, then adds the lock-screen wrapper view as a separate
   * system-level window. lockScreen is assigned only in onSetContentView, so that method must have
   * run by the time addView is reached.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The returned options are discarded; the call refreshes sirina, visina, MODE, mCamera and
    // options from the current display.
    CloverLockActivity.this.onCreateEngineOptions(); 
		// prozor lock screena iznad ostalih prozora
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
		                                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, 
		                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
		                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
		                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
		                                PixelFormat.TRANSLUCENT);
		winManager = (WindowManager) getApplicationContext().
		                                    getSystemService(Context.WINDOW_SERVICE);
		// The activity window gets the same overlay type and flags as the wrapper view;
		// FLAG_NOT_FOCUSABLE keeps key input away from these windows and FLAG_NOT_TOUCH_MODAL lets
		// touches outside them reach the windows behind.
		this.getWindow().setAttributes(params);
		// The wrapper goes on top of other windows with the same params; onDestroy removes it
		// again through winManager, and removeView fails if the view is not attached at that
		// point.
		winManager.addView(lockScreen.wrapperView, params);
}
  
  /**
   * Builds the view tree in code: after preparing the lock-screen helper and the full-screen
   * flags, it puts the engine's RenderSurfaceView inside a FrameLayout that fills the window.
   */
  @Override
  protected void onSetContentView() {
		mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);
		lockScreen = new LockScreenUtils(this);
		// Resource-defined key, default true: when set, the status bar is hidden and the
		// navigation buttons are dimmed. onResume reapplies only the status bar part.
		if(mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {
			this.hideSystemStatusBar();
			hideSoftButton(this);
		}
		lockScreen.forCreate();
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(mEngine, this);
		thisFrameLayout = new FrameLayout(this);
		thisFrameLayout.addView(this.mRenderSurfaceView, frameLayoutLayoutParams);
		// The frame layout is kept in thisFrameLayout so onDestroy can strip its children,
		// including the render surface.
		this.setContentView(thisFrameLayout, frameLayoutLayoutParams);
  }
  
  //dims the soft buttons (low profile mode)
  public static void hideSoftButton(Activity activity){
      // SYSTEM_UI_FLAG_LOW_PROFILE exists from API 14, so the flag is applied only when SDK_INT >
      // 13; on older devices the method does nothing.
      if (Build.VERSION.SDK_INT > 13) {
          View decorView = activity.getWindow().getDecorView();
          int uiOptions = View.SYSTEM_UI_FLAG_LOW_PROFILE;
          decorView.setSystemUiVisibility(uiOptions);
      }
  }
    
	//criate options to game(size game)
	@Override
    public EngineOptions onCreateEngineOptions() {

        // Reads the real screen size and derives the camera from it; because it only writes fields
        // and builds new objects, onCreate and onConfigurationChanged call it again to refresh
        // those fields, each time creating a new Camera and EngineOptions.
        displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        sirina = displayMetrics.widthPixels;
        visina= displayMetrics.heightPixels;
        
		if (sirina>visina){//ako je sirina veca od visine znaci da je pejzaz
			CAMERA_WIDTH = 1000;
			// Landscape: width fixed at 1000 and height scaled by the screen ratio with integer
			// division, e.g. 1920 x 1080 gives 1000*1080/1920 = 562. The camera origin is at y =
			// 220, and the sensor-driven landscape orientation follows the device between both
			// landscape sides.
			CAMERA_HEIGHT = CAMERA_WIDTH*visina/sirina;
			MODE = 1;
		    mCamera = new Camera(0, 220, CAMERA_WIDTH, CAMERA_HEIGHT);
		    this.options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		    // SCREEN_ON keeps the display lit while the engine runs; the portrait branch sets the
		    // same option.
		    this.options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		    return options;

		}else{
	        CAMERA_HEIGHT = 1000;
	        // Portrait, which also covers a square screen: height fixed at 1000 and width scaled,
	        // e.g. 1080 x 1920 gives 562; the camera origin moves by 220 along x instead of y.
	        CAMERA_WIDTH = CAMERA_HEIGHT*sirina/visina ;
	        MODE =0;
		    mCamera = new Camera(220, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		    this.options = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		    this.options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		    return options;   
		}   
    }

	//load Graphics
	@Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
      
	    // Eight flake textures are read from assets with bilinear filtering on premultiplied
	    // alpha; an IOException from any of them is printed and the method carries on.
	    try {
	    	//najveci randze
	    	mSnowParticleNajveci1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e1.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    	mSnowParticleNajveci2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e2.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        //srednji randze
	    	mSnowParticleSrednji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e3.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSnowParticleSrednji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e4.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSnowParticleSrednji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e5.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        //najmanji randze
	        mSnowParticleNajmanji1 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e6.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSnowParticleNajmanji2 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e7.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        mSnowParticleNajmanji3 = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(), "gfx/e8.png",TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
	    //najveci randze
	    mSnowParticleRegionNajveci1 = TextureRegionFactory.extractFromTexture(mSnowParticleNajveci1);
	    mSnowParticleRegionNajveci2 = TextureRegionFactory.extractFromTexture(mSnowParticleNajveci2);
	    //srednji randze
	    mSnowParticleRegionSrednji1 = TextureRegionFactory.extractFromTexture(mSnowParticleSrednji1);
	    mSnowParticleRegionSrednji2 = TextureRegionFactory.extractFromTexture(mSnowParticleSrednji2);
	    mSnowParticleRegionSrednji3 = TextureRegionFactory.extractFromTexture(mSnowParticleSrednji3);	
	    //najmanji randze
	    mSnowParticleRegionNajmanji1 = TextureRegionFactory.extractFromTexture(mSnowParticleNajmanji1);
	    mSnowParticleRegionNajmanji2 = TextureRegionFactory.extractFromTexture(mSnowParticleNajmanji2);
	    mSnowParticleRegionNajmanji3 = TextureRegionFactory.extractFromTexture(mSnowParticleNajmanji3);
	    
	    //najveci randze
	    mSnowParticleNajveci1.load();
	    mSnowParticleNajveci2.load();
	    //srednji randze
	    mSnowParticleSrednji1.load();
	    mSnowParticleSrednji2.load();
	    mSnowParticleSrednji3.load();	
	    //najmanji randze
	    mSnowParticleNajmanji1.load();
	    mSnowParticleNajmanji2.load();
	    mSnowParticleNajmanji3.load();
	    
        //ucitavanje slike za pozadinu
		this.BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1100, 1100 ,TextureOptions.BILINEAR);
        // read from sharedPreferences
 		mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);
 		
 		// Default 1 applies when no background has been saved yet.
 		pozadina = mPrefs.getInt("optionBackground", 1);
        
		//ucitavanje pozadine iz assets
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg"+pozadina+".jpg",0, 0);
		this.BackgroundTexture.load();

        // The activity becomes the sensor listener from the start; onResumeGame later keeps or
        // turns off the sensor depending on the parallax preference, and onPauseGame turns it off.
        this.enableAccelerationSensor(this);
		// Signals the engine that resources are ready, after which it moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public Engine onCreateEngine(final EngineOptions pEngineOptions) {
        // Dithering is switched on in the render options before the engine is built from them; the
        // options arrive from onCreateEngineOptions.
        pEngineOptions.getRenderOptions().setDithering(true);
        return new Engine(pEngineOptions);
    }
   
    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
    	
        // FPSLogger writes the frame rate to the log at intervals while the engine runs.
        this.mEngine.registerUpdateHandler(new FPSLogger());

        this.mScene = new Scene();   
        // Background clear colour given as RGB components divided by 255 into the 0..1 range.
        this.parallaxBackground = new ParallaxBackground2d(152f/255f,212f/255f,220f/255f);
       
       
        //snezne pahulje      
        //najmanji randze
        //eitter najman1
        this.MinNajmanji1 = 5f;
        // Starting values of small system 1: 5 to 15 particles per second with at most 150 alive,
        // the same rate and cap the normal branch of promenaParticlaGustina uses, but particles
        // here live a random 3 to 12 seconds instead of a fixed 18.
        this.MaxNajmanji1 = 15f;
        this.MaxBrojCesticaNajmanji1 = 150;
    	// Each system takes its emitter, rate range, cap, flake region and the shared vertex
    	// buffer manager; no velocity initializer is added here, promenaParticlaBrzina adds one
    	// when onResumeGame runs.
    	this.particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
   	    // SRC_ALPHA, ONE is additive blending, so overlapping flakes brighten each other rather
   	    // than cover each other.
   	    this.particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
   	    // Initializers give each new particle a random lifetime (3 to 12 s), scale, starting
   	    // rotation (0 to 50 degrees) and alpha within the listed ranges.
   	    this.particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));  
   	    this.particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.7f));
   	    this.particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
   	    this.particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
			    
   	    //eitter najman2
   	    this.MinNajmanji2 = 10f;
        this.MaxNajmanji2 = 20f;
        this.MaxBrojCesticaNajmanji2 = 200;
    	// Small systems 2 and 3 use SnegEmiter while system 1 uses SnegEmiterDesno; their caps are
    	// 200 and 250.
    	this.particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
   	    this.particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
   	    this.particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));
   	    this.particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
   	    this.particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
   	    this.particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
				    
   	    //eitter najman3
   	    this.MinNajmanji3 = 15f;
        this.MaxNajmanji3 = 25f;
        this.MaxBrojCesticaNajmanji3 = 250;
    	this.particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
   	    this.particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
   	    this.particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));
   	    this.particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
   	    this.particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
   	    this.particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
   	    
   	    //srednji randze
	    //eitter srednji1
	    this.MinSrednji1 = 5f;
	    // Medium system 1 starts at 5 to 10 particles per second with a cap of 100; systems 2 and
	    // 3 start at 10 to 15 with 150.
	    this.MaxSrednji1 = 10f;
	    this.MaxBrojCesticaSrednji1 = 100;
		this.particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
	    this.particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    this.particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));
	    this.particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
	    this.particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
	    this.particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
	    // Two rotation modifiers turn each particle from 0 to 360 degrees during its first 6
	    // seconds and again from 6 to 12 seconds, covering the longest 12 s lifetime.
	    this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0.0f, 6.0f, 0, 360));
	    this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(6.0f, 12.0f, 0, 360));
			    
			    
	    //eitter srednji2
	    this.MinSrednji2 = 10f;
	    this.MaxSrednji2 = 15f;
	    this.MaxBrojCesticaSrednji2 = 150;
		this.particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
	    this.particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    this.particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));
	    this.particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.8f));
	    this.particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
	    this.particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
	    this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0.0f, 6.0f, 0, 360));
	    this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(6.0f, 12.0f, 0, 360));
			    
			    
			    
			    
	    //eitter srednji3
	    this.MinSrednji3 = 10f;
	    this.MaxSrednji3 = 15f;
	    this.MaxBrojCesticaSrednji3 = 150;
		this.particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
	    this.particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    this.particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(3.0f, 12.0f));
	    this.particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.4f, 1.0f));
	    this.particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
	    this.particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
	    this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0.0f, 6.0f, 0, 360));
	    this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(6.0f, 12.0f, 0, 360));     
			    
	  //najveci randze
	    //eitter najve1
	    this.MinNajveci1 = 1f;
	    // Large systems spawn only 1 to 2 particles per second with a cap of 20, live 1 to 6
	    // seconds and start at scale 0.5 to 2.
	    this.MaxNajveci1 = 2f;
	    this.MaxBrojCesticaNajveci1 = 20;
		this.particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
	    this.particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    this.particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(1.0f, 6.0f));
	    this.particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 2.0f));
	    this.particleSystemNajveci1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
	    this.particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
	    this.particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(0.0f, 6.0f, 0, 360));
	    this.particleSystemNajveci1.addParticleModifier(new RotationParticleModifier<Entity>(6.0f, 12.0f, 0, 360));
			    
	    //eitter najve2
	    this.MinNajveci2 = 1f;
	    this.MaxNajveci2 = 2f;
	    this.MaxBrojCesticaNajveci2 = 20;
		// Large system 2 uses SnegEmiterDesno; paired with its positive x velocity presets it
		// drifts the opposite way from system 1.
		this.particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
	    this.particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
	    this.particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(1.0f, 6.0f));
	    this.particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.5f, 2.0f));
	    this.particleSystemNajveci2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
	    this.particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
	    this.particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(0.0f, 6.0f, 0, 360));
	    this.particleSystemNajveci2.addParticleModifier(new RotationParticleModifier<Entity>(6.0f, 12.0f, 0, 360));
	    
	    // Preferences are read again after the systems exist; the density and speed strings are
	    // stored for promenaParticlaGustina and promenaParticlaBrzina, which onResumeGame calls.
	    mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);
		
 		pozadina = mPrefs.getInt("optionBackground", 1);
 		// Defaults come from string resources when the keys have never been written.
 		SnowBrzina = mPrefs.getString("optionSnowSpeed", getString(R.string.firstSnowSpeed));
        SnowGustina = mPrefs.getString("optionSnowDensity", getString(R.string.firstSnowDensity));
        
	    //namesti sliku pozadine
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        sirina = displayMetrics.widthPixels;
        visina= displayMetrics.heightPixels;
		// Writes the chosen image into the atlas at 0,0 again and keeps the returned region for
		// the sprite.
		BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg"+pozadina+".jpg",0, 0);
		BackgroundTexture.load();
 		
       
 		// The sprite sits off the origin, at (-270, -50) when the screen is taller than wide and
 		// (-50, -270) otherwise; onPause crops its still image with the same offsets sign-flipped
 		// (270, 50 and 50, 270).
 		if(visina>sirina)
 		{
 		bg = new Sprite(-270.f, -50.0f, BgTexture, this.getVertexBufferObjectManager());
 		}else{
 			bg = new Sprite(-50f, -270.0f, BgTexture, this.getVertexBufferObjectManager());
 		}
		
        // The sprite goes into the parallax background with 0.1 passed for both axes, and moves
        // with the parallax values set in onAccelerationChanged.
        this.parallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.1f,0.1f,bg));
	        
	    //set background
        this.mScene.setBackground(this.parallaxBackground);
        this.mScene.setBackgroundEnabled(true);
        
        // Call onCreateSceneCallback.
        pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
    } 

  
    
    /**
     * Groups all eight systems under one new entity so onConfigurationChanged can scale and move
     * them as a unit, then attaches it to mScene. promenaParticlaGustina detaches from and
     * attaches to this same entity, so it relies on this method having run first.
     */
    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
    	//attache eitters to scene
    	this.PozadinaEmiteri = new Entity();

        
        //eitters sneg
        //najmanji randze
    	PozadinaEmiteri.attachChild(this.particleSystemNajmanji1);
    	PozadinaEmiteri.attachChild(this.particleSystemNajmanji2);
    	PozadinaEmiteri.attachChild(this.particleSystemNajmanji3);
    	//srednji randze
    	PozadinaEmiteri.attachChild(this.particleSystemSrednji1);
    	PozadinaEmiteri.attachChild(this.particleSystemSrednji2);
    	PozadinaEmiteri.attachChild(this.particleSystemSrednji3);
    	//najveci randze
    	PozadinaEmiteri.attachChild(this.particleSystemNajveci1);
    	PozadinaEmiteri.attachChild(this.particleSystemNajveci2);
    	
    	
    	
    	mScene.attachChild(PozadinaEmiteri);
    	
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    } 
    
	/**
	 * Accuracy changes are ignored.
	 */
	@Override
    public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

    }
 
	//pomera pozadinu (paralaks) prema nagibu uredjaja
	@Override
    public void onAccelerationChanged(final AccelerationData pAccelerationData) {

		// Accuracy is set on the incoming data object before its axes are read.
		pAccelerationData.setAccuracy(1);

		// Rotation is looked up on every reading because the screen can turn while the sensor
		// runs; it decides whether the sensor axes are swapped below.
		orientation=getRotation(this);
		

		// Portrait and reverse portrait keep the sensor axes. Landscape and reverse landscape
		// swap X and Y.
		if(orientation.equalsIgnoreCase("portrait") || orientation.equalsIgnoreCase("reverse portrait"))
		{
		// Each axis is rounded to two decimals with precision, e.g. 0.126 becomes 0.13, before the
		// threshold test.
		pomerajX = precision(2,pAccelerationData.getX());
		pomerajY = precision(2,pAccelerationData.getY());
		}else{
		pomerajX = precision(2,pAccelerationData.getY());
		pomerajY = precision(2,pAccelerationData.getX());
		}
		
		// Offsets change only when both axes exceed 0.15 in magnitude, in any sign combination: x
		// = 0.3 with y = -0.2 passes, x = 0.3 with y = 0.1 does not, and the background then keeps
		// its last offset.
		if( (pomerajX >0.15 && pomerajY >0.15) ||
				(pomerajX >0.15  && pomerajY <-0.15) ||
				(pomerajX <-0.15 && pomerajY <-0.15) ||
				(pomerajX <-0.15 && pomerajY >0.15)
				)
  {		
	
	
	 // The offset is the previous passing reading plus the current one, times 17: previous x 0.2
	 // and current x 0.3 give (0.2 + 0.3) * 17 = 8.5. Only readings that pass the test become the
	 // new previous values.
	 parallaxBackground.setParallaxValue((pomerajXPrethodni + pomerajX)*17,  (pomerajYPrethodni + pomerajY)*17);
	 pomerajXPrethodni = pomerajX;
	 pomerajYPrethodni = pomerajY;
		
  }
	
	}  
	
	/**
	 * FLAG_FULLSCREEN hides the status bar for this activity window; it is applied at view setup
	 * and again on each resume when the preference allows.
	 */
	private void hideSystemStatusBar() {
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	/**
	 * Runs the platform and CMSMain resume hooks, then restores the overlay: onPause may have
	 * painted wrapperView with a still image, so its background goes back to transparent and the
	 * lock_screen_bg child is hidden.
	 */
	@Override
	public void onResume(){
	   super.onResume();
	   // The activity is passed both as context and as the CMSMain.CMSMainInterface it implements.
	   CMSMain.resume(this, this);
	   if(mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {
			this.hideSystemStatusBar();
		}
	   lockScreen.forResume(); 
	   lockScreen.wrapperView.setBackgroundColor(Color.TRANSPARENT); 
	   lockScreen.wrapperView.findViewById(R.id.lock_screen_bg).setVisibility(View.INVISIBLE);
	   // Focus is requested for the wrapper view once it has been reset.
	   lockScreen.wrapperView.requestFocus();     
	   
	};

	//活动回复动作
	@Override
	public void onResumeGame() {
		// Rereads every setting so changes saved while the activity was away take effect on
		// return.
		mPrefs = getSharedPreferences((String) null, Context.MODE_PRIVATE);
		pozadina = mPrefs.getInt("optionBackground", 1);
		SnowBrzina = mPrefs.getString("optionSnowSpeed", getString(R.string.firstSnowSpeed));
        SnowGustina = mPrefs.getString("optionSnowDensity", getString(R.string.firstSnowDensity));
        Parallax = mPrefs.getBoolean("optionParallax", true);       	   
 	   
 	   displayMetrics = new DisplayMetrics();
       WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
       wm.getDefaultDisplay().getMetrics(displayMetrics);
       sirina = displayMetrics.widthPixels;
       visina= displayMetrics.heightPixels;      
       
       // When parallax is off the sensor is turned off and the background keeps its last offset;
       // turning it back on resumes offsets from the next passing reading.
       if( Parallax== true){
           CloverLockActivity.this.enableAccelerationSensor(CloverLockActivity.this);
           
           } else {
           	 CloverLockActivity.this.disableAccelerationSensor();	//off accelerometer(save battery)
            }
   
       // The engine lock keeps the engine's threads out of the scene while its systems change.
       this.mEngine.getEngineLock().lock();
       //proveri da li je nova gustina snega i promeni particle
	    promenaParticlaGustina();
        //proveri da li je nova brzina snega i promeni particle
	    promenaParticlaBrzina();
       // Density must run before speed: a density change builds new systems with no velocity
       // initializer, and the speed step that follows gives one to whichever systems are current.
       // Both steps run while the engine lock is held, and the unlock follows them.
       this.mEngine.getEngineLock().unlock();
	    
        // After the base resume, the background image is written into the atlas again and
        // reloaded, so a new optionBackground choice replaces the old image in place.
        super.onResumeGame();    
        BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/bg"+pozadina+".jpg",0, 0);
		this.BackgroundTexture.load();  
   }
	
	
	
	
	
	
	
	
	/**
	 * Calls the engine with this activity as context and returns the engine's result; the callers
	 * here ignore that result.
	 */
	@Override
	protected boolean disableAccelerationSensor() {
		return this.mEngine.disableAccelerationSensor(this);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)

	private static void setBackground(View view, Drawable backgroundDrawable) 
	{
	  // In case you target lower APIs. 
	  if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) 

	  { 
	    view.setBackgroundDrawable(backgroundDrawable); 
	  } 
	  else 
	  { 
	    view.setBackground(backgroundDrawable); 
	  } 

	}
	
	//活动暂停动作
	@Override
	public void onPauseGame() {	
    	
		// The sensor is turned off after the base pause so no tilt readings arrive while the game
		// is paused; onResumeGame turns it back on only when parallax is enabled.
		super.onPauseGame();      
        CloverLockActivity.this.disableAccelerationSensor();
       
	}
	

	   /**
	    * Pauses the lock-screen helper, the activity and CMSMain; then, unless the helper reports
	    * that the screen should unlock, decodes the selected background from assets, crops it to
	    * the camera's proportions and sets it as the wrapper view's background. onResume clears
	    * that background again.
	    */
	   @Override
	   public void onPause() {
	    	lockScreen.forPause();   
	      super.onPause();
	      CMSMain.pause(this);  
	      if(!lockScreen.shouldUnlockScreen) {
	      	// Read from mPrefs directly, not from pozadina, so the saved choice is used even if it
	      	// changed since the last resume.
	      	int selectedBg = mPrefs.getInt("optionBackground", 1);
	      	try {
	      		InputStream is = getAssets().open("gfx/bg"+selectedBg+".jpg");
	      		Bitmap wholeBgImage = BitmapFactory.decodeStream(is);
	      		is.close();
	      		// These locals shadow the fields of the same name and come from the displayMetrics
	      		// field as last refreshed.
	      		int sirina = displayMetrics.widthPixels;
	      		int visina= displayMetrics.heightPixels;
	      		int newWidth;
	      		int newHeight;
	      		int offsetX;
	      		int offsetY;
	      		// Same sizing rule as onCreateEngineOptions: the long side is 1000 and the other
	      		// follows the screen ratio. For a 1080 x 1920 portrait screen the crop is 562 wide
	      		// and 1000 tall, starting at x 270, y 50 of the image.
	      		if(sirina>visina){
	      			newWidth = 1000;
	      			newHeight = newWidth*visina/sirina;
	      			offsetX = 50;
	      			offsetY = 270;
	      		}else{
	      			newHeight = 1000;
	      			newWidth = newHeight*sirina/visina;
	      			offsetX = 270;
	      			offsetY = 50;
	      		}
	      		
	      		// createBitmap throws when the crop rectangle leaves the image, and an unreadable
	      		// asset decodes to null, which also makes the crop throw; either way the catch
	      		// below only logs and the wrapper keeps its previous background.
	      		Bitmap croppedBgImage = Bitmap.createBitmap(wholeBgImage, offsetX , offsetY , newWidth, newHeight);
	      		BitmapDrawable bd = new BitmapDrawable(croppedBgImage);
	      		// Goes through the version-aware helper above.
	      		setBackground(lockScreen.wrapperView, bd);
	      		} catch (Exception e) {
	      			Log.i(LOG_TAG, "Pri postavljanju pozadine neki exception");
	      		}
	      }
	  }
	    
	    /**
	     * Releases in reverse of setup: the helper first, then the overlay view added in onCreate,
	     * then the frame layout's children; System.gc only requests a collection.
	     */
	    @Override
	    public void onDestroy() {
	    	lockScreen.forDestroy();
	    	winManager.removeView(lockScreen.wrapperView);
	    	thisFrameLayout.removeAllViews();
	    	System.gc();
	        super.onDestroy();
	    }
	       
	
	//rotacija zbog orijentacije
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	    // When the new orientation matches MODE, the emitter group and background sprite return to
	    // scale 1 with the group at the origin; when it is the opposite one, both are scaled
	    // non-uniformly and the group is shifted. In the scaling cases the screen metrics are
	    // reread as well.
	    super.onConfigurationChanged(newConfig);


	    //portret
	    if (MODE == 0){

	        // Back to the portrait the engine started in: engine options are rebuilt from the
	        // current display (MODE stays 0) and all transforms reset.
	        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	        	this.onCreateEngineOptions();
	        // Both entities are null until onCreateScene and onPopulateScene have run; until then
	        // only the options call above has any effect.
	        if(PozadinaEmiteri!=null&&bg!=null){

			//для ровного задника и для эмитеров
			PozadinaEmiteri.setScale(1.0f);
			PozadinaEmiteri.setPosition(0.0f,0.0f);
			bg.setScale(1.0f);
    		// Metrics are reread so that onPause crops its still for the current orientation.
    		displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            sirina = displayMetrics.widthPixels;
            visina= displayMetrics.heightPixels;

	        	}
	        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	        	
	        if(PozadinaEmiteri!=null&&bg!=null){

			//для перевернутых значений
			PozadinaEmiteri.setScaleY(1.79f);
			// Portrait start turned landscape: Y is stretched by 1.79 and X squeezed by 0.56, near
			// reciprocals (1.79 * 0.56 ≈ 1.0), and the group moves to (220, -340); the sprite gets
			// the same scales but keeps its position.
			PozadinaEmiteri.setScaleX(0.56f);
			PozadinaEmiteri.setPosition(220.0f,-340.0f);
			bg.setScaleY(1.79f);
			bg.setScaleX(0.56f);
    		displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            sirina = displayMetrics.widthPixels;
            visina= displayMetrics.heightPixels;
	        	}
	        
	        
	        }

	      //PEJZAZ
	    } else if (MODE == 1){

	        // Landscape start turned portrait: the mirror case, with X stretched by 1.79, Y
	        // squeezed by 0.56 and the group moved to (-400, 220).
	        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
	        	
	        	
		    if(PozadinaEmiteri!=null&&bg!=null){

				//для перевернутых значений
				PozadinaEmiteri.setScaleY(0.56f);
				PozadinaEmiteri.setScaleX(1.79f);
				PozadinaEmiteri.setPosition(-400.0f,220.0f);
				bg.setScaleY(0.56f);
				bg.setScaleX(1.79f);
	    		displayMetrics = new DisplayMetrics();
	            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	            wm.getDefaultDisplay().getMetrics(displayMetrics);
	            sirina = displayMetrics.widthPixels;
	            visina= displayMetrics.heightPixels;
		        	}
		        
	        

	        	
	        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
	        	// Back to the landscape the engine started in: options rebuilt (MODE stays 1) and
	        	// transforms reset as in the portrait case.
	        	this.onCreateEngineOptions();
	        if(PozadinaEmiteri!=null&&bg!=null){

			//для ровного задника и для эмитеров
	        PozadinaEmiteri.setScale(1.0f);
			PozadinaEmiteri.setPosition(0.0f,0.0f);
			bg.setScale(1.0f);
    		displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            sirina = displayMetrics.widthPixels;
            visina= displayMetrics.heightPixels;
	        	}
	        }

	    }

	}
	

	
		/**
		 * Rounds through a BigDecimal built from the float's decimal string, so the digits shown
		 * are the ones rounded: with ROUND_HALF_DOWN, 0.125 becomes 0.12 and 0.126 becomes 0.13. d
		 * is unboxed, so null throws NullPointerException; the result is converted back to float.
		 */
		public static Float precision(int decimalPlace, Float d) {
	    BigDecimal bd = new BigDecimal(Float.toString(d));
	    bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
	    return bd.floatValue();
	}

	
	 /**
	  * Maps Display rotation 0-3 to a name and also stores it in orientation. Rotation 3 and any
	  * other value count as reverse landscape. Callers in this class test only for "portrait" and
	  * "reverse portrait".
	  */
	 public String getRotation(Context context){  
	     final int rotation = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();  
	     switch (rotation){
	     case 0: orientation = "portrait"; 
	     return "portrait";   
	     case 1: orientation = "landscape"; return "landscape";
	     case 2: orientation = "reverse portrait";  return "reverse portrait";    
	     default: orientation = "reverse landscape"; return "reverse landscape";
	     }   
	 }  	
	
	 
/**
 * Empty, as are the other callbacks below without a body; they exist because the implemented
 * interface declares them.
 */
@Override
public void onCMSReady(boolean sucsses) {
	
}

/**
 * Ignores actionId and always asks CMSMain for the banner tied to R.string.bannerId; when one
 * comes back it replaces whatever the bannerRId container of the wrapper view holds and makes the
 * container visible. A null banner leaves the container as it was.
 */
@Override
public void bannerAvaiableForActionID(String actionId) {
	ViewGroup banner = CMSMain.bannerViewForActionID(this, getString(R.string.bannerId));
	if (banner != null){
		RelativeLayout bannerR = (RelativeLayout) lockScreen.wrapperView.findViewById(R.id.bannerRId);
	    bannerR.removeAllViews();
		bannerR.addView(banner);
   	 bannerR.setVisibility(View.VISIBLE);
	}
	
}


@Override
public void stickeeAvaiableForActionID(String actionId) {
	
}

@Override
public void stickeeViewAvaiableForActionID(String actionId) {
	
}

@Override
public void nativeAvaiableForActionID(String actionId) {
	
}

/**
 * Empty and without a call to super, so the Back key does nothing here instead of finishing the
 * activity.
 */
@Override
public void onBackPressed() {
	 
}
 
@Override
public void hideLoading() {
}
/**
 * GONE hides the banner container and also frees its layout space; bannerAvaiableForActionID shows
 * it again.
 */
@Override
public void bannerUnavaibleForActionID(String actionId) {
	lockScreen.wrapperView.findViewById(R.id.bannerRId).setVisibility(View.GONE);
}
@Override
public void fullScreenADdisplayedForActionID(String actionId) {
	
}
@Override
public void fullScreenADclosedForActionID(String actionId) {
	
}
@Override
public void onRewardForVideo() {
	
}
@Override
public void onGetCurrentServerTime(Date currentTime) {
	
}

// promena brzine particla prema podesavanju
void promenaParticlaBrzina(){
	
	
	// For each system, the initializer stored in its Brzina field is removed (on the first call
	// that field is still null), the preset for the chosen speed is stored and then added. This
	// runs on every onResumeGame even when the setting is unchanged, and removing before adding
	// keeps each system at one velocity initializer. Particles already in flight keep their
	// velocity; only newly spawned ones get the preset.
	if(SnowBrzina.equalsIgnoreCase("slow")){
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
        this.BrzinaNajmanji1 = this.BrzinaSlowNajmanji1Particle;
		this.particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);
        
        //menjam bzinu neviden emiter najmanji randze
        this.particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
        this.BrzinaNajmanji2 = this.BrzinaSlowNajmanji2Particle;
		this.particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
        this.BrzinaNajmanji3 = this.BrzinaSlowNajmanji3Particle;
		this.particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
        this.BrzinaSrednji1 = this.BrzinaSlowSrednji1Particle;
		this.particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);
		
		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
        this.BrzinaSrednji2 = this.BrzinaSlowSrednji2Particle;
		this.particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
        this.BrzinaSrednji3 = this.BrzinaSlowSrednji3Particle;
		this.particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
        this.BrzinaNajveci1 = this.BrzinaSlowNajveci1Particle;
		this.particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
        this.BrzinaNajveci2 = this.BrzinaSlowNajveci2Particle;
		this.particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);
        

	}else if(SnowBrzina.equalsIgnoreCase("normal")){
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
        // Normal presets, with the same remove, store, add order for each of the eight systems.
        this.BrzinaNajmanji1 = this.BrzinaNormalNajmanji1Particle;
		this.particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);
        
        //menjam bzinu neviden emiter najmanji randze
        this.particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
        this.BrzinaNajmanji2 = this.BrzinaNormalNajmanji2Particle;
		this.particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
        this.BrzinaNajmanji3 = this.BrzinaNormalNajmanji3Particle;
		this.particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
        this.BrzinaSrednji1 = this.BrzinaNormalSrednji1Particle;
		this.particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);
		
		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
        this.BrzinaSrednji2 = this.BrzinaNormalSrednji2Particle;
		this.particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
        this.BrzinaSrednji3 = this.BrzinaNormalSrednji3Particle;
		this.particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
        this.BrzinaNajveci1 = this.BrzinaNormalNajveci1Particle;
		this.particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
        this.BrzinaNajveci2 = this.BrzinaNormalNajveci2Particle;
		this.particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);
        
	}else if(SnowBrzina.equalsIgnoreCase("fast")){
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji1.removeParticleInitializer(this.BrzinaNajmanji1);
        // Fast presets. A speed string matching none of the three branches leaves every system's
        // velocity as it was.
        this.BrzinaNajmanji1 = this.BrzinaFastNajmanji1Particle;
		this.particleSystemNajmanji1.addParticleInitializer(this.BrzinaNajmanji1);
        
        //menjam bzinu neviden emiter najmanji randze
        this.particleSystemNajmanji2.removeParticleInitializer(this.BrzinaNajmanji2);
        this.BrzinaNajmanji2 = this.BrzinaFastNajmanji2Particle;
		this.particleSystemNajmanji2.addParticleInitializer(this.BrzinaNajmanji2);
		
		//menjam brzinu neviden emiter najmanji randze
        this.particleSystemNajmanji3.removeParticleInitializer(this.BrzinaNajmanji3);
        this.BrzinaNajmanji3 = this.BrzinaFastNajmanji3Particle;
		this.particleSystemNajmanji3.addParticleInitializer(this.BrzinaNajmanji3);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji1.removeParticleInitializer(this.BrzinaSrednji1);
        this.BrzinaSrednji1 = this.BrzinaFastSrednji1Particle;
		this.particleSystemSrednji1.addParticleInitializer(this.BrzinaSrednji1);
		
		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji2.removeParticleInitializer(this.BrzinaSrednji2);
        this.BrzinaSrednji2 = this.BrzinaFastSrednji2Particle;
		this.particleSystemSrednji2.addParticleInitializer(this.BrzinaSrednji2);

		//menjam brzinu neviden emiter srednji randze
        this.particleSystemSrednji3.removeParticleInitializer(this.BrzinaSrednji3);
        this.BrzinaSrednji3 = this.BrzinaFastSrednji3Particle;
		this.particleSystemSrednji3.addParticleInitializer(this.BrzinaSrednji3);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci1.removeParticleInitializer(this.BrzinaNajveci1);
        this.BrzinaNajveci1 = this.BrzinaFastNajveci1Particle;
		this.particleSystemNajveci1.addParticleInitializer(this.BrzinaNajveci1);
		
		//menjam brzinu neviden emiter najveci randze
        this.particleSystemNajveci2.removeParticleInitializer(this.BrzinaNajveci2);
        this.BrzinaNajveci2 = this.BrzinaFastNajveci2Particle;
		this.particleSystemNajveci2.addParticleInitializer(this.BrzinaNajveci2);
        
	}
	
}

// promena gustine particla prema podesavanju
void promenaParticlaGustina(){
	// Rebuilds only when the density differs from the last one applied; TrenutnaGustina starts
	// null, so the first call from onResumeGame always rebuilds, and later resumes with the same
	// setting skip it. This compare is case-sensitive, while the branch tests below are not.
	if(!SnowGustina.equals(TrenutnaGustina)){
    	// Recorded before the branches, so an unrecognised value is remembered too and is not
    	// tried again until the setting changes.
    	TrenutnaGustina = SnowGustina;
    	
    	
      	// Every branch replaces all eight systems the same way: detach the old one from
      	// PozadinaEmiteri, set the new rate range and cap, build a new system with the same flake
      	// region, add blend, initializers and modifiers, then attach it. A detached system stops
      	// drawing, so its live flakes disappear, and the new one has no velocity initializer until
      	// promenaParticlaBrzina runs next. At low density the small systems spawn 2 to 6 or 3 to 6
      	// per second with 60 alive, each living a fixed 18 s.
      	if (SnowGustina.equalsIgnoreCase("low")){
  	        
    		//menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji1);
  	        this.MinNajmanji1 = 2f;
  	        this.MaxNajmanji1 = 6f;
  	        this.MaxBrojCesticaNajmanji1 = 60;
  	        this.particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.5f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji1);
  	      
  	        //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji2);
  	        this.MinNajmanji2 = 3f;
  	        this.MaxNajmanji2 = 6f;
  	        this.MaxBrojCesticaNajmanji2 = 60;
  	        this.particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.6f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji2);
  	        
  	        
  	      //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji3);
  	        this.MinNajmanji3 = 3f;
  	        this.MaxNajmanji3 = 6f;
  	        this.MaxBrojCesticaNajmanji3 = 60;
  	        this.particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji3);
  	 
  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji1);
  	        // Medium systems at low density spawn 1 to 2 (or 0 to 2) per second with a cap of 20,
  	        // and rotate in two 9-second windows, 0 to 9 and 9 to 18 s, matching the 18 s
  	        // lifetime.
  	        this.MinSrednji1 = 1f;
  	        this.MaxSrednji1 = 2f;
  	        this.MaxBrojCesticaSrednji1 = 20;
  	        this.particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji1);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji2);
  	        this.MinSrednji2 = 0f;
  	        this.MaxSrednji2 = 2f;
  	        this.MaxBrojCesticaSrednji2 = 20;
  	        this.particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji2);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji3);
  	        this.MinSrednji3 = 0f;
  	        this.MaxSrednji3 = 2f;
  	        this.MaxBrojCesticaSrednji3 = 20;
  	        this.particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji3);
  	        
  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci1);
  	        // Large systems at low density get only expire and scale initializers, a fixed 12 s
  	        // lifetime and caps of 10 and 5.
  	        this.MinNajveci1 = 0f;
  	        this.MaxNajveci1 = 1f;
  	        this.MaxBrojCesticaNajveci1 = 10;
  	        this.particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci1);

  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci2);
  	        this.MinNajveci2 = 1f;
  	        this.MaxNajveci2 = 2f;
  	        this.MaxBrojCesticaNajveci2 = 5;
  	        this.particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci2);
  	        
  	        
  	    }else if (SnowGustina.equalsIgnoreCase("normal")){
  	        
  	        //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji1);
  	        // Normal density: the small systems return to the rates and caps onCreateScene uses
  	        // (5-15 with 150, 10-20 with 200, 15-25 with 250), but with the fixed 18 s lifetime.
  	        this.MinNajmanji1 = 5f;
  	        this.MaxNajmanji1 = 15f;
  	        this.MaxBrojCesticaNajmanji1 = 150;
  	        this.particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.5f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji1);
  	      
  	        //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji2);
  	        this.MinNajmanji2 = 10f;
  	        this.MaxNajmanji2 = 20f;
  	        this.MaxBrojCesticaNajmanji2 = 200;
  	        this.particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.6f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji2);
  	        
  	        
  	      //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji3);
  	        this.MinNajmanji3 = 15f;
  	        this.MaxNajmanji3 = 25f;
  	        this.MaxBrojCesticaNajmanji3 = 250;
  	        this.particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji3);
  	 
  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji1);
  	        // Medium systems at normal density spawn 1 to 2 per second with 30 alive, fewer than
  	        // the starting values set in onCreateScene.
  	        this.MinSrednji1 = 1f;
  	        this.MaxSrednji1 = 2f;
  	        this.MaxBrojCesticaSrednji1 = 30;
  	        this.particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji1);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji2);
  	        this.MinSrednji2 = 1f;
  	        this.MaxSrednji2 = 2f;
  	        this.MaxBrojCesticaSrednji2 = 30;
  	        this.particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji2);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji3);
  	        this.MinSrednji3 = 1f;
  	        this.MaxSrednji3 = 2f;
  	        this.MaxBrojCesticaSrednji3 = 30;
  	        this.particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji3);
  	        
  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci1);
  	        // At this density large system 1 gets an alpha initializer and system 2 does not; both
  	        // are capped at 10.
  	        this.MinNajveci1 = 0f;
  	        this.MaxNajveci1 = 1f;
  	        this.MaxBrojCesticaNajveci1 = 10;
  	        this.particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	        this.particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci1);

  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci2);
  	        this.MinNajveci2 = 0f;
  	        this.MaxNajveci2 = 1f;
  	        this.MaxBrojCesticaNajveci2 = 10;
  	        this.particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiterDesno,MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci2);
  	        
  	    }else if (SnowGustina.equalsIgnoreCase("high")){

  	        
  	        //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji1);
  	        // High density: small system 1 moves to SnegEmiter, and the small caps rise to 250,
  	        // 300 and 350.
  	        this.MinNajmanji1 = 10f;
  	        this.MaxNajmanji1 = 20f;
  	        this.MaxBrojCesticaNajmanji1 = 250;
  	        this.particleSystemNajmanji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji1, MaxNajmanji1, MaxBrojCesticaNajmanji1, this.mSnowParticleRegionNajmanji1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.5f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji1);
  	      
  	        //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji2);
  	        this.MinNajmanji2 = 15f;
  	        this.MaxNajmanji2 = 25f;
  	        this.MaxBrojCesticaNajmanji2 = 300;
  	        this.particleSystemNajmanji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji2, MaxNajmanji2, MaxBrojCesticaNajmanji2, this.mSnowParticleRegionNajmanji2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 0.6f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji2);
  	        
  	        
  	      //menjam emiter najmanji randze
    		PozadinaEmiteri.detachChild(particleSystemNajmanji3);
  	        this.MinNajmanji3 = 20f;
  	        this.MaxNajmanji3 = 30f;
  	        this.MaxBrojCesticaNajmanji3 = 350;
  	        this.particleSystemNajmanji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajmanji3, MaxNajmanji3, MaxBrojCesticaNajmanji3, this.mSnowParticleRegionNajmanji3, this.getVertexBufferObjectManager());
  	        this.particleSystemNajmanji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajmanji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemNajmanji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.5f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajmanji3);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji1);
  	        // Medium systems at high density spawn 2 to 5 per second with a cap of 80; system 2
  	        // also moves to SnegEmiter.
  	        this.MinSrednji1 = 2f;
  	        this.MaxSrednji1 = 5f;
  	        this.MaxBrojCesticaSrednji1 = 80;
  	        this.particleSystemSrednji1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji1, MaxSrednji1, MaxBrojCesticaSrednji1, this.mSnowParticleRegionSrednji1, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji1.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji1.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji1.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji1);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji2);
  	        this.MinSrednji2 = 2f;
  	        this.MaxSrednji2 = 5f;
  	        this.MaxBrojCesticaSrednji2 = 80;
  	        this.particleSystemSrednji2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji2, MaxSrednji2, MaxBrojCesticaSrednji2, this.mSnowParticleRegionSrednji2, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji2.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji2.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji2.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji2);

  	        //menjam emiter srednji randze
    		PozadinaEmiteri.detachChild(particleSystemSrednji3);
  	        this.MinSrednji3 = 2f;
  	        this.MaxSrednji3 = 5f;
  	        this.MaxBrojCesticaSrednji3 = 80;
  	        this.particleSystemSrednji3 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinSrednji3, MaxSrednji3, MaxBrojCesticaSrednji3, this.mSnowParticleRegionSrednji3, this.getVertexBufferObjectManager());
  	        this.particleSystemSrednji3.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemSrednji3.addParticleInitializer(new ExpireParticleInitializer<Entity>(18.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 0.5f));
  	        this.particleSystemSrednji3.addParticleInitializer(new RotationParticleInitializer<Entity>(0.0f, 50.0f));
  	        this.particleSystemSrednji3.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.75f, 1.0f));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(0.0f,9.0f,0,360));
  	        this.particleSystemSrednji3.addParticleModifier(new RotationParticleModifier<Entity>(9.0f,18.0f,0,360));
  	        PozadinaEmiteri.attachChild(particleSystemSrednji3);
  	        
  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci1);
  	        // Large systems at high density are capped at 20 each and both use SnegEmiter, so at
  	        // this density none of the eight systems uses SnegEmiterDesno.
  	        this.MinNajveci1 = 0f;
  	        this.MaxNajveci1 = 2f;
  	        this.MaxBrojCesticaNajveci1 = 20;
  	        this.particleSystemNajveci1 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajveci1, MaxNajveci1, MaxBrojCesticaNajveci1, this.mSnowParticleRegionNajveci1, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci1.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci1.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	        this.particleSystemNajveci1.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci1);

  	      //menjam emiter najveci randze
  		  PozadinaEmiteri.detachChild(particleSystemNajveci2);
  	        this.MinNajveci2 = 1f;
  	        this.MaxNajveci2 = 2f;
  	        this.MaxBrojCesticaNajveci2 = 20;
  	        this.particleSystemNajveci2 = new BatchedPseudoSpriteParticleSystem(SnegEmiter,MinNajveci2, MaxNajveci2, MaxBrojCesticaNajveci2, this.mSnowParticleRegionNajveci2, this.getVertexBufferObjectManager());
  	        this.particleSystemNajveci2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
  	        this.particleSystemNajveci2.addParticleInitializer(new ExpireParticleInitializer<Entity>(12.0f));
  	        this.particleSystemNajveci2.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.2f, 1.0f));
  	      particleSystemNajveci2.addParticleInitializer(new AlphaParticleInitializer<Entity>(0.9f, 1.0f));
  	        PozadinaEmiteri.attachChild(particleSystemNajveci2);
  	        
  	        
  	    }
	}
  
}

}
