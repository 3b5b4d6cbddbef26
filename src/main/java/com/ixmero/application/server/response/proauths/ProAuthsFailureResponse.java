package com.ixmero.application.server.response.proauths;

import com.ixnovik.framework.server.FailureResponse;

/**
 * Error body of a pro-auth registration, parsed from the server's answer and thrown to the listener.
 */
public class ProAuthsFailureResponse extends FailureResponse {
}
