/*
 * Holds one timeline item as Gson fills it from the JSON fields text and entities, and renders it
 * as the text of one list row.
 */
package com.caltenex.soyluna;

import com.google.gson.annotations.SerializedName;

//One tweet of the timeline, as the list shows it.
public class Tweet {

    @SerializedName("text")
    private String text;

    @SerializedName("entities")
    private TwitterEntities entities;

    /**
     * The list row: the text, then the URL of each media item on a line of its own.
     */
    @Override
    public String toString() {
        // text must be non-null here, since StringBuilder(String) throws on null. A tweet with no
        // entities or no media list gives only its text.
        StringBuilder row = new StringBuilder(text);
        if (entities != null && entities.getMediaList() != null) {
            for (TwitterMedia media : entities.getMediaList()) {
                row.append("\n").append(media.getMediaUrl());
            }
        }
        return row.toString();
    }
}
