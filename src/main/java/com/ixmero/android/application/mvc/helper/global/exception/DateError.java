package com.ixmero.android.application.mvc.helper.global.exception;

/**
 * Groups checked exceptions for date and period validation.
 */
public class DateError {

    //1. 목표일이 0
    public static class ZeroRepeatDay extends Exception { }

    //2. 기간이 짧을때
    public static class ShortPeriod extends Exception { }

    //3. 기간이 길때
    public static class LongPeriod extends Exception { }

    //4. 종료일을 지나간 날로 수정할때
    public static class IllegalEndDate extends Exception {

    }

}
