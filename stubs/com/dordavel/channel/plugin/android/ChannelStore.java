// Stand-in for the Channel.io plugin SDK's ChannelStore (customer chat service state), under the
// package this tree gives the SDK: holds the checked-in user, null while checked out.
package com.dordavel.channel.plugin.android;

import com.dordavel.channel.plugin.android.model.rest.User;

public class ChannelStore {

    private static User user;

    public static synchronized User getUser() {
        return user;
    }

    static synchronized void setUser(User checkedIn) {
        user = checkedIn;
    }
}
