package com.ixmero.application.model.timelinedata;

/**
 * One entry of the merged timeline (see TimelineDataAccess), the type TimelineDAO serves.
 */
public class Timeline {
}
