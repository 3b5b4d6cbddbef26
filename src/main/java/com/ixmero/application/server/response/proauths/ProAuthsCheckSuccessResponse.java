package com.ixmero.application.server.response.proauths;

import com.ixnovik.framework.server.SuccessResponse;

/**
 * Answer to a code check; reaching it means the server accepted the code.
 */
public class ProAuthsCheckSuccessResponse extends SuccessResponse {
}
