package com.ixmero.application.server.json.proauths;

import com.google.a.a.c_2;

/**
 * Request body; the purchase data is nested under the "pro_auth" key.
 */
public class ProAuthsBody {

    @c_2("pro_auth")
    public ProAuthsBody$ProAuth proAuth;
}
