/*
 * Holds the int request codes used to tell PendingIntents apart, which Android does when their
 * intents otherwise match. Each group has a base that is a different multiple of 0x1000000, from
 * ×1 up to ×6. Sub-codes sit at small offsets above that base, so codes from different groups do
 * not overlap. All values are compile-time constants, so references between them resolve
 * regardless of their order in the source.
 */
package com.ixmero.application.util;

public final class PendingIntentRequestCodes {

    public static final class Notification {
        /**
         * Equal to 16,777,216. Later groups multiply it to get their own bases.
         */
        public static final int BASE_REQUEST_CODE = 0x1000000;

        public static final int DEFAULT = BASE_REQUEST_CODE;

        public static final int TODAY_STUDY_AMOUNT_CHECK_NOTI_BROADCAST = BASE_REQUEST_CODE + 0x1;

        public static final int WAKE_UP_BROADCAST = BASE_REQUEST_CODE + 0x2;

        public static final int PLAN_FINISH_BROADCAST = BASE_REQUEST_CODE + 0x3;

        public static final int D_DAY_BROADCAST = BASE_REQUEST_CODE + 0x4;
    }

    public static final class DailyDBUpdate {
        public static final int BASE_REQUEST_CODE = Notification.BASE_REQUEST_CODE * 2;

        public static final int DEFAULT = BASE_REQUEST_CODE;
    }

    public static final class Stopwatch {
        public static final int BASE_REQUEST_CODE = Notification.BASE_REQUEST_CODE * 3;

        public static final int STOPWATCH_ACTIVITY = BASE_REQUEST_CODE;

        public static final int START = BASE_REQUEST_CODE +1;

        public static final int PUASE = BASE_REQUEST_CODE +2;
    }

    /**
     * Sub-bases are spaced 0x10000 apart. Resolving the references gives INDEX_BASE +0x10000,
     * INDEX_NO_HEADER_BASE +0x20000, ACHIEVEMENT_RATE +0x30000, DONE_SECOND +0x40000,
     * INDEX_REFRESH +0x50000, INDEX_OPACITY_SETTING +0x60000 and DUE_DAY +0x70000 above the base.
     * That order differs from the order of declaration.
     */
    public static final class AppWidget {
        public static final int BASE_REQUEST_CODE = Notification.BASE_REQUEST_CODE * 4;

        //기본 request_code
        public static final int INDEX_BASE = BASE_REQUEST_CODE + 0x10000;

        //헤더부분 없는 경우에 대한 index
        public static final int INDEX_NO_HEADER_BASE = AppWidget.INDEX_BASE + 0x10000;

        //refresh기능에 대한 index
        public static final int INDEX_REFRESH = AppWidget.DONE_SECOND + 0x10000;

        //잔여일에 대한 index
        public static final int DUE_DAY = AppWidget.INDEX_OPACITY_SETTING + 0x10000;

        public static final int DONE_SECOND = AppWidget.ACHIEVEMENT_RATE + 0x10000;

        public static final int ACHIEVEMENT_RATE = AppWidget.INDEX_NO_HEADER_BASE + 0x10000;

        public static final int INDEX_OPACITY_SETTING = AppWidget.INDEX_REFRESH + 0x10000;

    }

    /**
     * The base is six times the notification base, which is above TaskNotification's five times.
     */
    public static final class Command {
        public static final int BASE_REQUEST_CODE = Notification.BASE_REQUEST_CODE * 6;

        public static final int STOPWATCH_ON = BASE_REQUEST_CODE + 0x10000;
    }

    /**
     * Resolves to base +0x10000 for broadcasts, +0x20000 for later broadcasts, +0x30000 for
     * notification ids and +0x40000 for stopwatch codes.
     */
    public static final class TaskNotification {

        public static final int BASE_REQUEST_CODE = Notification.BASE_REQUEST_CODE * 5;

        public static final int BASE_BROADCAST_REQUEST_CODE = BASE_REQUEST_CODE + 0x10000;

        public static final int BASE_LATER_BROADCAST_REQUEST_CODE = BASE_BROADCAST_REQUEST_CODE + 0x10000;

        public static final int BASE_STOPWATCH_REQUEST_CODE = TaskNotification.BASE_NOTIFICATION_ID + 0x10000;

        public static final int BASE_NOTIFICATION_ID = BASE_LATER_BROADCAST_REQUEST_CODE + 0x10000;
    }
}
