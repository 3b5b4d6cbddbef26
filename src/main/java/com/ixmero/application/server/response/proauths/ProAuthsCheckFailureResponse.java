package com.ixmero.application.server.response.proauths;

import com.ixnovik.framework.server.FailureResponse;

/**
 * Error body of a pro-auth code check, parsed from the server's answer and thrown to the listener.
 */
public class ProAuthsCheckFailureResponse extends FailureResponse {
}
