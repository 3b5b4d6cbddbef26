// Stand-in for the Channel.io plugin SDK's PrefSupervisor (customer chat service preferences),
// under the package this tree gives the SDK: keeps the push token for the process.
package com.dordavel.channel.plugin.android.global;

import android.content.Context;

public class PrefSupervisor {

    private static String deviceToken;

    public static synchronized void setDeviceToken(Context context, String token) {
        deviceToken = token;
    }
}
