/*
 * Event carrying dDayName and dDayString as public mutable fields; the constructor takes the name
 * first, then the string.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class DDayChangeEvent implements OttoUtil.Event {
    public String dDayString;
    public String dDayName;

    public DDayChangeEvent(String dDayName, String dDayString){
        this.dDayName = dDayName;
        this.dDayString = dDayString;
    }
}
