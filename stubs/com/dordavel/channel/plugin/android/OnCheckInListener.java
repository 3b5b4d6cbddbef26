// Stand-in for the Channel.io plugin SDK's OnCheckInListener (customer chat service: check-in
// result), under the package this tree gives the SDK.
package com.dordavel.channel.plugin.android;

public interface OnCheckInListener {

    void onSuccessed();

    void onFailed(ChannelException channelException);
}
