/*
 * Fetches a user's timeline off the main thread and gives the parsed tweets to the calling
 * ListActivity as its list adapter. doInBackground reads the screen name and then the ListActivity
 * from params, sends a request with a bearer token, and parses the JSON array into Tweet objects
 * with Gson. Any exception or non-200 answer leaves the list empty. onPostExecute runs on the main
 * thread, and each row shows Tweet.toString().
 */
package com.caltenex.soyluna;

import android.app.ListActivity;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Fetches the screen name's timeline from the tweet service's v1.1 API and lists it in the
 * ListActivity. Its parameters are the screen name and the ListActivity.
 */
public class TwitterAsyncTask extends AsyncTask<Object, Void, ArrayList<Tweet>> {

    /**
     * The system property that points the task at another server, e.g. a stand-in on this machine.
     */
    public static final String API_BASE_PROPERTY = "twitter.api.base";
    static final String API_BASE = "https://api.twitter.com";

    /**
     * Used only to read the token string resource.
     */
    Context context;
    ListActivity callerActivity;

    public TwitterAsyncTask(Context ctx) {
        context = ctx;
    }

    @Override
    protected ArrayList<Tweet> doInBackground(Object... params) {
        String screenName = (String) params[0];
        // Stored in a field because onPostExecute receives only the result and needs the activity.
        callerActivity = (ListActivity) params[1];
        ArrayList<Tweet> tweets = new ArrayList<>();
        try {
            // The base falls back to API_BASE when the property is unset. The screen name is
            // URL-encoded, so characters such as & or spaces cannot break the query.
            URL url = new URL(System.getProperty(API_BASE_PROPERTY, API_BASE)
                    + "/1.1/statuses/user_timeline.json?screen_name=" + URLEncoder.encode(screenName, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("Authorization", "Bearer " + context.getString(R.string.twitter_bearer_token));
            try {
                // Only a 200 answer is read; any other status returns the empty list.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
                    tweets.addAll(Arrays.asList(new Gson().fromJson(reader, Tweet[].class)));
                }
            } finally {
                // Runs on success and on failure alike, releasing the connection before the catch
                // below.
                connection.disconnect();
            }
        } catch (Exception e) {
            // No answer: the list stays empty.
        }
        return tweets;
    }

    @Override
    protected void onPostExecute(ArrayList<Tweet> tweets) {
        callerActivity.setListAdapter(new ArrayAdapter<>(callerActivity, android.R.layout.simple_list_item_1, tweets));
    }
}
