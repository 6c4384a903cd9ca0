/*
 * Plays one YouTube video chosen by the "VIDEO_ID" intent extra. onCreate sets up analytics, then
 * initializes the player view with this activity as its listener. On success the video is cued
 * unless the player restored its earlier state. On failure a toast is shown and the screen closes.
 * Analytics starts and stops are reported from onCreate, onRestart and onStop, in the same way as
 * QuizActivity.
 */
package com.caltenex.soyluna;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoplayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_videoplayer);

        loadGoogleServices();
        playerView = (YouTubePlayerView) findViewById(R.id.player_view);
        // The result arrives later through onInitializationSuccess or onInitializationFailure
        // below.
        playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    public void loadGoogleServices() {
        analytics = GoogleAnalytics.getInstance(this);
        // Hits are held locally and sent every 1800 seconds.
        analytics.setLocalDispatchPeriod(1800);
        analytics.reportActivityStart(this);

        tracker = analytics.newTracker(getApplicationContext().getResources().getString(R.string.analytics_tracker));
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);
    }

    @Override
    public void onStop() {
        super.onStop();  // Always call the superclass method first
        // Pairs with reportActivityStart in loadGoogleServices or onRestart.
        analytics.reportActivityStop(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Each onStop reports a stop, so a return to this screen reports a start again.
        analytics.reportActivityStart(this);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        Toast.makeText(this, "Please check your Internet and check that YouTube App is installed", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When wasRestored is true, the player already holds its earlier video and position, and
        // cueing again would reset them.
        if (!wasRestored) {
            // cueVideo loads the video without starting it; playback waits for the user.
            player.cueVideo(getIntent().getStringExtra("VIDEO_ID"));
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
