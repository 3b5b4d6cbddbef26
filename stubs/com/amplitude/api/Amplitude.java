// Stand-in for the Amplitude SDK's Amplitude (analytics service): hands out the one client.
package com.amplitude.api;

public class Amplitude {

    private static final AmplitudeClient instance = new AmplitudeClient();

    public static AmplitudeClient getInstance() {
        return instance;
    }
}
