/*
 * Maps a pro-auth look-up response; Gson leaves the nested record null when the answer has no
 * "pro_auth" key.
 */
package com.ixmero.application.server.response.proauths;

import com.google.gson.annotations.SerializedName;
import com.ixnovik.framework.server.SuccessResponse;

/**
 * Answer to a pro-auth look-up by order number; the record arrives under the "pro_auth" key.
 */
public class ProAuthsGetSuccessResponse extends SuccessResponse {

    @SerializedName("pro_auth")
    public ProAuth proAuth;

    public static class ProAuth {
        /** The certification code kept for pro access. */
        public String code;
    }
}
