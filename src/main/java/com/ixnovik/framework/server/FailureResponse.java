/*
 * A failure carries a kind, network or server; the no-argument constructor defaults to server.
 */
package com.ixnovik.framework.server;

/**
 * A failed server request: thrown by the request's processing and handed to its listener.
 */
public class FailureResponse extends Exception {
    public enum Type {
        NETWORK, SERVER
    }

    private Type type;

    public FailureResponse() {
        this(Type.SERVER);
    }

    public FailureResponse(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
