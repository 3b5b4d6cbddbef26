// Stand-in for the Channel.io plugin SDK's CheckIn (customer chat service: who checks in), under
// the package this tree gives the SDK.
package com.dordavel.channel.plugin.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class CheckIn {

    String userId;
    String name;
    String avatarUrl;
    final Map<String, Object> meta = new LinkedHashMap<>();

    private CheckIn() {
    }

    public static CheckIn create() {
        return new CheckIn();
    }

    public CheckIn withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public CheckIn withName(String name) {
        this.name = name;
        return this;
    }

    public CheckIn withAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public CheckIn withMeta(String key, Object value) {
        meta.put(key, value);
        return this;
    }
}
