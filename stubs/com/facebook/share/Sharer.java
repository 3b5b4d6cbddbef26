// Stand-in for the Facebook Android SDK's Sharer (share service): its Result type.
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
