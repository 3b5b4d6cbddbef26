// Stand-in for Google Analytics' Tracker (analytics service): accepts the calls and keeps nothing.
package com.google.android.gms.analytics;

public class Tracker {

    Tracker() {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }

    public void enableExceptionReporting(boolean enable) {
    }
}
