/*
 * event() starts a new Event each time; screen, action, object and addParams only fill it. log
 * sends it to FlurryAgent under a name made of the screen's simple class name, "_" and the action.
 * A MainActivity screen with CLICK logs "MainActivity_CLICK"; a screen or action that was never
 * set shows up as "null" in the name.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs user actions to Flurry: event().screen(..).action(..).object(..).log().
 */
@EBean
public class Flurry {
    public enum Action {
        CLICK, BACK_PRESSED
    }

    @RootContext
    Context context;

    public Event event() {
        return new Event();
    }

    public static class Event {
        private final Map<String, String> parameters = new HashMap<>();
        private String screen;
        private Action action;

        public Event screen(Class<?> screen) {
            this.screen = screen.getSimpleName();
            return this;
        }

        public Event action(Action action) {
            this.action = action;
            return this;
        }

        /**
         * Stored under the "Object" parameter, so a later call, or addParams with that key,
         * replaces it.
         */
        public Event object(String object) {
            parameters.put("Object", object);
            return this;
        }

        public Event addParams(String key, String value) {
            parameters.put(key, value);
            return this;
        }

        public void log() {
            FlurryAgent.logEvent(screen + "_" + action, parameters);
        }
    }
}
