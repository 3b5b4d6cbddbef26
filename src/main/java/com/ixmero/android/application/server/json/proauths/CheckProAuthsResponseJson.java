/*
 * Response holder whose boolean message field stays false until Gson fills it.
 */
package com.ixmero.android.application.server.json.proauths;

public class CheckProAuthsResponseJson {

    public boolean message;

    public CheckProAuthsResponseJson() {
    }
}
