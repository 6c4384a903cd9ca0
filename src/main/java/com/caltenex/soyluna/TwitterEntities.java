package com.caltenex.soyluna;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//Stores the media available in the tweet.
public class TwitterEntities {

    /**
     * Gson fills this from the tweet's "media" array and leaves it null when the key is absent.
     */
    @SerializedName("media")
    private ArrayList<TwitterMedia> media;

    public ArrayList<TwitterMedia> getMediaList() {
        return media;
    }
}
