/*
 * Event carrying one group id in a final public field that is set once by the constructor.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class GroupMemberShipChangeEvent implements OttoUtil.Event{
    public final long groupId;

    public GroupMemberShipChangeEvent(long groupId){
        this.groupId = groupId;
    }
}
