package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

/**
 * Snake_case keys map through the annotations; id, platform and uuid match by name.
 */
public class DeviceJson {
    public String id;
    public String platform;
    @c_2("one_signal_player_id")
    public String oneSignalPlayerId;
    public String uuid;
    @c_2("created_at")
    public String createdAt;
    @c_2("updated_at")
    public String updatedAt;
}
