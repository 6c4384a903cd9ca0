/*
 * Fullscreen menu screen that hosts a MainMenuView and hands lifecycle events to the thread that
 * view returns. Pause and stop both pause that thread, resume restarts it, the back key goes to
 * the view, and saved state comes from the thread.
 */
package com.caltenex.soyluna;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class MainMenuActivity extends Activity {

	private MainMenuView mMenuView;
	private MainMenuView.MenuThread mMenuThread;
	private SharedPreferences prefs;
	/**
	 * Static, so it keeps the latest created instance of this activity.
	 */
	private static Context ctx;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// make the activity fullscreen
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Both calls set the fullscreen flag; the title bar is removed before setContentView, as
		// requestWindowFeature requires.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main_menu);

		// initialize the view
		mMenuView = (MainMenuView) findViewById(R.id.menu);
		// Kept so onSaveInstanceState can reach the thread; the other lifecycle methods ask the
		// view for it again.
		mMenuThread = mMenuView.getThread();
		showInstructionsMsg(MainMenuActivity.this);
	}


    public void showInstructionsMsg(Context mContext){
		Toast
				.makeText(mContext,
						getString(R.string.game_act_toastmsg),
						Toast.LENGTH_LONG).show();
	}

	@Override
	public void onBackPressed() {
		// The view handles back, so this screen is not finished by it.
		mMenuView.backBtnPause();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent makes later getIntent calls return it instead of the first one.
		setIntent(intent);
	}

	
	@Override 
	protected void onPause() {
		super.onPause();
		mMenuView.getThread().onPauseGame();
	}
    
	@Override
	protected void onStop() {
		super.onStop();
		// Pausing on stop too means the thread is paused even if onPause was followed directly by
		// stop.
		mMenuView.getThread().onPauseGame();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMenuView.getThread().onResumeGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mMenuView != null){
			mMenuView.cleanUp();
		}
		// References are cleared after cleanUp so the destroyed view and thread are no longer held
		// here.
		mMenuView = null;
		mMenuThread = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Relies on mMenuThread set in onCreate and not yet cleared by onDestroy.
		mMenuThread.saveState(outState);
	}

}
