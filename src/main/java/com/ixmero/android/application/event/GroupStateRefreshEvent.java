/*
 * Event carrying a group id in a final public field set by the constructor.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class GroupStateRefreshEvent implements OttoUtil.Event{
    public final long groupId;

    public GroupStateRefreshEvent(long groupId){
        this.groupId = groupId;
    }
}
