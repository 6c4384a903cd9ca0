package com.caltenex.soyluna;

import com.google.gson.annotations.SerializedName;

/*
  This object stores the URL of the media available in the Tweet
 */
public class TwitterMedia {
    /**
     * Gson fills this from "media_url" and leaves it null when the key is absent.
     */
    @SerializedName("media_url")
    private String mediaUrl;

    public String getMediaUrl() {
        return mediaUrl;
    }
}
