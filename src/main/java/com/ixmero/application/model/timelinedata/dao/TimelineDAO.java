/*
 * Gives a single shared Timeline data access object that keeps no memory cache; getInstance
 * creates it on first call under the class lock.
 */
package com.ixmero.application.model.timelinedata.dao;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.model.timelinedata.Timeline;

public class TimelineDAO extends DataAccessObject<Timeline> {

    private TimelineDAO() {
        super();
    }

    private static TimelineDAO instance;

    public synchronized static TimelineDAO getInstance() {
        if (instance == null) {
            instance = new TimelineDAO();
        }
        return instance;
    }

    /** Keeps nothing in memory, so there is nothing to clear. */
    @Override
    public void clearMemoryCache() {
    }
}
