/*
 * Deprecated analytics event builder. event(target) starts a builder whose setters record
 * category, action, label and value, and each setter returns the same builder so calls chain up to
 * send.
 */
package com.ixmero.android.application.util;

import com.draradex.proto.AnalyticsTrackers;

@Deprecated
public class GA {

    public static class EventBuilder {
        private AnalyticsTrackers.Target target;
        private String category = null;
        private String action = null;
        private String label = null;
        /**
         * -1 marks that no value was set, just as the text fields start as null.
         */
        private long value = -1;

        private EventBuilder(AnalyticsTrackers.Target target) {
            this.target = target;
        }

        public EventBuilder action(String action) {
            this.action = action;
            return this;
        }

        public EventBuilder category(String category) {
            this.category = category;
            return this;
        }

        public EventBuilder label(String label) {
            this.label = label;
            return this;
        }

        public EventBuilder value(long value) {
            this.value = value;
            return this;
        }

        public void send() {
        }

    }


    public static EventBuilder event(AnalyticsTrackers.Target target) {
        return new EventBuilder(target);
    }


}
