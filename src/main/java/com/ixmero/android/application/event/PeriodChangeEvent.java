/*
 * Event carrying a PeriodType with int start and end dates. The fields are private and have
 * getters only, so the values given to the constructor cannot change later.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;

public class PeriodChangeEvent implements OttoUtil.Event{

    private PeriodType type;
    private int startDate;
    private int endDate;

    public PeriodChangeEvent(PeriodType type, int startDate, int endDate){
        this.type = type;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public PeriodType getPeriodType() {
        return type;
    }

    public int getStartDate() {
        return startDate;
    }
}
