package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

/**
 * Annotated fields map snake_case keys; id and platform use their own names.
 */
public class CurrentVersionJson {
    public String id;
    public String platform;
    @c_2("build_type")
    public String buildType;
    @c_2("version_number")
    public String versionNumber;
    @c_2("created_at")
    public String createAt;
    @c_2("updated_at")
    public String updateAt;
}
