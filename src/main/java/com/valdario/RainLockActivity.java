/*
 * Runs an animated rain scene on an AndEngine surface inside an activity that also adds a
 * full-screen overlay window from LockScreenUtils. Startup follows the engine's callback order:
 * engine options from the display size, textures, a scene of layered particle systems over a
 * parallax background, then one entity holding every particle system. Each time the game resumes,
 * four preference strings rebuild the rain, circle and sliding-drop systems (density) and swap
 * their velocity initializers (speed) under the engine lock. On pause the overlay gets a still
 * crop of the same background image, and onResume makes it transparent again; rotation away from
 * the orientation seen at setup is handled by rescaling the emitter entity and background sprite.
 * Ad banner callbacks place or hide a banner inside the overlay.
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
import java.util.Random;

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
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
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

public class RainLockActivity extends BaseGameActivity implements CMSMain.CMSMainInterface  {
	/**
	 * Tag for the single Log call in onPause.
	 */
	public static final String LOG_TAG = "RainLockActivity";




	private static final int MAX_FRAMES_PER_SECOND = 30;

	/**
	 * Static, so it is shared by every instance in the process; onCreateEngineOptions sets it from
	 * the display at that moment (1 when width is greater than height, else 0), and
	 * onConfigurationChanged compares later orientations against it.
	 */
	private static int MODE = 0; // 0 - portret, 1 - landscape


	ParallaxBackground2d parallaxBackground;

	// Pomeraj kad se pozadina slika
	float pomerajX;
	float pomerajY;

	/**
	 * Display width and height in pixels, re-read from DisplayMetrics in several methods;
	 * onCreateEngineOptions and onCreateScene compare them to choose an orientation.
	 */
	int sirina;
	int visina;

	int pomeraj;
	float oldpomeraj = 0;

	// Pomeraj za vreme pomeranja prsta
	float pomerajXPrethodni = 0;
	float pomerajYPrethodni = 0;

	float pomX = 0;
	float pomY = 0;

	float x[] = new float[10];
	float y[] = new float[10];

	/**
	 * Built in onCreateEngineOptions with an offset of 220 scene units on the short axis and
	 * handed to the engine through the EngineOptions.
	 */
	private Camera mCamera;

	private Scene mScene;


	/**
	 * Whole-texture region of the circle image gfx/e10.png used by particlesystemMaliKrugovi.
	 */
	private ITextureRegion mKrugMaliRegion;
	private ITexture mKrugMali;

	// BackgroundTextures
	private BitmapTextureAtlas BackgroundTexture;
	/**
	 * Region for the selected background image, placed at (0, 0) of BackgroundTexture; the bg
	 * sprite draws it.
	 */
	private ITextureRegion BgTexture;

	// RainParticles
	private ITexture mRainParticle1;
	private ITexture mRainParticle2;
	private ITexture mRainParticle3;

	/**
	 * Whole-texture regions for the three rain layers, from gfx/e1.png to gfx/e3.png in order of
	 * layer.
	 */
	private ITextureRegion mRainParticleRegion1;
	private ITextureRegion mRainParticleRegion2;
	private ITextureRegion mRainParticleRegion3;


	// RainDropKlizi
	private ITexture mRainDropParticle4, mRainDropParticle5, mRainDropParticle6;
	/**
	 * Regions for the three sliding-drop systems (gfx/e4.png to gfx/e6.png).
	 */
	private ITextureRegion mRainDropParticleRegion4, mRainDropParticleRegion5, mRainDropParticleRegion6;



	// RainDropStatici
	private ITexture mRainDropParticle7, mRainDropParticle8, mRainDropParticle9;
	/**
	 * Regions for the three static-drop systems (gfx/e7.png to gfx/e9.png).
	 */
	private ITextureRegion mRainDropParticleRegion7, mRainDropParticleRegion8, mRainDropParticleRegion9;


	/**
	 * Spawn rate range, in particles per second, for the smallest rain layer; with
	 * MaxBrojCesticaNajmanji it goes to the system constructor, and promenaParticlaRainDensity
	 * overwrites all three before each rebuild.
	 */
	private float MinNajmanjiRain = 45;
	private float MaxNajmanjiRain = 50;



	/**
	 * Rate range for the middle rain layer, rewritten by promenaParticlaRainDensity in the same
	 * way.
	 */
	private float MinSrednjiRain = 20;
	private float MaxSrednjiRain = 30;



	/**
	 * Rate range for the largest rain layer; the density method's normal level sets 5–10 instead
	 * of these starting values.
	 */
	private float MinNajveciRain = 10;
	private float MaxNajveciRain = 20;



	//broj krugovi u sekundi
	private float MinBrojKrugovi = 20;
	/**
	 * Circle spawn rate range per second, used in onCreateScene and rewritten for each density
	 * level.
	 */
	private float MaxBrojKrugovi = 30;



	// RainDropKlizi broj u sekundi
	private float MinRainDrops4 = 2;
	/**
	 * Sliding-drop rate ranges; onCreateScene passes the same numbers as literals, while
	 * promenaParticlaRainDropsDensity writes and reads these fields.
	 */
	private float MaxRainDrops4 = 4;

	private float MinRainDrops5 = 2;
	private float MaxRainDrops5 = 3;

	private float MinRainDrops6 = 1;
	private float MaxRainDrops6 = 3;

	/**
	 * Caps on live particles per rain layer. With a 2 s life, 45–50 spawns per second keep roughly
	 * 90–100 particles alive, well under 600, so at this level the rate decides the count.
	 */
	private int MaxBrojCesticaNajmanji = 600;
	private int MaxBrojCesticaSrednji = 400;
	private int MaxBrojCesticaNajveci = 200;

	/**
	 * Caps on live sliding drops. With a 6 s life, 2–4 spawns per second would want 12–24 alive,
	 * so the cap of 12 can be what limits the count.
	 */
	private int MaxBrojCesticaRainDrops4 = 12;
	private int MaxBrojCesticaRainDrops5 = 12;
	private int MaxBrojCesticaRainDrops6 = 12;

	/**
	 * Cap on live circles; 20–30 per second with a 2 s life wants 40–60 alive, which reaches this
	 * cap at the top of the range.
	 */
	private int MaxKrugoviNaSceni = 60;


	/**
	 * Velocity initializer currently attached to each rain layer, kept so promenaParticlaRainSpeed
	 * can remove it before adding the new choice.
	 */
	private VelocityParticleInitializer<Entity> MediumBrzinaRain, SmallBrzinaRain, LargeBrzinaRain;

	/**
	 * Same bookkeeping for the three sliding-drop systems, used by promenaParticlaRainDropsSpeed.
	 */
	private VelocityParticleInitializer<Entity> MediumBrzinaRainDrops, SmallBrzinaRainDrops, LargeBrzinaRainDrops;

	boolean SecondTime = false;

	/**
	 * Presets take (min x speed, max x speed, min y speed, max y speed); every preset has zero
	 * horizontal speed, and y speed grows with layer size, e.g. slow gives 300–350, 600–700 and
	 * 1400–1500 for the smallest, middle and largest layer.
	 */
	private VelocityParticleInitializer<Entity> BrzinaSlowNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 300, 350);
	private VelocityParticleInitializer<Entity> BrzinaMediumNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 400, 450);
	private VelocityParticleInitializer<Entity> BrzinaFastNajmanjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 500, 550);


	private VelocityParticleInitializer<Entity> BrzinaSlowSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 600, 700);
	private VelocityParticleInitializer<Entity> BrzinaMediumSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 800, 900);
	private VelocityParticleInitializer<Entity> BrzinaFastSrednjiRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 1000, 1100);


	private VelocityParticleInitializer<Entity> BrzinaSlowNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 1400, 1500);
	private VelocityParticleInitializer<Entity> BrzinaMediumNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 1600, 1700);
	private VelocityParticleInitializer<Entity> BrzinaFastNajveciRainParticle = new VelocityParticleInitializer<Entity>(0, 0, 1800, 1900);




	// RainDropKlizi Speed
	private VelocityParticleInitializer<Entity> BrzinaSlowRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 15, 30);
	/**
	 * Sliding-drop presets are far slower than rain presets (15–30 slow for drop 4 against 300 and
	 * more for rain), and ranges overlap across types: drop 4 fast and drop 5 normal are both
	 * 90–120.
	 */
	private VelocityParticleInitializer<Entity> BrzinaMediumRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 40, 80);
	private VelocityParticleInitializer<Entity> BrzinaFastRainDrops4Particle = new VelocityParticleInitializer<Entity>(0, 0, 90, 120);


	private VelocityParticleInitializer<Entity> BrzinaSlowRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 45, 60);
	private VelocityParticleInitializer<Entity> BrzinaMediumRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 90, 120);
	private VelocityParticleInitializer<Entity> BrzinaFastRainDrops5Particle = new VelocityParticleInitializer<Entity>(0, 0, 140, 170);



	private VelocityParticleInitializer<Entity> BrzinaSlowRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 5, 8);
	private VelocityParticleInitializer<Entity> BrzinaMediumRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 10, 35);
	private VelocityParticleInitializer<Entity> BrzinaFastRainDrops6Particle = new VelocityParticleInitializer<Entity>(0, 0, 40, 80);





	// Emitter kise
	RectangleParticleEmitter RainEmiter = new RectangleParticleEmitter(500, -350, 1000, -320);

	// Emiter kapljica koje klize
	RectangleParticleEmitter RainDropEmiter = new RectangleParticleEmitter(500, -50, 1000, -20);


	// Emiter statickih kapljica
	RectangleParticleEmitter RainDropEmiterStatic = new RectangleParticleEmitter(500, 500, 1000, 1000);

	/**
	 * Emitters take (centre x, centre y, width, height). RainEmiter spans x 0–1000 and y −365 to
	 * −335, outside the camera's vertical range, which starts at 0 in portrait and 220 in
	 * landscape; RainDropEmiterStatic spans 0–1000 on both axes; this one spans x 0–1000 and y
	 * 595–1045. The three rain layers share RainEmiter and all six drop systems share
	 * RainDropEmiterStatic.
	 */
	RectangleParticleEmitter KrugEmitterMali = new RectangleParticleEmitter(500, 820, 1000, 450);


	// zachange xAcceleration
	int minX = -15;
	int maxX = 15;
	// zachange yAcceleration
	int minY = 2;
	int maxY = 4;

	/**
	 * One batched system per texture, all children of PozadinaEmiteri; the density methods replace
	 * the rain, circle and sliding-drop instances, while the three static-drop systems keep the
	 * ones built in onCreateScene.
	 */
	BatchedPseudoSpriteParticleSystem particleSystemRainNajmanji;
	BatchedPseudoSpriteParticleSystem particleSystemRainSrednji;
	BatchedPseudoSpriteParticleSystem particleSystemRainNajveci;


	BatchedPseudoSpriteParticleSystem particleSystemRainDropKlizi4;
	BatchedPseudoSpriteParticleSystem particleSystemRainDropKlizi5;
	BatchedPseudoSpriteParticleSystem particleSystemRainDropKlizi6;


	BatchedPseudoSpriteParticleSystem particleSystemRainDropStaticni7;
	BatchedPseudoSpriteParticleSystem particleSystemRainDropStaticni8;
	BatchedPseudoSpriteParticleSystem particleSystemRainDropStaticni9;
	BatchedPseudoSpriteParticleSystem particlesystemMaliKrugovi;



	/**
	 * Parent of every particle system, so onConfigurationChanged can scale and move them together;
	 * created in onPopulateScene, and the density methods detach and reattach children on it.
	 */
	Entity PozadinaEmiteri;


	/**
	 * Background sprite built in onCreateScene and rescaled with PozadinaEmiteri on rotation.
	 */
	Sprite bg;

	/**
	 * Background number from the "optionBackground" pref (default 1), used to build the asset name
	 * gfx/bg<N>.jpg.
	 */
	int pozadina;
	/**
	 * Settings strings read from prefs, compared case-insensitively with slow, normal or fast for
	 * speeds and low, normal or high for densities.
	 */
	String RainBrzina, RainDensity, RainDropsBrzina, RainDropsDensity;
	String TrenutnaGustina;

	/**
	 * Preferences opened with a null name; every method that reads settings reopens the same file
	 * the same way.
	 */
	private SharedPreferences mPrefs;


	/**
	 * Holds the render surface so onDestroy can remove it from the layout.
	 */
	FrameLayout thisFrameLayout;

	/**
	 * Window manager that adds the overlay in onCreate and removes it in onDestroy; both calls
	 * must go through the same manager.
	 */
	WindowManager winManager;

	public static boolean klik = false;

	EngineOptions options;

	float X = 0, Y = 0;

	DisplayMetrics displayMetrics;


	/**
	 * Scene size in camera units: the long side is 1000 and the short side follows the screen
	 * ratio.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	float aspect;



	RectangleParticleEmitter ZvezdeEmiter = new RectangleParticleEmitter(500, 500, 1000, 1000);

	ParallaxBackground2d ParallaxZvezdeVece;
	ParallaxBackground2d ParallaxZvezdeManje;

	float pCenterX = 0;
	float pCenterY = 0;

	String orientation;


	/**
	 * Overlay helper created in onSetContentView; its wrapperView is the window added over the
	 * screen.
	 */
	LockScreenUtils lockScreen;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass runs the engine setup callbacks, including onSetContentView, the only
		// place lockScreen is assigned; the overlay code below uses lockScreen, so this call must
		// come first.
		super.onCreate(savedInstanceState);


		// Re-measures the display and resets MODE, the camera size, mCamera and options; its
		// return value is not used here.
		onCreateEngineOptions();


		// Dodaj overlay u window
		WindowManager.LayoutParams params=new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
						|WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);


		// The application context's WindowManager is kept in winManager so onDestroy removes the
		// overlay through the same manager.
		winManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		// The same parameters go to the activity's own window and to the overlay: a system-error
		// type over the whole screen, FLAG_NOT_TOUCH_MODAL so touches outside the window reach
		// windows behind it, FLAG_NOT_FOCUSABLE so it does not take key focus, and a translucent
		// pixel format.
		getWindow().setAttributes(params);

		// Adds the overlay as a separate window; removeView in onDestroy throws if the view is not
		// attached, so this add and that remove must stay paired.
		winManager.addView(lockScreen.wrapperView, params);



	}


	@Override
	protected void onSetContentView() {



		// Opened before lockScreen is built so the bar-hiding pref can be checked during content
		// setup.
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		// Created here, inside super.onCreate, so onCreate, onResume, onPause and onDestroy can
		// all use it.
		lockScreen = new LockScreenUtils(this);


		// The pref defaults to true, so with no stored value the status bar is hidden and the
		// navigation buttons are dimmed.
		if (mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {

			hideSystemStatusBar();

			hideSoftButton(this);

		}

		lockScreen.forCreate();


		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		// Replaces the superclass's default content view: the engine becomes the renderer, and the
		// surface fills a FrameLayout kept in thisFrameLayout so onDestroy can clear it.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);


		this.thisFrameLayout = new FrameLayout(this);

		this.thisFrameLayout.addView(this.mRenderSurfaceView, frameLayoutLayoutParams);

		this.setContentView(this.thisFrameLayout, frameLayoutLayoutParams);
	}


	/**
	 * Applies only above HONEYCOMB_MR2 (API 13), so API 14 and newer; LOW_PROFILE dims the
	 * navigation buttons rather than removing them, and older versions get no change.
	 */
	public static void hideSoftButton(Activity activity) {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			activity.getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
		}
	}


	@Override
	public EngineOptions onCreateEngineOptions() {

		// ovde treba smestiti otkrivanje orijentacije uredaja i dimenzija.

		displayMetrics = new DisplayMetrics();
		// Reads the default display's pixel size into displayMetrics, and from there into sirina
		// and visina.
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina = displayMetrics.heightPixels;

		// Width greater than height selects landscape (MODE 1); equal sizes fall to portrait. The
		// short side is scaled with integer division, e.g. a 1920×1080 screen gives CAMERA_HEIGHT
		// = 1000 × 1080 / 1920 = 562 (562.5 truncated).
		if (sirina > visina) {

			// tablet je!
			// Landscape

			CAMERA_WIDTH = 1000;
			CAMERA_HEIGHT = CAMERA_WIDTH * visina / sirina;

			MODE = 1; // landscape

			// In landscape the camera starts 220 units down on y; RatioResolutionPolicy keeps the
			// CAMERA_WIDTH:CAMERA_HEIGHT ratio, which matches the screen's, and SCREEN_ON keeps
			// the display awake while the engine runs.
			mCamera = new Camera(0, 220, CAMERA_WIDTH, CAMERA_HEIGHT);


			options = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
			options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

			return options;


		} else {

			// Phone
			// Portrait

			CAMERA_HEIGHT = 1000;
			// Portrait mirrors the landscape branch: a 1080×1920 screen gives CAMERA_WIDTH = 1000
			// × 1080 / 1920 = 562, and the camera starts at x 220 instead of y 220.
			CAMERA_WIDTH = CAMERA_HEIGHT * sirina / visina;
			MODE = 0; // fone = portrait;


			mCamera = new Camera(220, 0, CAMERA_WIDTH, CAMERA_HEIGHT);


			options = new EngineOptions(true, ScreenOrientation.PORTRAIT_SENSOR, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
			options.setWakeLockOptions(WakeLockOptions.SCREEN_ON);

			return options;



		}

	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		/* Textures. */
		try {


			// Each texture is built from an asset path with bilinear filtering and premultiplied
			// alpha; an IOException from any file stops the remaining constructors in this block
			// and is only printed.
			mKrugMali = new AssetBitmapTexture(this.getTextureManager(), this.getAssets(),
					"gfx/e10.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);




			this.mRainParticle1 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e1.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mRainParticle2 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e2.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mRainParticle3 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e3.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);


			this.mRainDropParticle4 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e4.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mRainDropParticle5 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e5.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mRainDropParticle6 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e6.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);




			this.mRainDropParticle7 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e7.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);

			this.mRainDropParticle8 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e8.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mRainDropParticle9 = new AssetBitmapTexture(this.getTextureManager(),
					this.getAssets(), "gfx/e9.png", TextureOptions.BILINEAR_PREMULTIPLYALPHA);


		} catch (IOException e) {
			e.printStackTrace();
		}


		// Each region covers its whole texture, so a particle draws the full image before any
		// scale initializer or modifier applies.
		this.mKrugMaliRegion = TextureRegionFactory.extractFromTexture(this.mKrugMali);

		this.mRainParticleRegion1 = TextureRegionFactory.extractFromTexture(this.mRainParticle1);
		this.mRainParticleRegion2 = TextureRegionFactory.extractFromTexture(this.mRainParticle2);
		this.mRainParticleRegion3 = TextureRegionFactory.extractFromTexture(this.mRainParticle3);

		this.mRainDropParticleRegion4 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle4);
		this.mRainDropParticleRegion5 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle5);
		this.mRainDropParticleRegion6 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle6);


		this.mRainDropParticleRegion7 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle7);
		this.mRainDropParticleRegion8 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle8);
		this.mRainDropParticleRegion9 = TextureRegionFactory.extractFromTexture(this.mRainDropParticle9);






		// Regions can be extracted before loading, as above, but the textures must be loaded
		// before the scene first draws them.
		mKrugMali.load();

		mRainParticle1.load();
		mRainParticle2.load();
		mRainParticle3.load();

		mRainDropParticle4.load();
		mRainDropParticle5.load();
		mRainDropParticle6.load();




		mRainDropParticle7.load();
		mRainDropParticle8.load();
		mRainDropParticle9.load();





		// Background atlas of 1100×1100; the chosen image goes at its top-left corner (0, 0), e.g.
		// optionBackground 3 selects gfx/bg3.jpg.
		this.BackgroundTexture = new BitmapTextureAtlas(this.getTextureManager(), 1100, 1100, TextureOptions.BILINEAR);


		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		pozadina = mPrefs.getInt("optionBackground", 1);


		// The region returned here is not kept; onCreateScene adds the same image again and stores
		// that region in BgTexture.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/" + "bg" + pozadina + ".jpg", 0, 0);
		this.BackgroundTexture.load();

		// Reports the resources ready so the engine moves on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();


	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		// Turns on dithering for every render before the engine is built from these options.
		pEngineOptions.getRenderOptions().setDithering(true);
		return new Engine(pEngineOptions);
	}


	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		// Logs the frame rate periodically while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		this.mScene = new Scene();



		// Constructor arguments are (emitter, min rate, max rate, max live particles, region,
		// buffer manager), so circles start at 20–30 per second with at most 60 alive.
		particlesystemMaliKrugovi = new BatchedPseudoSpriteParticleSystem(KrugEmitterMali, MinBrojKrugovi, MaxBrojKrugovi, MaxKrugoviNaSceni, this.mKrugMaliRegion, this.getVertexBufferObjectManager());
		// GL_SRC_ALPHA with GL_ONE adds each particle's colour to what is already drawn, so
		// overlapping particles brighten instead of covering each other; every system in this
		// class uses this blend.
		particlesystemMaliKrugovi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);



		// Circles live 2 s and start at a random scale of 0.1–1.0; the two modifiers then drive
		// the scale from 0 to 0.3 during the first second and from 0.3 to 0.5 between 1 s and 2 s.
		particlesystemMaliKrugovi.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));

		particlesystemMaliKrugovi.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 1.0f));
		particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(0f, 1f, 0.0f, 0.3f));
		particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(1f, 2, 0.3f, 0.5f));



		// The three rain layers differ only in texture, rate and cap (45–50, 20–30 and 10–20 per
		// second; caps 600, 400 and 200). Each gets gravity, a 2 s life and a y acceleration of
		// 11–13 but no velocity; promenaParticlaRainSpeed adds that on resume.
		particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajmanjiRain, MaxNajmanjiRain, MaxBrojCesticaNajmanji, this.mRainParticleRegion1, this.getVertexBufferObjectManager());
		particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainNajmanji.addParticleInitializer(new GravityParticleInitializer<Entity>());
		particleSystemRainNajmanji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));

		particleSystemRainNajmanji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));


		particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinSrednjiRain, MaxSrednjiRain, MaxBrojCesticaSrednji, this.mRainParticleRegion2, this.getVertexBufferObjectManager());
		particleSystemRainSrednji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainSrednji.addParticleInitializer(new GravityParticleInitializer<Entity>());
		particleSystemRainSrednji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
		particleSystemRainSrednji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));



		particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajveciRain, MaxNajveciRain, MaxBrojCesticaNajveci, this.mRainParticleRegion3, this.getVertexBufferObjectManager());
		particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainNajveci.addParticleInitializer(new GravityParticleInitializer<Entity>());

		particleSystemRainNajveci.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
		particleSystemRainNajveci.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));




		// RainDrop KLIZI
		particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 2, 4, 12, this.mRainDropParticleRegion4, this.getVertexBufferObjectManager());
		// Sliding drops get gravity, a 6 s life and an alpha fade from 1 to 0 over 0–6 s, so each
		// drop is fully transparent when it expires. Rates are 2–4, 2–3 and 1–3 per second with
		// caps of 12, and drop 6 starts no smaller than scale 0.6 where the others start at 0.3.
		particleSystemRainDropKlizi4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropKlizi4.addParticleInitializer(new GravityParticleInitializer<Entity>());
		particleSystemRainDropKlizi4.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
		particleSystemRainDropKlizi4.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
		particleSystemRainDropKlizi4.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));


		particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 2, 3, 12, this.mRainDropParticleRegion5, this.getVertexBufferObjectManager());
		particleSystemRainDropKlizi5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropKlizi5.addParticleInitializer(new GravityParticleInitializer<Entity>());
		particleSystemRainDropKlizi5.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
		particleSystemRainDropKlizi5.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
		particleSystemRainDropKlizi5.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));

		particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 1, 3, 12, this.mRainDropParticleRegion6, this.getVertexBufferObjectManager());
		particleSystemRainDropKlizi6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropKlizi6.addParticleInitializer(new GravityParticleInitializer<Entity>());
		particleSystemRainDropKlizi6.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));

		particleSystemRainDropKlizi6.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.6f, 1.0f));
		particleSystemRainDropKlizi6.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));






		// RainDrop STATIC
		particleSystemRainDropStaticni7 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 2, 8, 25, this.mRainDropParticleRegion7, this.getVertexBufferObjectManager());
		// Static drops get no gravity, velocity or acceleration, so each stays where it spawned
		// and fades out over its life: 10 s, 8 s and 6 s, with rates 2–8, 2–8 and 2–4 per second
		// and caps 25, 25 and 18. The density and speed methods never touch these three.
		particleSystemRainDropStaticni7.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropStaticni7.addParticleInitializer(new ExpireParticleInitializer<Entity>(10f));
		particleSystemRainDropStaticni7.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
		particleSystemRainDropStaticni7.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 10f, 1f, 0));


		particleSystemRainDropStaticni8 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 2, 8, 25, this.mRainDropParticleRegion8, this.getVertexBufferObjectManager());
		particleSystemRainDropStaticni8.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropStaticni8.addParticleInitializer(new ExpireParticleInitializer<Entity>(8f));
		particleSystemRainDropStaticni8.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
		particleSystemRainDropStaticni8.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 8f, 1f, 0));




		particleSystemRainDropStaticni9 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, 2, 4, 18, this.mRainDropParticleRegion9, this.getVertexBufferObjectManager());
		particleSystemRainDropStaticni9.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		particleSystemRainDropStaticni9.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
		particleSystemRainDropStaticni9.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
		particleSystemRainDropStaticni9.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));



		// Background
		parallaxBackground = new ParallaxBackground2d(152 / 255f, 212 / 255f, 220 / 255f);
		// Provera preferensi


		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		// Only pozadina is used in this method; the four setting strings are read again in
		// onResumeGame, where the density and speed methods apply them.
		pozadina = mPrefs.getInt("optionBackground", 1);
		RainBrzina = mPrefs.getString("optionRainSpeed", getString(R.string.firstRainSpeed));
		RainDensity = mPrefs.getString("optionRainDensity", getString(R.string.firstRainDensity));
		RainDropsBrzina = mPrefs.getString("optionRainDropsSpeed", getString(R.string.firstRainDropsSpeed));
		RainDropsDensity = mPrefs.getString("optionRainDropsDensity", getString(R.string.firstRainDropsDensity));



		// The local displayMetrics shadows the field, while sirina and visina update the fields.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina = displayMetrics.heightPixels;



		// Adds the chosen image to the atlas at (0, 0) again and keeps this region for the sprite;
		// the atlas is then reloaded.
		BgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/" + "bg" + pozadina + ".jpg", 0, 0);


		this.BackgroundTexture.load();




		// Height greater than width selects portrait. The sprite offsets are the negatives of the
		// crop offsets onPause uses for the same orientation: (270, 50) in portrait and (50, 270)
		// in landscape.
		if (visina > sirina) {

			bg = new Sprite(-270,-50, this.BgTexture, this.getVertexBufferObjectManager());

		}
		else{

			bg = new Sprite(-50,-270, this.BgTexture, this.getVertexBufferObjectManager());

		}


		// The background's only parallax entity is bg, attached with a factor of 0.1 on both axes.
		parallaxBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0.1f, 0.1f, bg));





		// The scene draws its background before its children, so the particle systems attached in
		// onPopulateScene appear over the sprite.
		mScene.setBackground(parallaxBackground);
		mScene.setBackgroundEnabled(true);


		// Passes the scene to the engine, which then calls onPopulateScene with it.
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}


	/**
	 * Empty override that does not call super, so the back key does not close the activity.
	 */
	@Override
	public void onBackPressed() {

		// zabranjen povratak srednje dugme
	}







	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {


		// One parent entity for all ten systems; children draw in attach order, so the circles
		// attached last are drawn over the drops and rain.
		PozadinaEmiteri = new Entity();

		PozadinaEmiteri.attachChild(particleSystemRainNajmanji);
		PozadinaEmiteri.attachChild(particleSystemRainSrednji);
		PozadinaEmiteri.attachChild(particleSystemRainNajveci);





		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);
		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);
		PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);



		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni7);
		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni8);
		PozadinaEmiteri.attachChild(particleSystemRainDropStaticni9);
		PozadinaEmiteri.attachChild(particlesystemMaliKrugovi);


		// Attaching the parent adds the whole particle tree to the scene in one step.
		mScene.attachChild(PozadinaEmiteri);



		// Signals that population is done so the engine can start the game.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}











	/**
	 * Sets FLAG_FULLSCREEN under a mask of the same flag, leaving the window's other flags as they
	 * were.
	 */
	private void hideSystemStatusBar() {
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}



	@Override
	public void onResume() {
		super.onResume();

		CMSMain.resume(this, this);

		// Re-applies fullscreen on each resume when the pref is on; unlike onSetContentView, this
		// path does not dim the navigation buttons again.
		if (mPrefs.getBoolean(getString(R.string.key_HideSystemStatusBar), true)) {
			hideSystemStatusBar();
		}

		lockScreen.forResume();

		// Undoes onPause, which may give wrapperView a still crop of the background: a transparent
		// colour replaces that drawable and lock_screen_bg is hidden, so the overlay no longer
		// covers the rendered scene with a picture.
		lockScreen.wrapperView.setBackgroundColor(Color.TRANSPARENT);
		lockScreen.wrapperView.findViewById(R.id.lock_screen_bg).setVisibility(View.INVISIBLE);

		// Gives the overlay view focus again after the resume steps.
		lockScreen.wrapperView.requestFocus();
	}

	@Override
	public void onResumeGame() {

		// Re-reads every setting on each resume so changes made elsewhere take effect; the density
		// and speed methods below rely on PozadinaEmiteri and the systems built in onCreateScene
		// and onPopulateScene.
		mPrefs = getSharedPreferences((String) null, MODE_PRIVATE);
		pozadina = mPrefs.getInt("optionBackground", 1);
		RainBrzina = mPrefs.getString("optionRainSpeed", getString(R.string.firstRainSpeed));
		RainDensity = mPrefs.getString("optionRainDensity", getString(R.string.firstRainDensity));
		RainDropsBrzina = mPrefs.getString("optionRainDropsSpeed", getString(R.string.firstRainDropsSpeed));
		RainDropsDensity = mPrefs.getString("optionRainDropsDensity", getString(R.string.firstRainDropsDensity));
		displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(displayMetrics);
		sirina = displayMetrics.widthPixels;
		visina = displayMetrics.heightPixels;


		// Density must run before speed: it replaces the rain and drop systems, and the speed
		// methods then add their velocity initializers to the new instances, which start without
		// any velocity initializer. The engine lock keeps the engine's threads out of the scene
		// while its systems change.
		this.mEngine.getEngineLock().lock();
		promenaParticlaRainDensity();


		promenaParticlaRainSpeed();
		promenaParticlaRainDropsDensity();
		promenaParticlaRainDropsSpeed();
		// Each replaced system is detached and reattached, so it moves to the end of
		// PozadinaEmiteri's children; after these calls the draw order is static drops 7–9, the
		// three rain layers, the circles, then sliding drops 4–6.
		this.mEngine.getEngineLock().unlock();

		super.onResumeGame();

		// After the engine resumes, the selected background image is written into the atlas again
		// at (0, 0) and the atlas is loaded.
		BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.BackgroundTexture, this, "gfx/" + "bg" + pozadina + ".jpg", 0, 0);
		this.BackgroundTexture.load();

	}


	@Override
	protected boolean disableAccelerationSensor() {
		// Returns whatever the engine reports when asked to stop listening to the acceleration
		// sensor.
		return mEngine.disableAccelerationSensor(this);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Runs after the superclass has paused the game, so the sensor is turned off on every game
		// pause.
		disableAccelerationSensor();
	}


	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private static void setBackground(View tv, Drawable wallpaperDrawable) {
		// API 16 added setBackground; older versions fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT < 16) {
			tv.setBackgroundDrawable(wallpaperDrawable);
		} else {
			// method available
			tv.setBackground(wallpaperDrawable);
		}
	}


	@Override
	public void onPause() {
		// lockScreen.forPause runs before the superclass pause, and shouldUnlockScreen, read after
		// it, decides whether the overlay gets a still background.
		lockScreen.forPause();
		super.onPause();
		CMSMain.pause(this);

		// When the lock screen is not being dismissed, the overlay gets a still crop of the
		// selected background, so it shows the picture while the engine is paused.
		if (!lockScreen.shouldUnlockScreen) {

			// postavi pozadinu ako lock screen nije za gasenje

			int selectedBg = mPrefs.getInt("optionBackground", 1);


			// set bg
			try {

				// get input stream

				InputStream is = getAssets().open("gfx/bg" + selectedBg + ".jpg");
				// decode image as Bitmap
				Bitmap wholeBgImage = BitmapFactory.decodeStream(is);
				is.close();

				// These locals shadow the fields of the same names and come from the
				// displayMetrics field as last measured, not from a fresh reading.
				int sirina = displayMetrics.widthPixels;
				int visina = displayMetrics.heightPixels;

				int newWidth;
				int newHeight;
				int offsetX;
				int offsetY;

				// Crop size follows onCreateEngineOptions: the long side is 1000 pixels and the
				// short side is scaled, e.g. a 1080×1920 screen gives a 562×1000 crop starting at
				// (270, 50) in the image.
				if (sirina > visina) {

					// tablet je!
					// Landscape
					newWidth = 1000;

					newHeight = newWidth * visina / sirina;
					offsetX = 50;
					offsetY = 270;

				} else {

					// Phone
					// Portrait
					newHeight = 1000;

					newWidth = newHeight * sirina / visina;
					offsetX = 270;
					offsetY = 50;
				}

				// createBitmap throws if the rectangle runs past the decoded image (a 562×1000
				// crop at (270, 50) needs an image at least 832×1050); that failure, and a null
				// bitmap from an undecodable file, both end in the catch, which only logs.
				Bitmap croppedBgImage = Bitmap.createBitmap(wholeBgImage, offsetX, offsetY, newWidth, newHeight);

				BitmapDrawable bd = new BitmapDrawable(croppedBgImage);

				// Goes through the version-aware helper so the drawable is applied on every
				// supported API level.
				setBackground(lockScreen.wrapperView, bd);

			} catch (Exception e) {
				Log.i(LOG_TAG, "Pri postavljanju pozadine neki exception");
			}
		}
	}



	@Override
	public void onDestroy() {

		lockScreen.forDestroy();
		// Removes the overlay window added in onCreate before the activity is torn down, through
		// the same WindowManager that added it.
		winManager.removeView(lockScreen.wrapperView);

		// Clears the render surface out of the layout, then requests a garbage collection before
		// the superclass destroy.
		this.thisFrameLayout.removeAllViews();
		System.gc();
		super.onDestroy();
	}




	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);


		// MODE records the orientation at engine setup, and each branch compares the new
		// orientation with it: a match restores scale 1 and position (0, 0), while the other
		// orientation stretches PozadinaEmiteri and bg with near-reciprocal factors (0.56 × 1.79 ≈
		// 1.0) and shifts the emitters. Orientations other than portrait or landscape change
		// nothing.
		if (MODE == 0) {
			//Phone Portrait mode

			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {


				// Phone jeste i u portrait modu

				onCreateEngineOptions();

				// The null checks cover a change that arrives before onCreateScene and
				// onPopulateScene have built bg and PozadinaEmiteri; in that case only
				// onCreateEngineOptions runs.
				if (PozadinaEmiteri != null && bg != null) {

					PozadinaEmiteri.setScale(1);
					PozadinaEmiteri.setPosition(0, 0);

					bg.setScale(1);


					displayMetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displayMetrics);
					sirina = displayMetrics.widthPixels;
					// After this re-measure, sirina and visina hold the new orientation's size,
					// which onPause later uses through displayMetrics.
					visina = displayMetrics.heightPixels;

				}

			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

				// Phone je u landscape modu
				if (PozadinaEmiteri != null && bg != null) {

					// Phone turned to landscape: x shrinks to 0.56 and y grows to 1.79, and the
					// emitter entity moves to (220, −340); bg gets the same scale but keeps its
					// position.
					PozadinaEmiteri.setScaleY(1.79f);
					PozadinaEmiteri.setScaleX(0.56f);
					PozadinaEmiteri.setPosition(220, -340);


					bg.setScaleY(1.79f);
					bg.setScaleX(0.56f);

					displayMetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displayMetrics);
					sirina = displayMetrics.widthPixels;
					visina = displayMetrics.heightPixels;


				}

			}
		} else if (MODE == 1) {
			//Tablet Landscape mode

			if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

				// Tablet je u portrait modu

				if (PozadinaEmiteri != null && bg != null) {

					// Tablet turned to portrait: the factors swap axes (x 1.79, y 0.56) and the
					// emitter entity moves to (−400, 220); bg is scaled without moving.
					PozadinaEmiteri.setScaleY(0.56f);
					PozadinaEmiteri.setScaleX(1.79f);
					PozadinaEmiteri.setPosition(-400, 220);


					bg.setScaleY(0.56f);
					bg.setScaleX(1.79f);

					displayMetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displayMetrics);
					sirina = displayMetrics.widthPixels;
					visina = displayMetrics.heightPixels;


				}

			} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

				// Tablet je i u landscape modu

				onCreateEngineOptions();

				if (PozadinaEmiteri != null && bg != null) {

					// Back in the setup orientation, both entities return to their unscaled state
					// and the emitters return to the origin.
					PozadinaEmiteri.setScale(1);
					PozadinaEmiteri.setPosition(0, 0);


					bg.setScale(1);


					displayMetrics = new DisplayMetrics();
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
					wm.getDefaultDisplay().getMetrics(displayMetrics);
					sirina = displayMetrics.widthPixels;
					visina = displayMetrics.heightPixels;
				}
			}

		}


	}


	/**
	 * Rounds through the float's shortest decimal string, so precision(2, 1.235f) rounds "1.235"
	 * to 1.23 under HALF_DOWN (a tie goes toward zero), while 1.236f gives 1.24. The result goes
	 * back to float and can carry binary error again, and a null d throws NullPointerException
	 * when it is unboxed.
	 */
	public static Float precision(int decimalPlace, Float d) {
		BigDecimal bd = new BigDecimal(Float.toString(d));
		bd = bd.setScale(decimalPlace, BigDecimal.ROUND_HALF_DOWN);
		return bd.floatValue();
	}


	/**
	 * Inclusive on both ends: nextInt(max − min + 1) yields 0 to max − min, shifted by min, so
	 * randInt(2, 4) returns 2, 3 or 4. When min equals max it returns min; when max is below min
	 * the bound is not positive and nextInt throws IllegalArgumentException. A new Random is made
	 * on each call.
	 */
	public static int randInt(int min, int max) {

		Random rand = new Random();

		int randomNum = rand.nextInt((max - min) + 1) + min;

		return randomNum;
	}


	/**
	 * Maps the display rotation to a label, stores it in orientation and returns it; ROTATION_270
	 * and any other value take the default. getOrientation is the deprecated form of
	 * Display.getRotation and returns the same Surface constants.
	 */
	public String getRotation(Context context) {
		final int rotation = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
		switch (rotation) {
			case Surface.ROTATION_0:
				orientation = "portrait";
				return "portrait";
			case Surface.ROTATION_90:
				orientation = "landscape";
				return "landscape";
			case Surface.ROTATION_180:
				orientation = "reverse portrait";
				return "reverse portrait";
			default:
				orientation = "reverse landscape";
				return "reverse landscape";
		}
	}


	/**
	 * For each rain layer, removes the initializer last recorded in its field, records the preset
	 * for the chosen speed and adds it, so each system ends with the one velocity initializer from
	 * this call. Matching ignores case, e.g. "Normal" gives y speeds 400–450, 800–900 and
	 * 1600–1700, and a value other than slow, normal or fast changes nothing. The preset objects
	 * are shared, so a rebuilt system can receive the same instance its predecessor had.
	 */
	void promenaParticlaRainSpeed() {


		if (RainBrzina.equalsIgnoreCase("slow")) {


			particleSystemRainNajmanji.removeParticleInitializer(SmallBrzinaRain);
			SmallBrzinaRain = BrzinaSlowNajmanjiRainParticle;
			particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);


			particleSystemRainSrednji.removeParticleInitializer(MediumBrzinaRain);
			MediumBrzinaRain = BrzinaSlowSrednjiRainParticle;
			particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);




			particleSystemRainNajveci.removeParticleInitializer(LargeBrzinaRain);
			LargeBrzinaRain = BrzinaSlowNajveciRainParticle;
			particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);


		}
		else if (RainBrzina.equalsIgnoreCase("normal"))
			{

				particleSystemRainNajmanji.removeParticleInitializer(SmallBrzinaRain);
				SmallBrzinaRain = BrzinaMediumNajmanjiRainParticle;
				particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);


				particleSystemRainSrednji.removeParticleInitializer(MediumBrzinaRain);
				MediumBrzinaRain = BrzinaMediumSrednjiRainParticle;
				particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);

				particleSystemRainNajveci.removeParticleInitializer(LargeBrzinaRain);
				LargeBrzinaRain = BrzinaMediumNajveciRainParticle;
				particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);

			}
			else if (RainBrzina.equalsIgnoreCase("fast"))
				{

					particleSystemRainNajmanji.removeParticleInitializer(SmallBrzinaRain);
					SmallBrzinaRain = BrzinaFastNajmanjiRainParticle;
					particleSystemRainNajmanji.addParticleInitializer(SmallBrzinaRain);



					particleSystemRainSrednji.removeParticleInitializer(MediumBrzinaRain);
					MediumBrzinaRain = BrzinaFastSrednjiRainParticle;
					particleSystemRainSrednji.addParticleInitializer(MediumBrzinaRain);


					particleSystemRainNajveci.removeParticleInitializer(LargeBrzinaRain);
					LargeBrzinaRain = BrzinaFastNajveciRainParticle;
					particleSystemRainNajveci.addParticleInitializer(LargeBrzinaRain);

				}



	}









	/**
	 * Each branch detaches a system, overwrites its rate fields, builds a fresh system with the
	 * same texture, gravity, 2 s life and acceleration, and reattaches it; the circles are rebuilt
	 * as well, with alpha modifiers the startup circles lack. For the smallest layer, low gives
	 * 10–15/s × 2 s ≈ 20–30 alive (cap 200), normal 45–50/s ≈ 90–100 (cap 600), and high 90–100/s
	 * ≈ 180–200 (cap 900). An unmatched value leaves the current systems attached.
	 */
	void promenaParticlaRainDensity() {

		if (RainDensity.equalsIgnoreCase("low"))
		{
			// Detaching has to come before the field is reassigned; once the new instance is
			// stored, the field no longer references the system that is attached.
			PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
			MinNajmanjiRain = 10;
			MaxNajmanjiRain = 15;
			MaxBrojCesticaNajmanji = 200;

			particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajmanjiRain, MaxNajmanjiRain, MaxBrojCesticaNajmanji, this.mRainParticleRegion1, this.getVertexBufferObjectManager());
			particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainNajmanji.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainNajmanji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
			particleSystemRainNajmanji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));
			PozadinaEmiteri.attachChild(particleSystemRainNajmanji);



			MinSrednjiRain = 5;
			MaxSrednjiRain = 10;
			MaxBrojCesticaSrednji = 100;
			PozadinaEmiteri.detachChild(particleSystemRainSrednji);
			particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinSrednjiRain, MaxSrednjiRain, MaxBrojCesticaSrednji, this.mRainParticleRegion2, this.getVertexBufferObjectManager());
			particleSystemRainSrednji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainSrednji.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainSrednji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
			particleSystemRainSrednji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));
			PozadinaEmiteri.attachChild(particleSystemRainSrednji);



			MinNajveciRain = 3;
			MaxNajveciRain = 6;
			MaxBrojCesticaNajveci = 60;
			PozadinaEmiteri.detachChild(particleSystemRainNajveci);
			particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajveciRain, MaxNajveciRain, MaxBrojCesticaNajveci, this.mRainParticleRegion3, this.getVertexBufferObjectManager());
			particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainNajveci.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainNajveci.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
			particleSystemRainNajveci.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));
			PozadinaEmiteri.attachChild(particleSystemRainNajveci);



			// KRUGOVI

			MinBrojKrugovi = 6;
			MaxBrojKrugovi = 15;

			MaxKrugoviNaSceni = 20;

			// Low circles: 6–15/s with a 2 s life would want 12–30 alive, so the cap of 20 can
			// bind. Scale goes from 0 to 0.3 in the first second and then from 0.3 to 0.6, while
			// alpha holds at 1 for a second and fades to 0 at 2 s.
			PozadinaEmiteri.detachChild(particlesystemMaliKrugovi);
			particlesystemMaliKrugovi = new BatchedPseudoSpriteParticleSystem(KrugEmitterMali, MinBrojKrugovi, MaxBrojKrugovi, MaxKrugoviNaSceni, this.mKrugMaliRegion, this.getVertexBufferObjectManager());
			particlesystemMaliKrugovi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particlesystemMaliKrugovi.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
			particlesystemMaliKrugovi.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 1.0f));

			particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(0f, 1f, 0.0f, 0.3f));
			particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(1f, 2, 0.3f, 0.6f));


			particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 1f, 1f, 1f));
			particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(1f, 2, 1, 0));
			PozadinaEmiteri.attachChild(particlesystemMaliKrugovi);

		}
		else if (RainDensity.equalsIgnoreCase("normal"))
			{

				PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
				MinNajmanjiRain = 45;
				MaxNajmanjiRain = 50;
				MaxBrojCesticaNajmanji = 600;

				particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajmanjiRain, MaxNajmanjiRain, MaxBrojCesticaNajmanji, this.mRainParticleRegion1, this.getVertexBufferObjectManager());
				particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainNajmanji.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainNajmanji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
				particleSystemRainNajmanji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));

				PozadinaEmiteri.attachChild(particleSystemRainNajmanji);



				MinSrednjiRain = 20;
				MaxSrednjiRain = 30;
				MaxBrojCesticaSrednji = 400;
				PozadinaEmiteri.detachChild(particleSystemRainSrednji);
				particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinSrednjiRain, MaxSrednjiRain, MaxBrojCesticaSrednji, this.mRainParticleRegion2, this.getVertexBufferObjectManager());
				particleSystemRainSrednji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainSrednji.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainSrednji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));


				particleSystemRainSrednji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));
				PozadinaEmiteri.attachChild(particleSystemRainSrednji);



				MinNajveciRain = 5;
				MaxNajveciRain = 10;
				MaxBrojCesticaNajveci = 100;

				PozadinaEmiteri.detachChild(particleSystemRainNajveci);
				particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajveciRain, MaxNajveciRain, MaxBrojCesticaNajveci, this.mRainParticleRegion3, this.getVertexBufferObjectManager());
				particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainNajveci.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainNajveci.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));

				particleSystemRainNajveci.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));

				PozadinaEmiteri.attachChild(particleSystemRainNajveci);



				// KRUGOVI

				MinBrojKrugovi = 20;
				MaxBrojKrugovi = 30;

				MaxKrugoviNaSceni = 60;

				PozadinaEmiteri.detachChild(particlesystemMaliKrugovi);
				particlesystemMaliKrugovi = new BatchedPseudoSpriteParticleSystem(KrugEmitterMali, MinBrojKrugovi, MaxBrojKrugovi, MaxKrugoviNaSceni, this.mKrugMaliRegion, this.getVertexBufferObjectManager());
				particlesystemMaliKrugovi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

				particlesystemMaliKrugovi.addParticleInitializer(new ExpireParticleInitializer<Entity>(1.5f));
				particlesystemMaliKrugovi.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 1.0f));

				particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(0f, 1f, 0.0f, 0.3f));
				particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(1f, 2, 0.3f, 0.6f));


				particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 1f, 1f, 1f));
				// Normal circles live 1.5 s, so this alpha modifier (1 s to 2 s, from 1 to −1)
				// runs only until 1.5 s, where its linear value is 0; the 1–2 s scale modifier
				// likewise reaches 0.45 by then, halfway from 0.3 to 0.6.
				particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(1f, 2, 1, -1));
				PozadinaEmiteri.attachChild(particlesystemMaliKrugovi);


			}
			else if (RainDensity.equalsIgnoreCase("high"))
				{

					PozadinaEmiteri.detachChild(particleSystemRainNajmanji);
					MinNajmanjiRain = 90;
					MaxNajmanjiRain = 100;
					MaxBrojCesticaNajmanji = 900;

					particleSystemRainNajmanji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajmanjiRain, MaxNajmanjiRain, MaxBrojCesticaNajmanji, this.mRainParticleRegion1, this.getVertexBufferObjectManager());
					particleSystemRainNajmanji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainNajmanji.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainNajmanji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));

					particleSystemRainNajmanji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));

					PozadinaEmiteri.attachChild(particleSystemRainNajmanji);



					MinSrednjiRain = 40;
					MaxSrednjiRain = 60;
					MaxBrojCesticaSrednji = 600;
					PozadinaEmiteri.detachChild(particleSystemRainSrednji);
					particleSystemRainSrednji = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinSrednjiRain, MaxSrednjiRain, MaxBrojCesticaSrednji, this.mRainParticleRegion2, this.getVertexBufferObjectManager());
					particleSystemRainSrednji.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainSrednji.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainSrednji.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));
					particleSystemRainSrednji.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));
					PozadinaEmiteri.attachChild(particleSystemRainSrednji);



					MinNajveciRain = 20;
					MaxNajveciRain = 40;
					MaxBrojCesticaNajveci = 300;
					PozadinaEmiteri.detachChild(particleSystemRainNajveci);
					particleSystemRainNajveci = new BatchedPseudoSpriteParticleSystem(RainEmiter, MinNajveciRain, MaxNajveciRain, MaxBrojCesticaNajveci, this.mRainParticleRegion3, this.getVertexBufferObjectManager());
					particleSystemRainNajveci.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainNajveci.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainNajveci.addParticleInitializer(new ExpireParticleInitializer<Entity>(2f));

					particleSystemRainNajveci.addParticleInitializer(new AccelerationParticleInitializer<Entity>(0, 0, 11, 13));

					PozadinaEmiteri.attachChild(particleSystemRainNajveci);



					// KRUGOVI

					MinBrojKrugovi = 70;
					MaxBrojKrugovi = 100;

					MaxKrugoviNaSceni = 200;

					PozadinaEmiteri.detachChild(particlesystemMaliKrugovi);
					particlesystemMaliKrugovi = new BatchedPseudoSpriteParticleSystem(KrugEmitterMali, MinBrojKrugovi, MaxBrojKrugovi, MaxKrugoviNaSceni, this.mKrugMaliRegion, this.getVertexBufferObjectManager());
					particlesystemMaliKrugovi.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particlesystemMaliKrugovi.addParticleInitializer(new ExpireParticleInitializer<Entity>(1.5f));
					particlesystemMaliKrugovi.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.1f, 1.0f));

					particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(0f, 1f, 0.0f, 0.4f));
					particlesystemMaliKrugovi.addParticleModifier(new ScaleParticleModifier<Entity>(1f, 2, 0.4f, 0.7f));


					particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 1f, 1f, 1f));
					// High circles keep the 1.5 s life, with scale reaching 0.4 at 1 s and 0.55 at
					// expiry; 70–100/s × 1.5 s ≈ 105–150 alive, under the cap of 200.
					particlesystemMaliKrugovi.addParticleModifier(new AlphaParticleModifier<Entity>(1f, 2, 1, -1));
					PozadinaEmiteri.attachChild(particlesystemMaliKrugovi);


				}



	}







	/**
	 * Same remove, record and add swap as promenaParticlaRainSpeed, applied to the three
	 * sliding-drop systems; e.g. fast gives y speeds 90–120, 140–170 and 40–80, and an unmatched
	 * value changes nothing.
	 */
	void promenaParticlaRainDropsSpeed() {

		if (RainDropsBrzina.equalsIgnoreCase("slow"))
		{
			particleSystemRainDropKlizi4.removeParticleInitializer(SmallBrzinaRainDrops);
			SmallBrzinaRainDrops = BrzinaSlowRainDrops4Particle;
			particleSystemRainDropKlizi4.addParticleInitializer(SmallBrzinaRainDrops);


			particleSystemRainDropKlizi5.removeParticleInitializer(MediumBrzinaRainDrops);
			MediumBrzinaRainDrops = BrzinaSlowRainDrops5Particle;
			particleSystemRainDropKlizi5.addParticleInitializer(MediumBrzinaRainDrops);

			particleSystemRainDropKlizi6.removeParticleInitializer(LargeBrzinaRainDrops);
			LargeBrzinaRainDrops = BrzinaSlowRainDrops6Particle;
			particleSystemRainDropKlizi6.addParticleInitializer(LargeBrzinaRainDrops);

		}
		else if (RainDropsBrzina.equalsIgnoreCase("normal"))
			{



				particleSystemRainDropKlizi4.removeParticleInitializer(SmallBrzinaRainDrops);
				SmallBrzinaRainDrops = BrzinaMediumRainDrops4Particle;
				particleSystemRainDropKlizi4.addParticleInitializer(SmallBrzinaRainDrops);


				particleSystemRainDropKlizi5.removeParticleInitializer(MediumBrzinaRainDrops);
				MediumBrzinaRainDrops = BrzinaMediumRainDrops5Particle;
				particleSystemRainDropKlizi5.addParticleInitializer(MediumBrzinaRainDrops);




				particleSystemRainDropKlizi6.removeParticleInitializer(LargeBrzinaRainDrops);
				LargeBrzinaRainDrops = BrzinaMediumRainDrops6Particle;
				particleSystemRainDropKlizi6.addParticleInitializer(LargeBrzinaRainDrops);



			}
			else if (RainDropsBrzina.equalsIgnoreCase("fast"))
				{

					particleSystemRainDropKlizi4.removeParticleInitializer(SmallBrzinaRainDrops);
					SmallBrzinaRainDrops = BrzinaFastRainDrops4Particle;
					particleSystemRainDropKlizi4.addParticleInitializer(SmallBrzinaRainDrops);



					particleSystemRainDropKlizi5.removeParticleInitializer(MediumBrzinaRainDrops);
					MediumBrzinaRainDrops = BrzinaFastRainDrops5Particle;
					particleSystemRainDropKlizi5.addParticleInitializer(MediumBrzinaRainDrops);

					particleSystemRainDropKlizi6.removeParticleInitializer(LargeBrzinaRainDrops);
					LargeBrzinaRainDrops = BrzinaFastRainDrops6Particle;
					particleSystemRainDropKlizi6.addParticleInitializer(LargeBrzinaRainDrops);




				}

	}








	/**
	 * Rebuilds each sliding-drop system with the rates and cap for the level. With a 6 s life the
	 * cap usually decides the count: high at 4–6/s would want 24–36 alive but stops at 18, and low
	 * at 1–2/s wants 6–12 against a cap of 6. Drop 6 keeps its larger minimum start scale of 0.6
	 * at every level.
	 */
	void promenaParticlaRainDropsDensity() {

		if (RainDropsDensity.equalsIgnoreCase("low"))
		{


			PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
			MinRainDrops4 = 1;
			MaxRainDrops4 = 2;
			MaxBrojCesticaRainDrops4 = 6;


			particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4, MaxBrojCesticaRainDrops4, this.mRainDropParticleRegion4, this.getVertexBufferObjectManager());
			particleSystemRainDropKlizi4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainDropKlizi4.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainDropKlizi4.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
			particleSystemRainDropKlizi4.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
			particleSystemRainDropKlizi4.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));

			PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);



			MinRainDrops5 =  1;
			MaxRainDrops5 =  2;
			MaxBrojCesticaRainDrops5 = 6;

			PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
			particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5, MaxBrojCesticaRainDrops5, this.mRainDropParticleRegion5, this.getVertexBufferObjectManager());
			particleSystemRainDropKlizi5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainDropKlizi5.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainDropKlizi5.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
			particleSystemRainDropKlizi5.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
			particleSystemRainDropKlizi5.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));

			PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);



			MinRainDrops6 = 1;
			MaxRainDrops6 = 2;
			MaxBrojCesticaRainDrops6 = 6;

			PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);
			particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6, MaxBrojCesticaRainDrops6, this.mRainDropParticleRegion6, this.getVertexBufferObjectManager());
			particleSystemRainDropKlizi6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
			particleSystemRainDropKlizi6.addParticleInitializer(new GravityParticleInitializer<Entity>());
			particleSystemRainDropKlizi6.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
			particleSystemRainDropKlizi6.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.6f, 1.0f));
			particleSystemRainDropKlizi6.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));
			PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

		}
		else if (RainDropsDensity.equalsIgnoreCase("normal"))
			{


				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
				MinRainDrops4 = 2;
				MaxRainDrops4 = 4;
				MaxBrojCesticaRainDrops4 = 12;


				particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4, MaxBrojCesticaRainDrops4, this.mRainDropParticleRegion4, this.getVertexBufferObjectManager());
				particleSystemRainDropKlizi4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi4.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi4.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
				particleSystemRainDropKlizi4.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
				particleSystemRainDropKlizi4.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);



				MinRainDrops5 =  2;
				MaxRainDrops5 =  3;
				MaxBrojCesticaRainDrops5 = 12;

				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
				particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5, MaxBrojCesticaRainDrops5, this.mRainDropParticleRegion5, this.getVertexBufferObjectManager());
				particleSystemRainDropKlizi5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi5.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi5.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
				particleSystemRainDropKlizi5.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
				particleSystemRainDropKlizi5.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));

				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);



				MinRainDrops6 = 1;
				MaxRainDrops6 = 3;
				MaxBrojCesticaRainDrops6 = 12;

				PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);
				particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6, MaxBrojCesticaRainDrops6, this.mRainDropParticleRegion6, this.getVertexBufferObjectManager());
				particleSystemRainDropKlizi6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				particleSystemRainDropKlizi6.addParticleInitializer(new GravityParticleInitializer<Entity>());
				particleSystemRainDropKlizi6.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
				particleSystemRainDropKlizi6.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.6f, 1.0f));
				particleSystemRainDropKlizi6.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));
				PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

			}
			else if (RainDropsDensity.equalsIgnoreCase("high"))
				{

					PozadinaEmiteri.detachChild(particleSystemRainDropKlizi4);
					MinRainDrops4 = 4;
					MaxRainDrops4 = 6;
					MaxBrojCesticaRainDrops4 = 18;


					particleSystemRainDropKlizi4 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops4, MaxRainDrops4, MaxBrojCesticaRainDrops4, this.mRainDropParticleRegion4, this.getVertexBufferObjectManager());
					particleSystemRainDropKlizi4.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainDropKlizi4.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainDropKlizi4.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
					particleSystemRainDropKlizi4.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
					particleSystemRainDropKlizi4.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));
					PozadinaEmiteri.attachChild(particleSystemRainDropKlizi4);



					MinRainDrops5 =  4;
					MaxRainDrops5 =  6;
					MaxBrojCesticaRainDrops5 = 18;

					PozadinaEmiteri.detachChild(particleSystemRainDropKlizi5);
					particleSystemRainDropKlizi5 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops5, MaxRainDrops5, MaxBrojCesticaRainDrops5, this.mRainDropParticleRegion5, this.getVertexBufferObjectManager());
					particleSystemRainDropKlizi5.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainDropKlizi5.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainDropKlizi5.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
					particleSystemRainDropKlizi5.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.3f, 1.0f));
					particleSystemRainDropKlizi5.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));

					PozadinaEmiteri.attachChild(particleSystemRainDropKlizi5);



					MinRainDrops6 = 4;
					MaxRainDrops6 = 6;
					MaxBrojCesticaRainDrops6 = 18;

					PozadinaEmiteri.detachChild(particleSystemRainDropKlizi6);
					particleSystemRainDropKlizi6 = new BatchedPseudoSpriteParticleSystem(RainDropEmiterStatic, MinRainDrops6, MaxRainDrops6, MaxBrojCesticaRainDrops6, this.mRainDropParticleRegion6, this.getVertexBufferObjectManager());
					particleSystemRainDropKlizi6.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
					particleSystemRainDropKlizi6.addParticleInitializer(new GravityParticleInitializer<Entity>());
					particleSystemRainDropKlizi6.addParticleInitializer(new ExpireParticleInitializer<Entity>(6f));
					particleSystemRainDropKlizi6.addParticleInitializer(new ScaleParticleInitializer<Entity>(0.6f, 1.0f));
					particleSystemRainDropKlizi6.addParticleModifier(new AlphaParticleModifier<Entity>(0f, 6f, 1f, 0));
					PozadinaEmiteri.attachChild(particleSystemRainDropKlizi6);

				}



	}




	/**
	 * This and the other empty CMSMain callbacks below take no action; only the two banner
	 * callbacks change the overlay.
	 */
	@Override
	public void onCMSReady(boolean b) {

	}

	@Override
	public void bannerAvaiableForActionID(String actionID) {

		// The lookup uses the bannerId string resource, not actionID; a null banner leaves the
		// container as it was.
		ViewGroup banner = CMSMain.bannerViewForActionID(this, getString(R.string.bannerId));
		if (banner != null) {
			// The container lives in the overlay, not in the activity layout; its old children are
			// cleared first so repeated callbacks do not stack banners.
			RelativeLayout bannerR = (RelativeLayout)lockScreen.wrapperView.findViewById(R.id.bannerRId);

			bannerR.removeAllViews();
			bannerR.addView(banner);
			bannerR.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void bannerUnavaibleForActionID(String actionID) {
		// GONE also frees the banner's layout space inside the overlay, unlike INVISIBLE.
		lockScreen.wrapperView.findViewById(R.id.bannerRId).setVisibility(View.GONE);
	}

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
	public void stickeeViewAvaiableForActionID(String s) {

	}

	@Override
	public void onGetCurrentServerTime(Date serverDate) {

	}

	@Override
	public void nativeAvaiableForActionID(String actionID) {
	}

	@Override
	public void hideLoading() {

	}


	@Override
	public void onRewardForVideo() {

	}






}
