/*
 * Checks DateUtil's yyyyMMdd int arithmetic and seconds formatting under a daylight-saving default
 * zone.
 */
package com.ixmero.application.util;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.TimeZone;

/** The yyyyMMdd date arithmetic that tasks, the calendar and reports rest on. */
public class DateUtilTest {

    /** The phone is in a zone that keeps daylight-saving time; DateUtil reads it when first used. */
    @BeforeClass
    public static void daylightSavingZone() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
    }

    @Test
    public void dayArithmeticCrossesMonthsAndLeapDays() {
        assertEquals(20240201, DateUtil.getIntDateFrom(20240131, 1));
        assertEquals(20231231, DateUtil.getIntDateFrom(20240101, -1));
        // Leap year: 20240228 to 20240301 passes the 29th, so 2; the later date first gives -366.
        assertEquals(2, DateUtil.getDiffDayCount(20240228, 20240301));
        assertEquals(-366, DateUtil.getDiffDayCount(20250101, 20240101));
    }

    @Test
    public void theDayClocksGoForwardStillCountsAsOneDay() {
        // This pair spans the zone's spring clock change, a 23-hour day; counting whole 24-hour
        // spans would give 0.
        assertEquals(1, DateUtil.getDiffDayCount(20240310, 20240311));
    }

    @Test
    public void studiedSecondsShowAsHoursMinutesSeconds() {
        assertEquals("01:02:03", DateUtil.formatToHHMMSSColon(3723));
        // Hours do not wrap at 24: 90000 s is 25 h.
        assertEquals("25:00:00", DateUtil.formatToHHMMSSColon(90000));
    }
}
