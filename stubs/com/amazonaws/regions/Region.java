// Stand-in for the AWS Android SDK's Region (cloud storage service region).
package com.amazonaws.regions;

public final class Region {

    private final Regions region;

    private Region(Regions region) {
        this.region = region;
    }

    public static Region getRegion(Regions region) {
        return new Region(region);
    }
}
