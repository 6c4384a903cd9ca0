package com.caltenex.soyluna;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;
import java.util.Vector;

public class MainMenuView extends SurfaceView implements SurfaceHolder.Callback {

	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSE = 2;
	public static final int STATE_NORMAL = 3;
	public static final int STATE_NECKLACE = 4;
	public static final int STATE_QUIT = 5;
	/**
	 * This is static, so the menu state is shared by all instances and persists while the class
	 * stays loaded.
	 */
	public static int GAME_STATE = STATE_NORMAL;
	private MenuThread thread;

	private boolean adLoaded = false;
	public InterstitialAd mInterstitialAd;
	private Activity gameAct;
	private Context mContext;

	public MainMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		mContext = context;
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);
		// The thread is built only after mContext is set, because the MenuThread constructor reads
		// mContext for resources and the SoundManager.
		thread = new MenuThread(holder);
		setFocusable(true);
		setFocusableInTouchMode(true);
		// a handle to the main game Activity
		gameAct = (Activity) context;
		loadInterAd();
		thread.setRunning(true);
		thread.start(); 
	}

	public void loadInterAd() {
		// Create the interstitial.
		mInterstitialAd = new InterstitialAd(mContext);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			// A new ad is requested right after one closes, so the next one is ready.
			public void onAdClosed() {
				adLoaded = false;
				// Request a new ad
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load the interstitial ad.
				mInterstitialAd.loadAd(adRequest);
			};

			@Override
			public void onAdLoaded() {
				adLoaded = true;
				super.onAdLoaded();
			}
		});
	}

	public void showAd() {
		// InterstitialAd must be used on the main thread, while touch handling may run under the
		// holder lock.
		gameAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			}
		});
	}

	public MenuThread getThread() {
		return thread;
	}

	public void backBtnPause() {
		// This opens the quit dialog; the next touch on Yes or No decides the outcome.
		MainMenuView.GAME_STATE = STATE_QUIT;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return thread.doTouchEvent(event);
	}

	/**
	 * Standard window-focus override. Notice focus lost so we can pause on
	 * focus lost.
	 * 
	 * @param hasWindowFocus
	 */
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		if (!hasWindowFocus) {
			thread.pause();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		thread.setSurfaceSize(width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		thread.setSurfaceOK(true);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread.setSurfaceOK(false);
	}

	public void cleanUp() {
		// Bitmaps are released before the context is dropped. The thread's quit handling still
		// casts mContext to an Activity.
		thread.cleanUp();
		mContext = null;
	}

	class MenuThread extends Thread {

		/**
		 * These are virtual units. Touch zones and draw positions use them, and the extended width
		 * adds 90 units on each side.
		 */
		public static final int GAMEFIELD_WIDTH = 540;
		public static final int EXTENDED_GAMEFIELD_WIDTH = 720;
		public static final int GAMEFIELD_HEIGHT = 960;
		private Bitmap nBackgroundOrig; // background/exitButton
		private Bitmap nExitBtnOrig;
		private Bitmap nExitGuiOrig; // gui
		private Bitmap nExitQuitTxtOrig; // gui/txt
		private Bitmap nExitYesTxtOrig;
		private Bitmap nExitNoTxtOrig;
		private Bitmap nExitYesBtnOrig; // gui/btn
		private Bitmap nExitNoBtnOrig;
		private Bitmap[] nNecklaceOrig; // necklace

		private static final int FRAME_DELAY = 60/* (60 ms = ~17FPS) */;

		/**
		 * These game-unit rectangles match the positions where drawBackground and drawQuitGui
		 * place the buttons.
		 */
		public static final double BTN_QUITX0 = 525, BTN_QUITY0 = 850,
				BTN_QUITX1 = 625, BTN_QUITY1 = 950;
		public static final double QUITS_YESBTNX0 = 125,
				QUITS_YESBTNY0 = 480, QUITS_YESBTNX1 = 210,
				QUITS_YESBTNY1 = 570; // area for touch on "OUI" BUTTON
		public static final double QUITS_NOBTNX0 = 380,
				QUITS_NOBTNY0 = 480, QUITS_NOBTNX1 = 465, QUITS_NOBTNY1 = 570; // area for touch on "NO" BUTTON
		public static final double ZONE_AMULETX0 = 293, ZONE_AMULETY0 = 584,
				ZONE_AMULETX1 = 476, ZONE_AMULETY1 = 784; // area for touch on
															// AMULETTE

		public boolean GAME_PAUSED = false;

		/*
		 * Member (state) fields
		 */
		/** Current height of the surface/canvas. */
		private int mCanvasHeight = 1;

		/** Current width of the surface/canvas. */
		private int mCanvasWidth = 1;

		private boolean mRun = false;

		/** Indicate whether the surface has been created & is ready to draw */
		private boolean mSurfaceOK = false;
		private boolean mImagesReady = false;

		//need for pause/resume
		private boolean onPause = false;
		 private boolean pressed = false;
		 private boolean playing = false;

		 /** sound manager  **/
		 public SoundManager soundManager; 

		 private int idxNecklace = 0;
		 private int idxRetarder = 0;
		 private BmpWrap nBackground; // background/exitButton
		 private BmpWrap nExitBtn;
		 private BmpWrap nExitGui; // gui
		 private BmpWrap nExitQuitTxt; // gui/txt
		 private BmpWrap nExitYesTxt;
		 private BmpWrap nExitNoTxt;
		 private BmpWrap nExitYesBtn; // gui/btn
		 private BmpWrap nExitNoBtn;
		 private BmpWrap[] nNecklace; // necklace

		 /** Used to figure out elapsed time between frames */
		 private long mLastTime;

		 /** Scaling factor for the game **/
		 private double mDisplayScale;
		 private int mDisplayDX;
		 private int mDisplayDY;

		 //handle for Bitmap resize
		 Vector mImageList;

		 /** The surface this thread runs on */
		 private SurfaceHolder mSurfaceHolder;

		 /**
		  * Constructor which takes the surface holder that the thread will be
		  * associated with.
		  * 
		  * @param surfaceHolder
		  */
		 public MenuThread(SurfaceHolder surfaceHolder) {
			 mSurfaceHolder = surfaceHolder;
			 Resources res = mContext.getResources();
			 setState(STATE_RUNNING);

			 BitmapFactory.Options options = new BitmapFactory.Options();
			 // RGB_565 uses 2 bytes per pixel and has no alpha channel.
			 options.inPreferredConfig = Bitmap.Config.RGB_565;
			 options.inJustDecodeBounds = false;
			 // disable density scaling where the field exists
			 try {
				 Field f = options.getClass().getField("inScaled");
				 f.set(options, Boolean.FALSE);
			 } catch (Exception e) {
			 }

			 soundManager = new SoundManager(mContext);
			 /** State ** NORMAL	*/
			 nBackgroundOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_background, options);
			 nExitBtnOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_exitbtn , options);
			 /** State ** QUIT	*/
			 nExitGuiOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_quitgui, options);
			 nExitQuitTxtOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_quittxt, options);
			 nExitYesTxtOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_yestxt, options);
			 nExitNoTxtOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_notxt, options);
			 nExitYesBtnOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_yexbtn, options);
			 nExitNoBtnOrig = BitmapFactory.decodeResource(res, R.drawable.game_act_nobtn, options);
			 /** State ** NECKLACE **/
			 nNecklaceOrig=new Bitmap[23];
			 nNecklaceOrig[0] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace0 , options);
			 nNecklaceOrig[1] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace1 , options);
			 nNecklaceOrig[2] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace2 , options);
			 nNecklaceOrig[3] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace3 , options);
			 nNecklaceOrig[4] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace4, options);
			 nNecklaceOrig[5] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace5, options);
			 nNecklaceOrig[6] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace6, options);
			 nNecklaceOrig[7] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace7, options);
			 nNecklaceOrig[8] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace8, options);
			 nNecklaceOrig[9] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace9, options);
			 nNecklaceOrig[10] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace10, options);
			 nNecklaceOrig[11] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace11, options);

			 // Frames 12..22 repeat 10..0, so the animation runs forward and then back. Any change
			 // to the frame count must also update 23 here.
			 nNecklaceOrig[12] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace10, options);
			 nNecklaceOrig[13] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace9, options);
			 nNecklaceOrig[14] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace8, options);
			 nNecklaceOrig[15] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace7, options);
			 nNecklaceOrig[16] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace6, options);
			 nNecklaceOrig[17] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace5, options);
			 nNecklaceOrig[18] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace4, options);
			 nNecklaceOrig[19] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace3 , options);
			 nNecklaceOrig[20] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace2 , options);
			 nNecklaceOrig[21] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace1 , options);
			 nNecklaceOrig[22] = BitmapFactory.decodeResource(res, R.drawable.game_act_necklace0 , options);

			 mImageList = new Vector();
			 nBackground = NewBmpWrap();
			 nExitBtn= NewBmpWrap();
			 nExitGui= NewBmpWrap();
			 nExitQuitTxt= NewBmpWrap();
			 nExitYesTxt= NewBmpWrap();
			 nExitNoTxt= NewBmpWrap();
			 nExitYesBtn= NewBmpWrap();
			 nExitNoBtn= NewBmpWrap();
			 nNecklace=new BmpWrap[nNecklaceOrig.length];
			 for (int i = 0; i < nNecklace.length; i++)
				 nNecklace[i] = NewBmpWrap();
		 }

		 private BmpWrap NewBmpWrap()
		 {
			 // The id equals the wrap's index in mImageList. The 8 single images plus 23 necklace
			 // frames get ids 0..30.
			 int new_img_id = mImageList.size();
			 BmpWrap new_img = new BmpWrap(new_img_id);
			 mImageList.addElement(new_img);    

			 return new_img;
		 }

		 private void scaleFrom(BmpWrap image, Bitmap bmp)
		 {
			 // recycle the existing big bitmap
			 if (image.bmp != null) {

				 // When the scale is about 1, image.bmp is the original itself and must not be
				 // recycled. Otherwise the previous scaled copy is recycled before it is replaced,
				 // so repeated surfaceChanged calls do not accumulate bitmaps.
				 if (image.bmp != bmp)
					 image.bmp.recycle();
			 }

			 // A tolerance of 1e-5 treats rounding noise as no scaling. In that case the wrap
			 // shares the original bitmap.
			 if (mDisplayScale > 0.99999 && mDisplayScale < 1.00001) {

				 // no scaling required
				 image.bmp = bmp;
			 }
			 else {

				 // create a scaled bitmap
				 int dstWidth = (int)(bmp.getWidth() * mDisplayScale);
				 int dstHeight = (int)(bmp.getHeight() * mDisplayScale);
				 image.bmp = Bitmap.createScaledBitmap(bmp, dstWidth, dstHeight, true); 

			 }
		 }

		 private void resizeBitmaps()
		 {
			 scaleFrom(nBackground,nBackgroundOrig);
			 scaleFrom(nExitBtn,nExitBtnOrig);
			 scaleFrom(nExitGui,nExitGuiOrig);
			 scaleFrom(nExitQuitTxt,nExitQuitTxtOrig);
			 scaleFrom(nExitYesTxt,nExitYesTxtOrig);
			 scaleFrom(nExitNoTxt,nExitNoTxtOrig);
			 scaleFrom(nExitYesBtn,nExitYesBtnOrig);
			 scaleFrom(nExitNoBtn,nExitNoBtnOrig);

			 for (int i = 0; i < nNecklaceOrig.length; i++)
				 scaleFrom(nNecklace[i],nNecklaceOrig[i]);
			 mImagesReady = true;
		 }

		 /**
		  * Pauses the update & animation.
		  */
		 public void onPauseGame()	{
			 onPause=true;
			 GAME_PAUSED=true;
		 }
		 public void onResumeGame(){
			 onPause=false;
			 GAME_PAUSED=false;
		 }
		 public void pause() {
			 synchronized (mSurfaceHolder) {
				 // Only mMode changes here. Drawing is gated by GAME_PAUSED, which onPauseGame
				 // sets.
				 if (mMode == STATE_RUNNING)
					 setState(STATE_PAUSE);
			 }
		 }

		 /**
		  * The actual game loop!
		  */
		 @Override
		 public void run() {
			 while (mRun) {
				 long now = System.currentTimeMillis();
				 // On the first pass mLastTime is 0, so the delay is negative and the loop does
				 // not sleep.
				 long delay = FRAME_DELAY + mLastTime - now;
				 if (delay > 0) {
					 try {
						 sleep(delay);
					 } catch (InterruptedException e) {
					 }
				 }
				 mLastTime = now;

				 Canvas c = null;
				 // Critical section. Do not allow mRun to be set false until
				 // we are sure all canvas draw operations have completed.
				 try {
					 // lockCanvas is attempted only between surfaceCreated and surfaceDestroyed.
					 if (surfaceOK()) {
						 c = mSurfaceHolder.lockCanvas(null);
						 if (c != null) {
							 // Game state and drawing are guarded by the same holder lock used by
							 // touch handling and resizing, so a resize cannot swap bitmaps
							 // mid-frame.
							 synchronized (mSurfaceHolder) {
								 // While paused, the canvas is still locked and posted, but no
								 // update or drawing runs.
								 if (!GAME_PAUSED) {
									 updateGameState();
									 doDraw(c);
								 }
							 }
						 }
					 }
				 } finally {
					 // do this in a finally so that if an exception is thrown
					 // during the above, we don't leave the Surface in an
					 // inconsistent state
					 if (c != null) {
						 mSurfaceHolder.unlockCanvasAndPost(c); 
					 }
				 }
			 }
		 }

		 /**
		  * Returns the provided Bundle unchanged.
		  * 
		  * @return the given Bundle
		  */
		 public Bundle saveState(Bundle map) {

			 synchronized (mSurfaceHolder) {
			 }

			 return map;
		 }

		 /**
		  * Puts the thread in the paused mode; the Bundle is not read.
		  * 
		  * @param map Bundle containing the game state
		  */
		 public synchronized void restoreState(Bundle map) {
			 // The Bundle is ignored, and restoring always leaves the mode paused.
			 synchronized (mSurfaceHolder) { 
				 setState(STATE_PAUSE);
			 }
		 }

		 /**
		  * Used to signal the thread whether it should be running or not.
		  * Passing true allows the thread to run; passing false will shut it
		  * down if it's already running. Calling start() after this was most
		  * recently called with false will result in an immediate shutdown.
		  * 
		  * @param b true to run, false to shut down
		  */
		 public void setRunning(boolean b) {
			 mRun = b;
		 }

		 /**
		  * Sets the current mode of the thread.
		  * 
		  * @param mode one of the STATE_* constants
		  */
		 public void setState(int mode) {
			 synchronized (mSurfaceHolder) {
				 mMode = mode;

			 }
		 }

		 /**
		  * Mode of application
		  */
		 private int mMode;

		 public void setSurfaceOK(boolean ok) {
			 synchronized (mSurfaceHolder) {

				 mSurfaceOK = ok;
			 }
		 }

		 public boolean surfaceOK()
		 {
			 synchronized (mSurfaceHolder) {
				 return mSurfaceOK;
			 }
		 }

		 public void setSurfaceSize(int width, int height) {

			 // synchronized to make sure these all change atomically
			 synchronized (mSurfaceHolder) {

				 mCanvasWidth = width;
				 mCanvasHeight = height;

				 // A 540x960 field has aspect 0.5625. A 1080x1920 canvas takes this branch with
				 // scale 2.0 and DX (1080 - 2*720)/2 = -180, so the 720-wide extended field is
				 // centred and 90 units are cropped on each side.
				 double canvasAR = 1.0*width / height;
				 double gamefieldAR = 1.0*GAMEFIELD_WIDTH / GAMEFIELD_HEIGHT;

				 if (canvasAR >= gamefieldAR) {

					 // gap on each side
					 mDisplayScale = height * 1.0 / GAMEFIELD_HEIGHT;
					 double border = (width - mDisplayScale * EXTENDED_GAMEFIELD_WIDTH) / 2;

					 mDisplayDX = (int)(border);
					 mDisplayDY = 0;
				 }
				 else {

					 // gap on top & bottom
					 mDisplayScale = width * 1.0 / GAMEFIELD_WIDTH ;                   
					 // On a 720x1600 canvas the scale is 720/540 = 1.333. DX is -1.333*180/2 =
					 // -120, which keeps x = 0 at the left edge of the 540 field, and DY is (1600
					 // - 1280)/2 = 160.
					 double border = -mDisplayScale * (EXTENDED_GAMEFIELD_WIDTH - GAMEFIELD_WIDTH) / 2;

					 mDisplayDX = (int)(border);
					 mDisplayDY = (int)((height - mDisplayScale * GAMEFIELD_HEIGHT) / 2);
				 }

				 // Bitmaps are rescaled on every size change, and drawing waits for mImagesReady.
				 resizeBitmaps();
			 }
		 }

		 /**
		  * This inverts the drawing transform screen = D + game * scale. With scale 2 and DX -180,
		  * screen x 1000 maps to 590, which falls inside the quit button (525..625).
		  */
		 private double xFromScr(float x)
		 {
			 return (x - mDisplayDX) / mDisplayScale;
		 }

		 private double yFromScr(float y)
		 {
			 return (y - mDisplayDY) / mDisplayScale;
		 }

		 boolean doTouchEvent(MotionEvent event)
		 {
			 synchronized (mSurfaceHolder) {
				 // Any touch returns mMode to STATE_RUNNING. The draw loop does not read mMode.
				 if (mMode != STATE_RUNNING)
					 setState(STATE_RUNNING);
				 if(event.getAction()==MotionEvent.ACTION_DOWN)
				 {
					 // pressed is set before dispatch, because onTouchNecklace leaves the necklace
					 // state unless pressed is true.
					 pressed = true;
					 double x = xFromScr(event.getX());
					 double y = yFromScr(event.getY());
					 switch (GAME_STATE) {
					 case MainMenuView.STATE_QUIT:
						 onTouchQuit(x,y);
						 break;
					 case MainMenuView.STATE_NORMAL:
						 onTouchNormal(x,y);
						 break;
					 case MainMenuView.STATE_NECKLACE:
						 onTouchNecklace(x,y);

					 }	
				 }
				 if (event.getAction()==MotionEvent.ACTION_UP){
					 // Releasing the finger always ends the necklace state, whether or not it is
					 // still over the amulet.
					 if(GAME_STATE==STATE_NECKLACE) 
						 GAME_STATE=STATE_NORMAL;
					 pressed = false;
					 playing=false;
				 }
				 if(event.getAction()==MotionEvent.ACTION_MOVE)
				 {
					 double x = xFromScr(event.getX());
					 double y = yFromScr(event.getY());
					 // Dragging out of the amulet zone returns the state to normal.
					 if (GAME_STATE == STATE_NECKLACE)
						 onTouchNecklace(x,y);
				 }

			 }
			 return true;
		 }

		 private void onTouchNormal(double x, double y) {
			 //Quit
			 if(y > BTN_QUITY0 && y < BTN_QUITY1 && x > BTN_QUITX0 && x < BTN_QUITX1){ 			
				 GAME_STATE=STATE_QUIT;
			 }
			 //necklace
			 if(y > ZONE_AMULETY0 && y < ZONE_AMULETY1 && x > ZONE_AMULETX0 && x < ZONE_AMULETX1){
				 GAME_STATE=STATE_NECKLACE;
			 }
		 }

		 private void onTouchNecklace(double x, double y)
		 {
			 if (pressed && y > ZONE_AMULETY0 && y < ZONE_AMULETY1 && x > ZONE_AMULETX0 && x < ZONE_AMULETX1)
				 GAME_STATE=STATE_NECKLACE;
			 else
				 GAME_STATE=STATE_NORMAL;
		 }

		 private void onTouchQuit(double x, double y) {
			 if(y > QUITS_YESBTNY0 && y < QUITS_YESBTNY1 && x > QUITS_YESBTNX0 && x < QUITS_YESBTNX1){
				 GAME_STATE=STATE_NORMAL;
				 // showAd posts to the UI thread and shows the ad only if it is still loaded when
				 // that runs. finish() is called either way.
				 if (mInterstitialAd.isLoaded())
					 showAd();
				 ((Activity) mContext).finish();
			 }
			 if(y > QUITS_NOBTNY0 && y < QUITS_NOBTNY1 && x > QUITS_NOBTNX0 && x < QUITS_NOBTNX1) {				
				 GAME_STATE=STATE_NORMAL;
			 }
		 }


		 /** doDraw
		  * Draws the menu screen for the current state to the provided
		  * Canvas.
		  */
		 private void doDraw(Canvas canvas) {
			 if(mImagesReady){
				 switch (MainMenuView.GAME_STATE) {
				 case MainMenuView.STATE_NORMAL:
					 drawBackground(canvas);
					 drawNecklace(canvas);
					 break;
				 case MainMenuView.STATE_NECKLACE:
					 drawBackground(canvas);
					 drawNecklacePress(canvas);
					 break;
				 case MainMenuView.STATE_QUIT:
					 drawBackground(canvas);
					 drawQuitGui(canvas);
					 break;
				 }
			 }
		 }
		 private void drawBackground(Canvas canvas){
			 Sprite.drawImage(nBackground,0,0, canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitBtn,525,850, canvas, mDisplayScale, mDisplayDX, mDisplayDY);
		 }

		 private void drawNecklace(Canvas canvas)
		 {
			 // A y of -80 places the necklace partly above the game field.
			 Sprite.drawImage(nNecklace[0],148,-80, canvas, mDisplayScale, mDisplayDX, mDisplayDY);
		 }
		 private void drawNecklacePress(Canvas canvas)
		 {
			 Sprite.drawImage(nNecklace[idxNecklace],148,-80, canvas, mDisplayScale, mDisplayDX, mDisplayDY);
		 }

		 private void drawQuitGui(Canvas canvas){
			 Sprite.drawImage(nExitGui,100,350, canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitQuitTxt,290,365 , canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitYesBtn,125,480 , canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitYesTxt,225,480 , canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitNoBtn,380,480 , canvas, mDisplayScale, mDisplayDX, mDisplayDY);
			 Sprite.drawImage(nExitNoTxt,485,480 , canvas, mDisplayScale, mDisplayDX, mDisplayDY);
		 }

		 private void updateGameState() {
			 switch (MainMenuView.GAME_STATE) {
			 case MainMenuView.STATE_NECKLACE:
				 updateNecklaceIdx();
			 }
		 }
		 public void updateNecklaceIdx(){
			 // advance the animation every other frame
			 if (idxRetarder++ >= 1){
				 idxRetarder = 0;
				 // The index is compared before the increment, so it runs 0..22 and then wraps.
				 // That keeps it inside the 23-entry nNecklace array. The sound plays once per
				 // press at the first wrap, and ACTION_UP clears playing.
				 if (idxNecklace++ >= nNecklace.length - 1) {
					 idxNecklace =0;
					 if (!playing) {
						 soundManager.playSound(0);
						 playing = true;
					 }
				 }
			 }
		 }

		 public void cleanUp() 
		 {
			 synchronized (mSurfaceHolder) {

				 // This stays false after cleanup, so later frames skip drawing the recycled
				 // bitmaps.
				 mImagesReady = false;

				 // start by releasing the original bitmaps
				 // When no scaling was applied, the wraps share these bitmaps, so recycling them
				 // here also releases what the wraps held.
				 nBackgroundOrig.recycle();
				 nBackgroundOrig = null;
				 nExitBtnOrig.recycle();
				 nExitBtnOrig=null;
				 nExitGuiOrig.recycle();
				 nExitGuiOrig=null;
				 nExitQuitTxtOrig.recycle();
				 nExitQuitTxtOrig=null;
				 nExitYesTxtOrig.recycle();
				 nExitYesTxtOrig=null;
				 nExitNoTxtOrig.recycle();
				 nExitNoTxtOrig=null;
				 nExitYesBtnOrig.recycle();
				 nExitYesBtnOrig=null;
				 nExitNoBtnOrig.recycle();
				 nExitNoBtnOrig=null;
				 for (int i=0; i<nNecklaceOrig.length;i++) {
					 nNecklaceOrig[i].recycle();
					 nNecklaceOrig[i] = null;
				 }
				 // then release the associated image
				 nBackground.bmp = null;
				 nBackground = null;
				 nExitBtn.bmp = null;
				 nExitBtn = null;
				 nExitGui.bmp = null;
				 nExitGui = null;
				 nExitYesTxt.bmp = null;
				 nExitYesTxt = null;
				 nExitQuitTxt.bmp = null;
				 nExitQuitTxt = null;
				 nExitNoTxt.bmp = null;
				 nExitNoTxt = null;
				 nExitYesBtn.bmp = null;
				 nExitYesBtn = null;
				 nExitNoBtn.bmp = null;
				 nExitNoBtn = null;
				 for (int i=0; i<nNecklace.length;i++) {
					 nNecklace[i].bmp = null;
					 nNecklace[i] = null;
				 }
				 mImageList = null;

			 }
		 }
	}
}
