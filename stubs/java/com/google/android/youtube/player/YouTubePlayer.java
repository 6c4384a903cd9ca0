package com.google.android.youtube.player;

/**
 * Stand-in for the video player library's player.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    /**
     * Empty here, whereas the library's Provider declares initialize(developerKey, listener).
     */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
