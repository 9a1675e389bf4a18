/*
 * Runs an AndEngine live wallpaper: a background image drawn through a wave-deform shader, up to
 * three particle emitters, and an optional clock HUD with battery and temperature gauges and digit
 * sprites. At startup, onCreateEngineOptions sizes the camera from the display, then
 * onCreateResources reads the preferences, loads the atlases through AtlasesLoad(false) and
 * prepares the shader and BatteryInformation, and then onCreateScene registers the per-frame
 * handler and builds the sprites through LoadResources(false). The atlases and regions are shared
 * state: one method fills them and the others read them. Preference changes either refill textures
 * directly or post work to the update thread, and particle rebuilds are requested through the
 * mRebuildParticles flag. Horizontal drags move the camera target in quarter-screen steps, and the
 * orientation sensor rotates the camera.
 */
package com.dorvotec.sportscar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.Random;

import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.orientation.IOrientationListener;
import org.andengine.input.sensor.orientation.OrientationData;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LiveWallpaperService extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener, IOrientationListener {
	private static int CAMERA_WIDTH = 480;
	private static int CAMERA_HEIGHT = 720;
	/**
	 * Name of the private preferences file that onCreateResources opens and listens to.
	 */
	public final String SHARED_PREFS_NAME = "BeachWaterfallLiveWallpaper";
	/**
	 * Static, so it is shared across service instances; onDestroy removes this instance's listener
	 * from it.
	 */
	private static SharedPreferences mPrefs = null;
	/**
	 * Colour passed to every ParticleFirework this class builds; it is static and starts as white.
	 */
	public static int pref_particle_color = Color.WHITE;
	/**
	 * Request flag: when it is true, the next update tick clears it and then rebuilds all three
	 * particle emitters. It is set by preference changes and is shared through the static field.
	 */
	public static volatile boolean mRebuildParticles = false;

	/**
	 * SmoothCamera glides toward each new centre instead of jumping, so the quarter-screen steps
	 * from smoothMoveSprites appear as a scroll.
	 */
	private SmoothCamera mCamera;

	/**
	 * AtlasesLoad(false) creates and loads the atlases it uses, and AtlasesLoad(true) unloads them
	 * and sets them to null; the clock rebuild in onSharedPreferenceChanged refills the clock
	 * atlases in place.
	 */
	private BitmapTextureAtlas atlasBuilding, atlas_firework,atlasWater,atlasBottom,atlasClock,atlasClockGlass,atlasBatteryCircle,atlasBatteryInfo,atlasHour_MinuteInfo,atlasSecondInfo,atlasAM_PMInfo;

	/**
	 * Regions cut from the atlases; LoadResources and createClockHud build sprites from them, so
	 * the atlases must be loaded before either runs.
	 */
	ITextureRegion regionBuilding, region_firework,regionBottom,regionClock,regionClockGlass,regionBatteryCircle,regionStar;

    private TiledTextureRegion region_heli,regionBatteryInfo,regionHour_MinuteInfo,regionSecondInfo,regionAM_PMInfo;
    
    /**
     * A null field means the sprite is not attached: every teardown path detaches a sprite and
     * then sets its field to null.
     */
    Sprite spriteBuilding,spriteBottom,spriteClock,spriteClockGlass,spriteBatteryCircle,spriteBatteryTemperatureCircle;
    
	private Scene mScene;
	
	/**
	 * One slot per digit: 3 battery digits, 2 temperature digits, 2 each for hours, minutes and
	 * seconds, and 1 AM/PM sprite.
	 */
	BatteryAnimation spriteBatteryInfo[] = new BatteryAnimation[3];
	BatteryAnimation spriteBatteryTempInfo[] = new BatteryAnimation[2];
	BatteryAnimation spriteHourInfo[] = new BatteryAnimation[2];
	BatteryAnimation spriteMinuteInfo[] = new BatteryAnimation[2];
	BatteryAnimation spriteSecondInfo[] = new BatteryAnimation[2];
	BatteryAnimation spriteAM_PMInfo[] = new BatteryAnimation[1];

	/**
	 * Taken from the display metrics at engine creation and replaced in onSurfaceChanged when the
	 * surface size differs; every sprite size, camera bound and HUD position is derived from them.
	 */
	int screenWidth, screenHeight;
	/**
	 * The HUD is set on the camera, so the clock sprites attached to it do not scroll when the
	 * camera centre moves.
	 */
	HUD mhud = new HUD();
	float mforeX;
	float mforeY;
	
	/**
	 * Last touch position seen; ACTION_DOWN and every ACTION_MOVE update it, so each move delta is
	 * measured from the previous event.
	 */
	float mTouchX = 0;
	float mTouchY = 0;

	/**
	 * With these, the digit strips are cut as SPR_COLUMN*5 = 10 tiles in one row and the AM/PM
	 * strip as SPR_COLUMN+1 = 3 tiles.
	 */
	private static int SPR_COLUMN = 2;
	private static int SPR_ROWS = 1;

	/**
	 * Index 0..55 of the background image; onCreateResources replaces this initial value with the
	 * preference before anything reads it.
	 */
	int mfore = 2;
	int mParticleType = 2;
	/**
	 * Passed as the first argument to each ParticleFirework.
	 */
	int particleCount = 100;
	int mClockType = 1;
	boolean partOnOff = true;
	boolean clockOnOff = true;
	boolean res = false;
	String str1;

	/**
	 * Three emitters, built with slot index 1..3 as the particle lifetime, the last constructor
	 * argument.
	 */
	ParticleFirework fireworks[] = new ParticleFirework[3];

	Random rnd = new Random();

	private Integer lastBatteryLevel = -1;
	private boolean lastPowerConnectedState = false;

	@Override
	public EngineOptions onCreateEngineOptions() {
		
		getScreenWidthHeight();
		
		// Arguments after the size are the maximum X velocity, the maximum Y velocity and the
		// maximum zoom change; for a 1080 px wide display the X speed is 1080*0.2083 = 224.96 per
		// second.
		mCamera = new SmoothCamera(0, 0, screenWidth,screenHeight, screenWidth*0.2083f, 120, 5);
		// setCenterDirect places the camera at the screen centre at once, instead of gliding there
		// from the origin.
		mCamera.setCenterDirect(screenWidth/2, screenHeight/2); 
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);	
		mhud.setPosition(0, 0);

		// The arguments are full screen, a fixed portrait orientation, a policy that stretches the
		// render to fill the whole surface, and the camera built above.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), mCamera);
		engineOptions.getRenderOptions().setDithering(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		// Called before anything reads the preferences, because the values below decide which
		// assets AtlasesLoad loads.
		mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
		// Registered here and removed in onDestroy; onSharedPreferenceChanged then handles every
		// later change.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		// The defaults here match the ones in onSharedPreferenceChanged: background 7, particles
		// off, particle type 2, clock on, clock type 1. Integer.parseInt throws
		// NumberFormatException if a stored value is not numeric.
		mfore = Integer
				.parseInt(mPrefs.getString("forePref", "7"));
		partOnOff = mPrefs.getBoolean("partOnOffPref", false);
		mParticleType = Integer.parseInt(mPrefs.getString("ParticlePref",
				"2"));
		clockOnOff = mPrefs.getBoolean("clockOnOffPref", true);
		mClockType = Integer.parseInt(mPrefs.getString("ClockTypePref", "1"));
		onSharedPreferenceChanged(mPrefs, "");
		
		// Must run before onCreateScene, because LoadResources(false) and createClockHud build
		// sprites from the regions this fills.
		AtlasesLoad(false);

		// The shader must be set up with the screen size before any scene sprite is drawn.
		// BatteryInformation is created here because createClockHud and the needle sprites read
		// from it.
		getShaderProgramManager().loadShaderProgram(
				ShaderWavedDeformSquare.getInstance());
		
		ShaderWavedDeformSquare.getInstance().setup(getEngine(), screenWidth, screenHeight);
		
		batteryInformation = new BatteryInformation();

		// Tells the engine the resources are ready, so it goes on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void _onTouch(final MotionEvent pSceneTouchEvent) {
		if(pSceneTouchEvent!=null)
		{
			float x, y, mdx;
			
			// The press position becomes the baseline, so the first move delta is measured from
			// where the finger went down.
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				mTouchX = pSceneTouchEvent.getX();
				mTouchY = pSceneTouchEvent.getY();
			}
			
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_MOVE) 
			{
				x = pSceneTouchEvent.getX();
				y = pSceneTouchEvent.getY();
					
					// The delta is horizontal only and measured from the previous event. Example
					// on a 1080 px screen: a move of -30 px gives 30/1080*5 = 0.139, which is
					// above the 0.1 threshold, so the camera target moves right.
					mdx = x - mTouchX;
					mTouchX = x;
					mTouchY = y;
					
					// A leftward drag (negative mdx) moves the camera to the right, so the content
					// follows the finger.
					if(mdx<0)
						smoothMoveSprites(true, -1*(mdx/screenWidth)*5);
					else
						smoothMoveSprites(false, (mdx/screenWidth)*5);
			}
			
			if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
			{
				
			}
			super._onTouch(pSceneTouchEvent);
		}
	}
	
	/**
	 * The right flag sets the direction of one quarter-screen step; dx only decides whether a step
	 * happens. dx below 0.1 means a per-event move under 2% of the screen width, such as 21.6 px
	 * on 1080 px, so slow drags made of many small events never scroll.
	 */
	void smoothMoveSprites(boolean right, float dx)
	{
		
		// Each qualifying event moves the target a full step whatever its size, so a fast drag can
		// queue several steps.
		if(dx<0.1f) return;
		
		float x, y;
		
		// The step is added to the camera's current centre, and the camera bounds set in
		// LoadResources clamp the result.
		x = mCamera.getCenterX();
		y = mCamera.getCenterY();
		
		if(right)
			mCamera.setCenter(x+(screenWidth/4), y);
		else
			mCamera.setCenter(x-(screenWidth/4), y);
	}
	
	void getScreenWidthHeight(){
		// Runs before the camera exists, so the display size is read from the WindowManager rather
		// than from a surface.
		DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
	}
	
	/**
	 * With unload true, this detaches every sprite and unloads and drops every atlas. With unload
	 * false, it builds and loads all atlases from the current preference values. The false path
	 * does not free atlases that already exist, so a reload should run the true path first.
	 */
	void AtlasesLoad(boolean unload){
		// Sets the asset path globally on the factory, so every asset name below is looked up
		// under gfx/ in the app assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// Sprites are detached first, so nothing still attached draws from an atlas after that
		// atlas is unloaded.
		if(unload){
			if (spriteBuilding != null) {
				spriteBuilding.detachSelf();
				spriteBuilding = null;
			}
			
			for(int i=0; i<fireworks.length; i++)
			{
				if (fireworks[i] != null) {
					fireworks[i].detachSelf();
					fireworks[i] = null;
				}
			}

			if(spriteBottom != null){
				spriteBottom.detachSelf();
				spriteBottom = null;
			}
			
			if(spriteClock != null){
				spriteClock.detachSelf();
				spriteClock = null;
			}
			
			if(spriteClockGlass != null){
				spriteClockGlass.detachSelf();
				spriteClockGlass = null;
			}
			
			if(spriteBatteryCircle != null){
				spriteBatteryCircle.detachSelf();
				spriteBatteryCircle = null;
			}
			
			if(spriteBatteryTemperatureCircle != null){
				spriteBatteryTemperatureCircle.detachSelf();
				spriteBatteryTemperatureCircle = null;
			}
			
			for(int i=0; i<spriteBatteryInfo.length; i++)
			{
				if(spriteBatteryInfo[i] != null){
					spriteBatteryInfo[i].detachSelf();
					spriteBatteryInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteBatteryTempInfo.length; i++)
			{
				if(spriteBatteryTempInfo[i] != null){
					spriteBatteryTempInfo[i].detachSelf();
					spriteBatteryTempInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteHourInfo.length; i++)
			{
				if(spriteHourInfo[i] != null){
					spriteHourInfo[i].detachSelf();
					spriteHourInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteMinuteInfo.length; i++)
			{
				if(spriteMinuteInfo[i] != null){
					spriteMinuteInfo[i].detachSelf();
					spriteMinuteInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteSecondInfo.length; i++)
			{
				if(spriteSecondInfo[i] != null){
					spriteSecondInfo[i].detachSelf();
					spriteSecondInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteAM_PMInfo.length; i++)
			{
				if(spriteAM_PMInfo[i] != null){
					spriteAM_PMInfo[i].detachSelf();
					spriteAM_PMInfo[i] = null;
				}
			}
			
			// Unloading frees the GPU texture, clearing drops its bitmap sources, and setting the
			// field to null lets the false path create a new atlas.
			if (atlas_firework != null) {
				atlas_firework.unload();
				atlas_firework.clearTextureAtlasSources();
				atlas_firework = null;
			}
			
			if(atlasWater != null){
				atlasWater.unload();
				atlasWater.clearTextureAtlasSources();
				atlasWater = null;
			}
			
			if (atlasBuilding != null) {			
				atlasBuilding.unload();
				atlasBuilding.clearTextureAtlasSources();
				atlasBuilding = null;
			}
			
			if (atlasBottom != null) {
				atlasBottom.unload();
				atlasBottom.clearTextureAtlasSources();
				atlasBottom = null;
			}
			
			if (atlasClock != null) {
				atlasClock.unload();
				atlasClock.clearTextureAtlasSources();
				atlasClock = null;
			}
			
			if (atlasClockGlass != null) {
				atlasClockGlass.unload();
				atlasClockGlass.clearTextureAtlasSources();
				atlasClockGlass = null;
			}
			
			if (atlasBatteryCircle != null) {
				atlasBatteryCircle.unload();
				atlasBatteryCircle.clearTextureAtlasSources();
				atlasBatteryCircle = null;
			}
			
			if (atlasBatteryInfo != null) {
				atlasBatteryInfo.unload();
				atlasBatteryInfo.clearTextureAtlasSources();
				atlasBatteryInfo = null;
			}
			
			if ( atlasHour_MinuteInfo!= null) {
				 atlasHour_MinuteInfo.unload();
				 atlasHour_MinuteInfo.clearTextureAtlasSources();
				 atlasHour_MinuteInfo = null;
			}
			
			if ( atlasSecondInfo!= null) {
				 atlasSecondInfo.unload();
				 atlasSecondInfo.clearTextureAtlasSources();
				 atlasSecondInfo = null;
			}
			
			if ( atlasAM_PMInfo!= null) {
				 atlasAM_PMInfo.unload();
				 atlasAM_PMInfo.clearTextureAtlasSources();
				 atlasAM_PMInfo = null;
			}
		}
		else
		{
			// The background atlas is 1500x1200, so every background image placed at 0,0 has to
			// fit inside it. It uses plain bilinear filtering, without premultiplied alpha.
			atlasBuilding = new BitmapTextureAtlas(this.getTextureManager(), 1500, 1200, TextureOptions.BILINEAR);//load building on atlas	
			
			// Indices map to file numbers that skip 3: 0 and 1 give building_1 and building_2, and
			// from 2 on index k gives building_(k+2); for example the default 7 gives
			// building_9.jpg. A value outside 0..55 matches no branch and leaves regionBuilding as
			// it was.
			if(mfore == 0){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_1.jpg", 0, 0);//add region of building	
			}else if(mfore == 1){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_2.jpg", 0, 0);//add region of building	
			}else if(mfore == 2){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_4.jpg", 0, 0);//add region of building	
			}else if(mfore == 3){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_5.jpg", 0, 0);//add region of building	
			}else if(mfore == 4){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_6.jpg", 0, 0);//add region of building	
			}else if(mfore == 5){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_7.jpg", 0, 0);//add region of building	
			}else if(mfore == 6){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_8.jpg", 0, 0);//add region of building	
			}else if(mfore == 7){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_9.jpg", 0, 0);//add region of building	
			}else if(mfore == 8){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_10.jpg", 0, 0);//add region of building	
			}else if(mfore == 9){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_11.jpg", 0, 0);//add region of building	
			}else if(mfore == 10){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_12.jpg", 0, 0);//add region of building	
			}else if(mfore == 11){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_13.jpg", 0, 0);//add region of building	
			}else if(mfore == 12){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_14.jpg", 0, 0);//add region of building	
			}else if(mfore == 13){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_15.jpg", 0, 0);//add region of building
			}else if(mfore == 14){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_16.jpg", 0, 0);//add region of building	
			}else if(mfore == 15){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_17.jpg", 0, 0);//add region of building	
			}else if(mfore == 16){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_18.jpg", 0, 0);//add region of building	
			}else if(mfore == 17){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_19.jpg", 0, 0);//add region of building	
			}else if(mfore == 18){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_20.jpg", 0, 0);//add region of building	
			}else if(mfore == 19){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_21.jpg", 0, 0);//add region of building	
			}else if(mfore == 20){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_22.jpg", 0, 0);//add region of building	
			}else if(mfore == 21){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_23.jpg", 0, 0);//add region of building	
			}else if(mfore == 22){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_24.jpg", 0, 0);//add region of building	
			}else if(mfore == 23){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_25.jpg", 0, 0);//add region of building	
			}else if(mfore == 24){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_26.jpg", 0, 0);//add region of building	
			}else if(mfore == 25){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_27.jpg", 0, 0);//add region of building	
			}else if(mfore == 26){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_28.jpg", 0, 0);//add region of building	
			}else if(mfore == 27){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_29.jpg", 0, 0);//add region of building	
			}else if(mfore == 28){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_30.jpg", 0, 0);//add region of building	
			}else if(mfore == 29){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_31.jpg", 0, 0);//add region of building	
			}else if(mfore == 30){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_32.jpg", 0, 0);//add region of building	
			}else if(mfore == 31){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_33.jpg", 0, 0);//add region of building	
			}else if(mfore == 32){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_34.jpg", 0, 0);//add region of building	
			}else if(mfore == 33){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_35.jpg", 0, 0);//add region of building	
			}else if(mfore == 34){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_36.jpg", 0, 0);//add region of building	
			}else if(mfore == 35){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_37.jpg", 0, 0);//add region of building	
			}else if(mfore == 36){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_38.jpg", 0, 0);//add region of building	
			}else if(mfore == 37){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_39.jpg", 0, 0);//add region of building	
			}else if(mfore == 38){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_40.jpg", 0, 0);//add region of building	
			}else if(mfore == 39){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_41.jpg", 0, 0);//add region of building	
			}else if(mfore == 40){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_42.jpg", 0, 0);//add region of building	
			}else if(mfore == 41){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_43.jpg", 0, 0);//add region of building	
			}else if(mfore == 42){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_44.jpg", 0, 0);//add region of building
			}else if(mfore == 43){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_45.jpg", 0, 0);//add region of building
			}else if(mfore == 44){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_46.jpg", 0, 0);//add region of building
			}else if(mfore == 45){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_47.jpg", 0, 0);//add region of building
			}else if(mfore == 46){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_48.jpg", 0, 0);//add region of building
			}else if(mfore == 47){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_49.jpg", 0, 0);//add region of building
			}else if(mfore == 48){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_50.jpg", 0, 0);//add region of building
			}else if(mfore == 49){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_51.jpg", 0, 0);//add region of building
			}else if(mfore == 50){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_52.jpg", 0, 0);//add region of building
			}else if(mfore == 51){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_53.jpg", 0, 0);//add region of building
			}else if(mfore == 52){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_54.jpg", 0, 0);//add region of building
			}else if(mfore == 53){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_55.jpg", 0, 0);//add region of building
			}else if(mfore == 54){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_56.jpg", 0, 0);//add region of building
			}else if(mfore == 55){
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_57.jpg", 0, 0);//add region of building
			}
			
			atlasBuilding.load();
			
			// Type 0 and type 1 pick their own image and atlas size; any other value, including
			// the default 2, falls through to flare0.png in a 51x51 atlas.
			if (mParticleType == 0) {//particle type
				atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 32, 32,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, this, "particle.png", 0, 0);
			} else if (mParticleType == 1) {
				atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 38, 38,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, this, "particle1.png", 0, 0);
			} else {
				atlas_firework = new BitmapTextureAtlas(this.getTextureManager(), 51, 51,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, this, "flare0.png", 0, 0);
			}
			atlas_firework.load();
			
			//ButtomClock
			atlasBottom = new BitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			if(mClockType == 0)
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, this, "bottom1.png", 0, 0);
			else if(mClockType == 1)
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, this, "bottom2.png", 0, 0);
			else if(mClockType == 2)
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, this, "bottom3.png", 0, 0);
			else if(mClockType == 3)
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, this, "bottom4.png", 0, 0);
			else if(mClockType == 4)
				regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, this, "bottom5.png", 0, 0);
			atlasBottom.load();
			
			//Clock
			atlasClock = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionClock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasClock, this, "clock.png", 0, 0);
			atlasClock.load();
			
			//Battery Circle
			atlasBatteryCircle = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBatteryCircle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBatteryCircle, this, "battery_circle1.png", 0, 0);
			atlasBatteryCircle.load();
			
			//Battery and Temprature Info Sprite
			atlasBatteryInfo = new BitmapTextureAtlas(this.getTextureManager(), 160, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The digit image is cut into 10 equal tiles in one row; the battery and temperature
			// digits both use this region.
			regionBatteryInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBatteryInfo, this.getAssets(), "circle_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
			atlasBatteryInfo.load();
			
			//Hour and Minute Info Sprite
			atlasHour_MinuteInfo = new BitmapTextureAtlas(this.getTextureManager(), 320, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The hour and minute digits share this ten-tile region.
			regionHour_MinuteInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasHour_MinuteInfo, this.getAssets(), "hm_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
			atlasHour_MinuteInfo.load();
				
			//Second Info Sprite
			atlasSecondInfo = new BitmapTextureAtlas(this.getTextureManager(), 160, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionSecondInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasSecondInfo, this.getAssets(), "sec_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
			atlasSecondInfo.load();
			
			//AM or PM Info Sprite
			atlasAM_PMInfo = new BitmapTextureAtlas(this.getTextureManager(), 96, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			// The AM/PM image is cut into 3 tiles in one row.
			regionAM_PMInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasAM_PMInfo, this.getAssets(), "am_pm.png", 0, 0, SPR_COLUMN + 1, SPR_ROWS);
			atlasAM_PMInfo.load();
			
			//Glass
			atlasClockGlass = new BitmapTextureAtlas(this.getTextureManager(), 512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionClockGlass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasClockGlass, this, "glass.png", 0, 0);
			atlasClockGlass.load();
		
		}
	}
	
	/**
	 * With unload true, this detaches all scene and HUD sprites but keeps the atlases. With unload
	 * false, it rebuilds the background, particles and clock from the loaded regions for the
	 * current screen size. onSurfaceChanged calls true and then false.
	 */
	void LoadResources(boolean unload){
		
	
		if(unload)
		{
			// Matches the registration that LoadResources(false) made while the clock was on.
			if(clockOnOff)
			{
				try{
					batteryInformation.unregisterBroadcastReceiver();
				}catch(Exception e){
					
				}
			}

			// Sprite teardown matches the sprite part of AtlasesLoad(true), but the atlases and
			// regions stay loaded so the false path can rebuild right away.
			if (spriteBuilding != null) {
				spriteBuilding.detachSelf();
				spriteBuilding = null;
			}

			for(int i=0; i<fireworks.length; i++)
			{
				if (fireworks[i] != null) {
					fireworks[i].detachSelf();
					fireworks[i] = null;
				}
			}

			if(spriteBottom != null){
				spriteBottom.detachSelf();
				spriteBottom = null;
			}
			
			if(spriteClock != null){
				spriteClock.detachSelf();
				spriteClock = null;
			}
			
			if(spriteClockGlass != null){
				spriteClockGlass.detachSelf();
				spriteClockGlass = null;
			}
			
			if(spriteBatteryCircle != null){
				spriteBatteryCircle.detachSelf();
				spriteBatteryCircle = null;
			}
			
			if(spriteBatteryTemperatureCircle != null){
				spriteBatteryTemperatureCircle.detachSelf();
				spriteBatteryTemperatureCircle = null;
			}
			
			// The digit arrays are cleared slot by slot, so a half-built HUD tears down too.
			for(int i=0; i<spriteBatteryInfo.length; i++)
			{
				if(spriteBatteryInfo[i] != null){
					spriteBatteryInfo[i].detachSelf();
					spriteBatteryInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteBatteryTempInfo.length; i++)
			{
				if(spriteBatteryTempInfo[i] != null){
					spriteBatteryTempInfo[i].detachSelf();
					spriteBatteryTempInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteHourInfo.length; i++)
			{
				if(spriteHourInfo[i] != null){
					spriteHourInfo[i].detachSelf();
					spriteHourInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteMinuteInfo.length; i++)
			{
				if(spriteMinuteInfo[i] != null){
					spriteMinuteInfo[i].detachSelf();
					spriteMinuteInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteSecondInfo.length; i++)
			{
				if(spriteSecondInfo[i] != null){
					spriteSecondInfo[i].detachSelf();
					spriteSecondInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteAM_PMInfo.length; i++)
			{
				if(spriteAM_PMInfo[i] != null){
					spriteAM_PMInfo[i].detachSelf();
					spriteAM_PMInfo[i] = null;
				}
			}
		}
		else{
			
			// Registration failures are swallowed, so the clock still builds and reads whatever
			// batteryInformation last held.
			if(clockOnOff)
			{
				try{
					batteryInformation.registerBroadcastReceiver(this);
				}catch(Exception e){
					
				}
			}

			// Resets the wave offset for the new background; in portrait the per-frame handler
			// recomputes it on the next update.
			ShaderWavedDeformSquare.getInstance().setOffset(0);
			
			// wider background in portrait so it can be scrolled horizontally
			float w = (screenWidth<screenHeight) ? screenHeight*1.25f : screenWidth;
			float h = screenHeight;
			
			spriteBuilding = new Sprite(0, 0, w, h, regionBuilding, this.getVertexBufferObjectManager());
			// Only the background uses the wave-deform shader; particles and HUD sprites draw with
			// their default programs.
			spriteBuilding.setShaderProgram(ShaderWavedDeformSquare.getInstance());
			// The background is lowest in the scene, below the particles (20, or 100 after a
			// rebuild), once sortChildren runs.
			spriteBuilding.setZIndex(5);
			this.mScene.attachChild(spriteBuilding);

			mCamera.setBoundsEnabled(true);
			// The minimum and maximum Y are both screenHeight/2, so the camera only moves
			// horizontally; X runs over the background width, so with 2400 px and a 1080 px screen
			// the centre stays between 540 and 1860.
			mCamera.setBounds(0, screenHeight/2, spriteBuilding.getWidth(), screenHeight/2);
			
			if(partOnOff) {
				for (int i = 0; i < fireworks.length; i++) {
					// Each emitter spans the background width and the screen height, so particles
					// also cover the part reached by scrolling; the slot index gives each emitter
					// a different last argument.
					fireworks[i] = new ParticleFirework(particleCount, 0, spriteBuilding.getWidth(), screenHeight,
							region_firework, this.getVertexBufferObjectManager(), pref_particle_color, i+1);
					// Source alpha with GL_ONE as the destination factor is additive blending:
					// overlapping particles brighten what is under them instead of covering it.
					fireworks[i].setBlendFunction(GLES20.GL_SRC_ALPHA,
							GLES20.GL_ONE);
					fireworks[i].setZIndex(20);
					this.mScene.attachChild(fireworks[i]);
				}
			}
			
			if(clockOnOff)
			{
				// createClockHud reads spriteBuilding's width, so it must run after the background
				// sprite is created.
				createClockHud();
			}
			// Z indices only take effect when the children are sorted, so this runs after every
			// attach above.
			this.mScene.sortChildren();
		}	
		
	}

	/**
	 * Created in onCreateResources and null before that; createClockHud and the needle sprites
	 * read from it every frame, and it is registered and unregistered with the clock on/off
	 * setting.
	 */
	BatteryInformation batteryInformation = null;
	
	@Override
	public void onCreateScene(
			OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// The service is both the context and the listener, so orientation updates arrive in
		// onOrientationChanged.
		this.mEngine.enableOrientationSensor(this, this);

		// The per-frame handler does two things. It drives the wave shader offset from the camera
		// position. It also performs particle rebuilds requested through mRebuildParticles, so
		// they run on the update thread instead of the preference callback.
		this.mEngine.registerUpdateHandler(new FPSLogger(){
			// Replaces FPSLogger's own onUpdate and does not call super; FPSLogger only serves
			// here as an update handler run once per frame.
			public void onUpdate(float pSecondsElapsed) {	
				
				if (spriteBuilding != null) {
					// The offset is only recomputed in portrait; in landscape it stays at the
					// value LoadResources(false) set.
					if(screenWidth<screenHeight)
					{
						float x, offset;
						x = mCamera.getCenterX();
						// Example on a 1080x1920 screen with a 2400 px background: centre 540
						// gives (1080-270)/2400 = 0.3375, and centre 1860 gives (1080-930)/2400 =
						// 0.0625, so the offset falls as the camera scrolls right.
						offset = (screenWidth - x/2)/spriteBuilding.getWidth();
						ShaderWavedDeformSquare.getInstance().setOffset(offset);
					}
				}
				
				if (mRebuildParticles) {
					// The flag is cleared before the rebuild, so a preference change during the
					// rebuild asks for one more.
					mRebuildParticles = false;
					// Every slot is emptied first; when particles are off the slots stay null,
					// which is how turning particles off removes them.
					for(int i=0; i<fireworks.length; i++)
					{
						if (fireworks[i] != null) {
							fireworks[i].detachSelf();
							fireworks[i] = null;
						}
						
						if(partOnOff) {
							// Reads spriteBuilding's width, so it needs the background to exist
							// whenever particles are on.
							fireworks[i] = new ParticleFirework(particleCount, 0, spriteBuilding.getWidth(), screenHeight,
									region_firework, LiveWallpaperService.this.getVertexBufferObjectManager(), pref_particle_color, 1+i);
							fireworks[i].setBlendFunction(GLES20.GL_SRC_ALPHA,	GLES20.GL_ONE);
							// Rebuilt emitters get z index 100, while those from LoadResources get
							// 20; both stay above the background at 5.
							fireworks[i].setZIndex(100);
							mScene.attachChild(fireworks[i]);
						}
						
					}
						
					mScene.sortChildren();

				}
				// Sorting runs on every frame as well, whether or not a rebuild happened.
				mScene.sortChildren();
			}

			
			@Override
			public void reset() {
			}});
		
		// Assigned right after the update handler is registered and before the scene is handed
		// back to the engine.
		mScene = new Scene();
		
		// The first build of the background, particles and clock; it needs the atlases that
		// onCreateResources loaded.
		LoadResources(false);
		
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
		
	}

	@Override
	public void onSurfaceChanged(GLState pGLState, final int pWidth,
			final int pHeight) {

		setAutoOrientationEnabled(getContentResolver(), false);
		
		// Sprites are rebuilt only when the size really changes, for example 1080x1920 to
		// 1920x1080 on rotation. The atlases are kept, and the background width is recomputed from
		// the new shape.
		if(screenWidth!=pWidth || screenHeight!=pHeight)
		{
			screenWidth = pWidth;
			screenHeight = pHeight;
			
			LoadResources(true);
			LoadResources(false);
		}
		// Runs on every surface change, so the camera always matches the current surface and is
		// centred again even when the sprites were not rebuilt.
		mCamera.setSurfaceSize(0,0,pWidth,pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
		mhud.setPosition(0, 0);
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}

	public void setAutoOrientationEnabled(ContentResolver contentResolver, boolean pAutoOrientationEnabled) {
	}

	/**
	 * The preferences are static and outlive this service, so its listener is released here.
	 */
	@Override
	public void onDestroy() {
		// mPrefs stays null until onCreateResources first runs.
		if (mPrefs != null) {
			mPrefs.unregisterOnSharedPreferenceChangeListener(this);
		}
		super.onDestroy();
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws Exception {
		// The scene is already fully built in onCreateScene, so this only reports completion.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// All five settings are read on every call, whatever the key; each block below compares
		// them with the current fields, so only changed settings do any work. Integer.parseInt
		// throws NumberFormatException on a non-numeric stored value.
		final int newFore = Integer.parseInt(sharedPreferences.getString("forePref", "7"));
		final boolean newPartOnOff = sharedPreferences.getBoolean("partOnOffPref", false);
		final int newParticleType = Integer.parseInt(sharedPreferences.getString("ParticlePref", "2"));
		
		final boolean newClockOnOff = sharedPreferences.getBoolean("clockOnOffPref", true);
		final int newClockType = Integer.parseInt(sharedPreferences.getString("ClockTypePref", "1"));

		
		// The background atlas is refilled in place on the calling thread, and spriteBuilding is
		// not recreated. The mapping is the same as in AtlasesLoad; for example a change to 12
		// loads building_14.jpg. This branch needs atlasBuilding to exist, so it depends on
		// AtlasesLoad(false) having run.
		if (mfore != newFore) {
			mfore = newFore;
			if(mfore == 0){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_1.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			}else if(mfore == 1){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_2.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			}else if(mfore == 2){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_4.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 3){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_5.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 4){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_6.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 5){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_7.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 6){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_8.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 7){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_9.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 8){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_10.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 9){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_11.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 10){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_12.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 11){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_13.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 12){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_14.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 13){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_15.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 14){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_16.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 15){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_17.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 16){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_18.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 17){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_19.jpg", 0, 0);//add region of building	
				atlasBuilding.load();
			} else if(mfore == 18){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_20.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 19){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_21.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 20){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_22.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 21){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_23.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 22){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_24.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 23){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_25.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 24){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_26.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 25){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_27.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 26){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_28.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 27){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_29.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 28){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_30.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 29){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_31.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 30){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_32.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 31){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_33.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 32){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_34.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 33){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_35.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 34){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_36.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 35){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_37.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 36){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_38.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 37){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_39.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 38){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_40.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 39){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_41.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 40){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_42.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 41){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_43.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 42){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_44.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 43){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_45.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 44){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_46.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 45){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_47.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 46){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_48.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 47){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_49.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 48){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_50.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 49){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_51.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 50){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_52.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 51){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_53.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 52){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_54.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 53){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_55.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 54){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_56.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			} else if(mfore == 55){		
				if (atlasBuilding != null) {					 
					atlasBuilding.clearTextureAtlasSources();
				}
				regionBuilding = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBuilding, this, "building_57.jpg", 0, 0);//add region of building	
				atlasBuilding.load();	
			}
		}
		
		// BATTERY RECEIVER
		if(clockOnOff != newClockOnOff){
			if(newClockOnOff){
				try{
					batteryInformation.registerBroadcastReceiver(this);
				}catch(Exception e){
					
				}
			}
			else{
				try{
					batteryInformation.unregisterBroadcastReceiver();
				}catch(Exception e){
					
				}
			}
		}
	
		// CLOCK
		if(mClockType != newClockType || clockOnOff != newClockOnOff){
			mClockType = newClockType;
			clockOnOff = newClockOnOff;
			// The HUD is rebuilt on the update thread, so the update and draw threads never walk
			// it or read its atlases while sprites are detached and the atlases refilled.
			this.mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
			
			// Every HUD sprite is detached first, so no sprite still points at an atlas while that
			// atlas's sources are cleared and refilled.
			if(spriteBottom != null){
				spriteBottom.detachSelf();
				spriteBottom = null;
			}
			
			if(spriteClock != null){
				spriteClock.detachSelf();
				spriteClock = null;
			}
			
			if(spriteClockGlass != null){
				spriteClockGlass.detachSelf();
				spriteClockGlass = null;
			}
			
			if(spriteBatteryCircle != null){
				spriteBatteryCircle.detachSelf();
				spriteBatteryCircle = null;
			}
		
			if(spriteBatteryTemperatureCircle!= null){
				spriteBatteryTemperatureCircle.detachSelf();
				spriteBatteryTemperatureCircle = null;
			}
			
			for(int i=0; i<spriteBatteryInfo.length; i++)
			{
				if(spriteBatteryInfo[i] != null){
					spriteBatteryInfo[i].detachSelf();
					spriteBatteryInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteBatteryTempInfo.length; i++)
			{
				if(spriteBatteryTempInfo[i] != null){
					spriteBatteryTempInfo[i].detachSelf();
					spriteBatteryTempInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteHourInfo.length; i++)
			{
				if(spriteHourInfo[i] != null){
					spriteHourInfo[i].detachSelf();
					spriteHourInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteMinuteInfo.length; i++)
			{
				if(spriteMinuteInfo[i] != null){
					spriteMinuteInfo[i].detachSelf();
					spriteMinuteInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteSecondInfo.length; i++)
			{
				if(spriteSecondInfo[i] != null){
					spriteSecondInfo[i].detachSelf();
					spriteSecondInfo[i] = null;
				}
			}
			
			for(int i=0; i<spriteAM_PMInfo.length; i++)
			{
				if(spriteAM_PMInfo[i] != null){
					spriteAM_PMInfo[i].detachSelf();
					spriteAM_PMInfo[i] = null;
				}
			}
			
			// The sources are cleared but the atlas objects are kept, so the same textures are
			// refilled and loaded again below instead of being recreated.
			if (atlasBottom != null) {			 							
				atlasBottom.clearTextureAtlasSources();
			}
			
			if (atlasClock != null) {			 							
				atlasClock.clearTextureAtlasSources();
			}
			
			if (atlasClockGlass != null) {			 							
				atlasClockGlass.clearTextureAtlasSources();
			}
			
			if (atlasBatteryCircle != null) {			 							
				atlasBatteryCircle.clearTextureAtlasSources();
			}
			
			if (atlasBatteryInfo != null) {			 							
				atlasBatteryInfo.clearTextureAtlasSources();
			}
			
			if ( atlasHour_MinuteInfo != null) {			 							
				 atlasHour_MinuteInfo.clearTextureAtlasSources();
			}
			
			if ( atlasSecondInfo != null) {			 							
				 atlasSecondInfo.clearTextureAtlasSources();
			}
			
			if ( atlasAM_PMInfo != null) {			 							
				 atlasAM_PMInfo.clearTextureAtlasSources();
			}
							
			// When the clock is turned off, the Runnable stops after the teardown, leaving the HUD
			// empty with cleared atlases.
			if(clockOnOff)
			{
					// Same mapping as in AtlasesLoad: types 0..4 choose bottom1..bottom5, and any
					// other value keeps the previous regionBottom.
					if(mClockType == 0)
						regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, LiveWallpaperService.this, "bottom1.png", 0, 0);
					else if(mClockType == 1)
						regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, LiveWallpaperService.this, "bottom2.png", 0, 0);
					else if(mClockType == 2)
						regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, LiveWallpaperService.this, "bottom3.png", 0, 0);
					else if(mClockType == 3)
						regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, LiveWallpaperService.this, "bottom4.png", 0, 0);
					else if(mClockType == 4)
						regionBottom = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBottom, LiveWallpaperService.this, "bottom5.png", 0, 0);
					atlasBottom.load();	
	
				//Clock
					regionClock = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasClock, LiveWallpaperService.this, "clock.png", 0, 0);
					atlasClock.load();	
					
				//Battery Circle
					regionBatteryCircle = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasBatteryCircle, LiveWallpaperService.this, "battery_circle1.png", 0, 0);
					atlasBatteryCircle.load();	
				
				//Battery and Temprature Info Sprite
					regionBatteryInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasBatteryInfo, LiveWallpaperService.this.getAssets(), "circle_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
					atlasBatteryInfo.load();	
				
				//Hour and Minute Info Sprite
					regionHour_MinuteInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasHour_MinuteInfo, LiveWallpaperService.this.getAssets(), "hm_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
					atlasHour_MinuteInfo.load();
				
				//Second Info Sprite
					regionSecondInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasSecondInfo, LiveWallpaperService.this.getAssets(), "sec_digits.png", 0, 0, SPR_COLUMN * 5, SPR_ROWS);
					atlasSecondInfo.load();
					
				//AM or PM Info Sprite
					regionAM_PMInfo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlasAM_PMInfo, LiveWallpaperService.this.getAssets(), "am_pm.png", 0, 0, SPR_COLUMN + 1, SPR_ROWS);
					atlasAM_PMInfo.load();
					
				//Glass
					regionClockGlass = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlasClockGlass, LiveWallpaperService.this, "glass.png", 0, 0);
					atlasClockGlass.load();	
				
				// Rebuilds every HUD sprite from the refilled regions; this needs spriteBuilding
				// and batteryInformation to exist.
				createClockHud();
			}
				}
			});
		}
		
		// PARTICLE EFFECT
		if(partOnOff != newPartOnOff) {
			partOnOff = newPartOnOff;
			mRebuildParticles = true;
		}

				
		// mParticleType is updated before the Runnable is posted, so the Runnable loads the image
		// for the newest type.
		if (mParticleType != newParticleType) {	//particle type
			mParticleType = newParticleType;
			
			// The atlas is swapped on the update thread, in the same update in which the flag below
			// has the emitters rebuilt, so no emitter draws with the unloaded texture.
			this.mEngine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
			if (atlas_firework != null) {			 
				atlas_firework.unload();							
				atlas_firework.clearTextureAtlasSources();
				atlas_firework = null;
			}
			
			// Same mapping as in AtlasesLoad: 0 gives particle.png, 1 gives particle1.png, and
			// anything else gives flare0.png.
			if (mParticleType == 0) {	//particle type
				atlas_firework = new BitmapTextureAtlas(LiveWallpaperService.this.getTextureManager(), 32, 32,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, LiveWallpaperService.this, "particle.png", 0, 0);
			} else if (mParticleType == 1) {
				atlas_firework = new BitmapTextureAtlas(LiveWallpaperService.this.getTextureManager(), 38, 38,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, LiveWallpaperService.this, "particle1.png", 0, 0);
			} else {
				atlas_firework = new BitmapTextureAtlas(LiveWallpaperService.this.getTextureManager(), 51, 51,
						TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				region_firework = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
						atlas_firework, LiveWallpaperService.this, "flare0.png", 0, 0);
			}
			atlas_firework.load();
			
			// The flag is set only after region_firework points at the new loaded atlas, so the
			// rebuilt emitters use the new texture.
			mRebuildParticles = true;
				}
			});
		}
	}
	
	@Override
	public void onOrientationAccuracyChanged(final OrientationData pOrientationData) {

	}

	@Override
	public void onOrientationChanged(final OrientationData pOrientationData) {

		// The camera rotates opposite to the yaw; for example a yaw of 30 sets a rotation of -30
		// degrees.
		mCamera.setRotation(-pOrientationData.getYaw());
	}
	
	/**
	 * All sizes derive from the background width W, which makes the clock follow the scrollable
	 * width, not the screen. Example with W = 2400 on a 1080 px screen: the bottom plate is
	 * 1200x600 at x = 540-600 = -60, and the clock face is 600x600 at x = 240. This needs
	 * spriteBuilding, the clock regions and batteryInformation to exist. Sprites are attached in z
	 * order 60 to 64.
	 */
	private void createClockHud()
	{
		float x, y, w1, h1;	
		//ButtomClock 
		x = screenWidth/2 - spriteBuilding.getWidth()*0.5f/2;
		y = 0;
		w1 = spriteBuilding.getWidth()*0.5f;
		h1 = (spriteBuilding.getWidth()*0.5f/2);
		spriteBottom = new Sprite(x, y, w1, h1, this.regionBottom, this.getVertexBufferObjectManager());
		spriteBottom.setAlpha(0.5f);
		spriteBottom.setZIndex(60);
		mhud.attachChild(spriteBottom);

		//Clock
		x = screenWidth/2 - spriteBuilding.getWidth()*0.5f/4;
		y = 0;
		w1 = spriteBuilding.getWidth()*0.5f/2;
		h1 = (spriteBuilding.getWidth()*0.5f/2);
		spriteClock = new Sprite(x, y, w1, h1, this.regionClock, this.getVertexBufferObjectManager());
		spriteClock.setAlpha(0.5f);
		spriteClock.setZIndex(61);
		mhud.attachChild(spriteClock);

		// BATTERY CIRCLE
		x = spriteBottom.getX() + spriteBottom.getWidth()*0.6558f;
		y = spriteBottom.getHeight()*0.4135f;
		w1 = spriteBuilding.getWidth()*0.5f/4;
		h1 = spriteBuilding.getWidth()*0.5f/4;
		spriteBatteryCircle = new Sprite(x, y, w1, h1, this.regionBatteryCircle, this.getVertexBufferObjectManager()) {
		    float rotation = 0; 

		    // Runs every frame, so the needle follows the latest battery level without any
		    // explicit refresh.
		    protected void onManagedUpdate(float pSecondsElapsed) { 
		        
		    	// Maps the level to an angle and clamps it to 20..160; level 50 gives 90, level
		    	// 100 gives 0 and is clamped to 20, and level 0 gives 180 and is clamped to 160.
		    	rotation = 180 - 1.8f*batteryInformation.getLastBatteryLevel();
		    	
		    	if(rotation>=160) rotation=160;
		    	else if(rotation<=20) rotation=20;
		    	setRotation(rotation);
		    	super.onManagedUpdate(pSecondsElapsed);
		    } 					
		};
		spriteBatteryCircle.setAlpha(0.5f);
		spriteBatteryCircle.setZIndex(62);
		mhud.attachChild(spriteBatteryCircle);
			
		
		final VertexBufferObjectManager vbom = this.getVertexBufferObjectManager();
		// BATTERY
		for(int i=0; i<spriteBatteryInfo.length; i++)
		{
			// Every slot gets the same position and size; only the index i differs between them.
			// With the numbers above this is x = -60+840 = 780, y = 600*0.8166 = 489.96, and a
			// size of 37.5x18.75. The last constructor argument, 0 to 5, tells the groups apart.
			x = spriteBottom.getX() +spriteBottom.getWidth()*0.7f;
			y = spriteClock.getY() + spriteBottom.getHeight()*0.8166f;
			w1 = spriteClock.getWidth()*0.0625f ;
			h1 = spriteClock.getWidth()*0.0625f/2;
			spriteBatteryInfo[i] = new BatteryAnimation(x, y, w1, h1, regionBatteryInfo, vbom, batteryInformation, i, mhud,mEngine,0);
			spriteBatteryInfo[i].setZIndex(63);
			mhud.attachChild(spriteBatteryInfo[i]);
			spriteBatteryInfo[i].animate(10);
		}
		
		//TEMPERATURE CIRCLE
		x = spriteBottom.getX() + spriteBottom.getWidth()*0.09f;
		y = spriteBottom.getHeight()*0.4135f;
		w1 = spriteBuilding.getWidth()*0.5f/4;
		h1 = spriteBuilding.getWidth()*0.5f/4;
		// Reuses the battery circle region, placed near the left of the bottom plate at x =
		// -60+108 = 48 with the numbers above.
		spriteBatteryTemperatureCircle = new Sprite(x,y,w1,h1,this.regionBatteryCircle, this.getVertexBufferObjectManager()){
			float rotation = 0; 
		    protected void onManagedUpdate(float pSecondsElapsed) {        
		    	
		    	// The temperature is divided by 10 and then scaled into 200..340; for example 300
		    	// gives 30 and an angle of 234, and results below 200 or above 340 are clamped.
		    	rotation = 180 + 1.8f*(batteryInformation.getLastBatteryTemprature()/10);
		    	
		    	if(rotation>=340) rotation=340;
		    	else if(rotation<=200) rotation=200;
		    	
		    	setRotation(rotation);
		    	super.onManagedUpdate(pSecondsElapsed);
		    } 				
		};
		spriteBatteryTemperatureCircle.setAlpha(0.5f);
		spriteBatteryTemperatureCircle.setZIndex(62);
		mhud.attachChild(spriteBatteryTemperatureCircle);
			
		// TEMPERATURE
		for(int i=0; i<spriteBatteryTempInfo.length; i++){
			x = spriteBottom.getX() + spriteBottom.getWidth()*0.24f;
			y = spriteClock.getY() + spriteBottom.getHeight()*0.8166f;
			w1 = spriteClock.getWidth()*0.0625f;
			h1 = spriteClock.getWidth()*0.0625f/2;
			spriteBatteryTempInfo[i] = new BatteryAnimation(x, y, w1, h1, regionBatteryInfo, vbom, batteryInformation, i, mhud,mEngine,1);
			spriteBatteryTempInfo[i].setZIndex(63);
			mhud.attachChild(spriteBatteryTempInfo[i]);
			spriteBatteryTempInfo[i].animate(10);
		}
		
		//HOUR
		for(int i=0; i<spriteHourInfo.length; i++){
			// With the clock face at x = 240 and 600 px wide, the hour digits sit at x = 380.58, y
			// = 237.75 and are 75 px square; the minute digits use the same y and size at x =
			// 556.86.
			x = spriteClock.getX() + spriteClock.getWidth()*0.2343000f;
			y = spriteClock.getY() + spriteClock.getHeight()*0.39625f;
			w1 = spriteClock.getWidth()*0.125f;
			h1 = spriteClock.getWidth()*0.125f;
			spriteHourInfo[i] = new BatteryAnimation(x, y, w1, h1, regionHour_MinuteInfo, vbom, batteryInformation, i, mhud,mEngine,2);
			spriteHourInfo[i].setZIndex(63);
			mhud.attachChild(spriteHourInfo[i]);
			spriteHourInfo[i].animate(10);
		}
			
		//MINUTE
		for(int i=0; i<spriteMinuteInfo.length; i++){
			x = spriteClock.getX() + spriteClock.getWidth()*0.5281f;
			y = spriteClock.getY() + spriteClock.getHeight()*0.39625f;
			w1 = spriteClock.getWidth()*0.125f;
			h1 = spriteClock.getWidth()*0.125f;
			spriteMinuteInfo[i] = new BatteryAnimation(x, y, w1, h1, regionHour_MinuteInfo, vbom, batteryInformation, i, mhud,mEngine,3);
			spriteMinuteInfo[i].setZIndex(63);
			mhud.attachChild(spriteMinuteInfo[i]);
			spriteMinuteInfo[i].animate(10);
		}
			
		//SECOND
		for(int i=0; i<spriteSecondInfo.length; i++){
			// The seconds digits are half the hour size, 37.5 px, at x = 510 and y = 321.06 with
			// the numbers above.
			x = spriteClock.getX() + spriteClock.getWidth()*0.45f;
			y = spriteClock.getY() + spriteClock.getHeight()*0.5351f;
			w1 = spriteClock.getWidth()*0.0625f;
			h1 = spriteClock.getWidth()*0.0625f;
			spriteSecondInfo[i] = new BatteryAnimation(x, y, w1, h1, regionSecondInfo, vbom, batteryInformation, i, mhud,mEngine,4);
			spriteSecondInfo[i].setZIndex(63);
			mhud.attachChild(spriteSecondInfo[i]);
			spriteSecondInfo[i].animate(10);
		}
			
		//AM_PM
		for(int i=0; i<spriteAM_PMInfo.length; i++){
			// The AM/PM sprite is 75x37.5 at x = 504, y = 198 with the numbers above.
			x = spriteClock.getX() + spriteClock.getWidth()*0.44f;
			y = spriteClock.getY() + spriteClock.getHeight()*0.33f;
			w1 = spriteClock.getWidth()*(0.5f/4);
			h1 = spriteClock.getWidth()*0.0625f;
			spriteAM_PMInfo[i] = new BatteryAnimation(x, y, w1, h1, regionAM_PMInfo, vbom, batteryInformation, i, mhud,mEngine, 5);
			spriteAM_PMInfo[i].setZIndex(63);
			mhud.attachChild(spriteAM_PMInfo[i]);
			spriteAM_PMInfo[i].animate(10);
		}
			
		//Sprite Clock Glass
		x = screenWidth/2 - spriteBuilding.getWidth()*0.5f/2;
		y = 0;
		w1 = spriteBuilding.getWidth()*0.5f;
		h1 = spriteBuilding.getWidth()*0.5f/2;
		spriteClockGlass = new Sprite(x, y, w1, h1, this.regionClockGlass, this.getVertexBufferObjectManager());
		spriteClockGlass.setZIndex(64);
		mhud.attachChild(spriteClockGlass);
	
	}

}
