/*
 * Formats the values attached to analytics events.
 */
package com.ixmero.application.util;

import java.util.Locale;

/**
 * Attribute values sent with the analytics events.
 */
public class IxmeroLocalytics {

    public static class Event {
        /**
         * The alarm's hour as two digits, e.g. 7 gives "07".
         */
        public static String getAlarmHourOfDay(int hourOfDay) {
            // Locale.US keeps the digits ASCII whatever the device language; 13 gives "13".
            return String.format(Locale.US, "%02d", hourOfDay);
        }
    }
}
