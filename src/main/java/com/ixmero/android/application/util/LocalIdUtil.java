/*
 * Builds ids of the form random UUID, "#", server id, and reads back the part after the "#".
 */
package com.ixmero.android.application.util;

import java.util.UUID;

public class LocalIdUtil {
    public static String getLocalId(long serverId) {

        return String.format("%s#%d", UUID.randomUUID(), serverId);
    }

    /**
     * Text without "#" throws ArrayIndexOutOfBoundsException.
     */
    public static long parseLocalId(String localId) {
        return Long.parseLong(localId.split("#")[1]);
    }

    public static String parseLocalIdString(String localId) {
        return localId.split("#")[1];
    }

}
