// Stand-in for the Kakao SDK's KakaoParameterException (KakaoLink message errors).
package com.kakao.util;

public class KakaoParameterException extends Exception {

    public KakaoParameterException(String message) {
        super(message);
    }
}
