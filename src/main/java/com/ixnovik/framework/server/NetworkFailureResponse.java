/*
 * FailureResponse of type NETWORK that keeps its own cause field, returned by getCause, instead of
 * using Throwable's built-in cause.
 */
package com.ixnovik.framework.server;

public class NetworkFailureResponse extends FailureResponse {
    private Throwable cause;

    public NetworkFailureResponse() {
        super(Type.NETWORK);
    }

    public NetworkFailureResponse(Throwable cause) {
        this();
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

    public void setCause(Exception cause) {
        this.cause = cause;
    }
}
