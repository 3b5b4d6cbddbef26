// Stand-in for the AWS Android SDK's Regions (cloud storage service regions).
package com.amazonaws.regions;

public enum Regions {
    AP_NORTHEAST_1
}
