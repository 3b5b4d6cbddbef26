/*
 * Lists API versions, each turned into an Accept header media type.
 */
package com.ixmero.android.application.server.util;

public enum Api {

    V1("v1"), BACKUP("backup"), V2("v2");

    /**
     * Version text placed inside the vendor media type.
     */
    private String version;

    Api(String version) {
        this.version = version;
    }

    /**
     * For example, V2 gives "application/vnd.ixmero.v2+json".
     */
    public String getAcceptHeader() {
        return String.format("application/vnd.ixmero.%s+json", this.version);
    }
}
