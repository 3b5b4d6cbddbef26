package com.ixmero.application.server.json.proauths;

import com.google.gson.annotations.SerializedName;

/**
 * Request body; the purchase data is nested under the "pro_auth" key.
 */
public class ProAuthsBody {

    @SerializedName("pro_auth")
    public ProAuthsBody$ProAuth proAuth;
}
