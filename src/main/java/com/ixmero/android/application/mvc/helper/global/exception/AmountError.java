/*
 * Groups checked exceptions for amount input: a zero daily amount, a zero total amount, an invalid
 * range and a zero range, none carrying any fields.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class AmountError {

    public static class ZeroDailyAmount extends Exception { }

    //2. 목표 분량 - 0
    public static class ZeroTotalAmount extends Exception { }

    //3. 전체기간 < 목표 분량
    public static class InvlidRange extends Exception {

    }

    public static class ZeroRange extends Exception {

    }

}
