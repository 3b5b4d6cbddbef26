// Stand-in for the Channel.io plugin SDK's ChannelException (customer chat service errors), under
// the package this tree gives the SDK.
package com.dordavel.channel.plugin.android;

public class ChannelException extends Exception {

    public ChannelException(String message) {
        super(message);
    }
}
