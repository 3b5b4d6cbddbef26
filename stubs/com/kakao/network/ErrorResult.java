// Stand-in for the Kakao SDK's ErrorResult (sign-in and link service errors).
package com.kakao.network;

public class ErrorResult {

    private final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }

    public String getErrorMessage() {
        return exception.getMessage();
    }

    public Exception getException() {
        return exception;
    }
}
