// Stand-in for the Kakao SDK's KakaoException (sign-in service errors).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {

    public KakaoException(String message) {
        super(message);
    }
}
