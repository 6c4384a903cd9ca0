package com.google.android.youtube.player;

/**
 * Stand-in for the video player library's failure reasons.
 */
public enum YouTubeInitializationResult {
    /**
     * The only reason here; the library defines more.
     */
    SERVICE_MISSING
}
