package com.ixmero.application.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The yyyyMMdd date arithmetic that tasks, the calendar and reports rest on. */
public class DateUtilTest {

    @Test
    public void dayArithmeticCrossesMonthsAndLeapDays() {
        assertEquals(20240201, DateUtil.getIntDateFrom(20240131, 1));
        assertEquals(20231231, DateUtil.getIntDateFrom(20240101, -1));
        assertEquals(2, DateUtil.getDiffDayCount(20240228, 20240301));
        assertEquals(-366, DateUtil.getDiffDayCount(20250101, 20240101));
    }

    @Test
    public void studiedSecondsShowAsHoursMinutesSeconds() {
        assertEquals("01:02:03", DateUtil.formatToHHMMSSColon(3723));
        assertEquals("25:00:00", DateUtil.formatToHHMMSSColon(90000));
    }
}
