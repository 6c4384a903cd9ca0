package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics service's tracker. It records and sends nothing.
 */
public class Tracker {

    /**
     * These settings change nothing here, unlike the library's tracker.
     */
    public void enableExceptionReporting(boolean enable) {
    }

    public void enableAdvertisingIdCollection(boolean enable) {
    }

    public void enableAutoActivityTracking(boolean enable) {
    }
}
