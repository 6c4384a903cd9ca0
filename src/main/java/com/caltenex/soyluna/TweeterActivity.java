package com.caltenex.soyluna;

import android.app.ListActivity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

//This Activity pulls the tweets of the twitterScreenName.


public class TweeterActivity extends ListActivity {

    final static String TAG = "MainActivity";
    final static String twitterScreenName = "soylunaofficial";
    /**
     * Task that fetches the tweets from Twitter
     */
    TwitterAsyncTask tweetsFeeder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //checking for network connectivity
        AndroidNetworkUtiliy androidNetworkUtility = new AndroidNetworkUtiliy();
        if (androidNetworkUtility.isConnected(this)) {
            //calling the Asynchronous class which will fetch the data
            tweetsFeeder = new TwitterAsyncTask(this);
            // Passes the screen name and this activity as task parameters.
            tweetsFeeder.execute(twitterScreenName, this);

        } else {
            //alerting the user about no network connectivity available
            Toast.makeText(this, getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // While the fetch is running, back does nothing. tweetsFeeder is only unset when offline,
        // and in that case the activity has already finished.
        if(tweetsFeeder.getStatus()== AsyncTask.Status.FINISHED)finish();
    }
}
