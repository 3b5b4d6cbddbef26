/*
 * Declares the calls a screen uses to report itself by name, and to report named events with
 * optional string attributes, a list of tags and a long interval.
 */
package com.ixnovik.framework.util;

import java.util.List;
import java.util.Map;

/**
 * Screens and events a screen reports to the analytics service.
 */
public interface ILocalytics {
    void tagEvent(String eventName);

    void tagScreen(String screenName);

    void tagEvent(String eventName, Map<String, String> attributes);

    void tagEvent(String eventName, Map<String, String> attributes, List<String> tags);

    void tagEvent(String eventName, Map<String, String> attributes, List<String> tags, long interval);
}
