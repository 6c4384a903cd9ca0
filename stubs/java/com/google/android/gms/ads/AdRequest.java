package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request. It carries nothing, since no ad server is asked.
 */
public class AdRequest {

    private AdRequest() {
    }

    /**
     * Only build exists here; the library's Builder also takes keywords and other targeting.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
