// Stand-in for the Channel.io plugin SDK's User (customer chat service: the checked-in user), under
// the package this tree gives the SDK.
package com.dordavel.channel.plugin.android.model.rest;

public class User {

    private final int alert;

    public User(int alert) {
        this.alert = alert;
    }

    /** Unread messages. */
    public int getAlert() {
        return alert;
    }
}
