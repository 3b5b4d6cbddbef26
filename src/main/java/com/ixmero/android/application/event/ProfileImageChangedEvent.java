/*
 * Event carrying an image URL string in a final public field set by the constructor.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class ProfileImageChangedEvent implements OttoUtil.Event{
    public final String imageUrl;

    public ProfileImageChangedEvent(String imageUrl){
        this.imageUrl = imageUrl;
    }
}
