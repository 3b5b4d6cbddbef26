// Stand-in for the Channel.io plugin SDK's ChannelPlugin (customer chat service), under the
// package this tree gives the SDK: check-in works once the plugin is initialised and leaves a
// user with no unread messages in ChannelStore; there is no chat server or chat screen here, so
// launching the chat is only logged.
package com.dordavel.channel.plugin.android;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dordavel.channel.plugin.android.model.rest.User;

public class ChannelPlugin {

    private static final String TAG = "ChannelPlugin";

    private static String pluginKey;

    public static synchronized void initialize(Application application, String key, boolean debug) {
        pluginKey = key;
    }

    public static void checkIn(CheckIn checkIn, OnCheckInListener listener) {
        boolean initialized;
        synchronized (ChannelPlugin.class) {
            initialized = pluginKey != null;
        }
        if (!initialized || checkIn == null) {
            if (listener != null) listener.onFailed(new ChannelException(initialized ? "no check-in" : "ChannelPlugin is not initialized"));
            return;
        }
        ChannelStore.setUser(new User(0));
        Log.d(TAG, "checked in " + checkIn.userId + " " + checkIn.meta);
        if (listener != null) listener.onSuccessed();
    }

    public static void checkOut() {
        ChannelStore.setUser(null);
    }

    public static void launch(Context context) {
        Log.i(TAG, "chat requested; not available here");
    }
}
