package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener. The stand-in ads never load or close, so neither
 * callback is ever made.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
