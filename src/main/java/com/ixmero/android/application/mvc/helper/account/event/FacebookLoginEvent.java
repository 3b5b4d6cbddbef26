/*
 * OttoUtil event holding one token string that is set once in the constructor and read only
 * through its getter; null is stored as given.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

public class FacebookLoginEvent implements OttoUtil.Event{
    private String facebookeAccessToken;

    public FacebookLoginEvent(String facebookeAccessToken) {
        this.facebookeAccessToken = facebookeAccessToken;
    }

    public String getFacebookeAccessToken() {
        return facebookeAccessToken;
    }
}
