package com.ixmero.android.application.mvc.helper.pro;

/**
 * Features tied to the pro purchase.
 */
public enum ProFeatures {


    // Calendar
    CALENDAR,

    // Statistics
    STATISTICS,

    // 시간표
    TIMETABLE,

    // 카테고리
    CATEGORY,

    // 실천보고서
    DIARY


}
