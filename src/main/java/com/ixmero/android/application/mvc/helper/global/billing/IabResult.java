/*
 * Pairs a billing response code with a message.
 */
package com.ixmero.android.application.mvc.helper.global.billing;

/**
 * Outcome of a billing call: a response code and a message.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        mMessage = message;
    }

    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    /**
     * Only code 0 counts as success, so every other code, such as 3 for billing unavailable, is a
     * failure.
     */
    public boolean isSuccess() { return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK; }
    public boolean isFailure() { return !isSuccess(); }
    /**
     * Shows only the message, not the code.
     */
    public String toString() { return "IabResult: " + mMessage; }
}
