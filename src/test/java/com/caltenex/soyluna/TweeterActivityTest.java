/*
 * Runs the feed screen against TweetServiceStub, a local HTTP server that serves timeline files
 * from a folder. Its address reaches the app through the TwitterAsyncTask.API_BASE_PROPERTY system
 * property. Each test builds the activity, waits for its tweetsFeeder task to finish, and checks
 * the list, the back button and the offline path.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import tweetservice.TweetServiceStub;

@RunWith(RobolectricTestRunner.class)
public class TweeterActivityTest {

    private TweetServiceStub service;

    @Before
    public void startService() throws Exception {
        // The relative path is resolved against the working directory of the test run.
        service = new TweetServiceStub(new File("stubs/tweetservice/timelines"));
        System.setProperty(TwitterAsyncTask.API_BASE_PROPERTY, service.baseUrl());
    }

    @After
    public void stopService() {
        // Clearing the property and stopping the server after each test keeps later tests from
        // reaching this server.
        System.clearProperty(TwitterAsyncTask.API_BASE_PROPERTY);
        service.stop();
    }

    private static void awaitFetch(TweeterActivity feed) throws InterruptedException {
        // Waits at most 500 × 10 ms, about 5 seconds, idling the main looper on each pass so that
        // results posted there are handled. On timeout it returns quietly, and the asserts that
        // follow fail.
        for (int i = 0; i < 500 && feed.tweetsFeeder.getStatus() != AsyncTask.Status.FINISHED; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void feedListsTheTimelineAndBackWaitsForTheFetch() throws Exception {
        TweeterActivity feed = Robolectric.buildActivity(TweeterActivity.class).setup().get();
        // The fetch runs in the background: back keeps the screen until it has ended.
        feed.onBackPressed();
        assertFalse(feed.isFinishing());
        awaitFetch(feed);

        ListAdapter rows = feed.getListAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("New episode tonight at the roller rink!", rows.getItem(0).toString());
        // This tweet's row shows its media URL on a second line after the text.
        assertEquals("Behind the scenes of the skating show\nhttp://pbs.example.com/media/skates.jpg", rows.getItem(1).toString());
        assertEquals("Thank you for watching!", rows.getItem(2).toString());
        // Once the fetch has ended, back closes the screen.
        feed.onBackPressed();
        assertTrue(feed.isFinishing());
    }

    @Test
    public void unknownScreenNameLeavesTheListEmptyAndBackWorks() throws Exception {
        service.stop();
        // The folder does not exist, so every timeline request is answered with 404.
        service = new TweetServiceStub(new File("stubs/tweetservice/no-such-folder"));
        System.setProperty(TwitterAsyncTask.API_BASE_PROPERTY, service.baseUrl());
        TweeterActivity feed = Robolectric.buildActivity(TweeterActivity.class).setup().get();
        awaitFetch(feed);
        assertEquals(0, feed.getListAdapter().getCount());
        feed.onBackPressed();
        // Back still closes the screen after the failed fetch.
        assertTrue(feed.isFinishing());
    }

    @Test
    public void offlineToastsAndCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen shows a toast and finishes on its own.
        shadowOf(cm).setActiveNetworkInfo(null);
        TweeterActivity feed = Robolectric.buildActivity(TweeterActivity.class).setup().get();
        assertEquals(feed.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(feed.isFinishing());
    }
}
