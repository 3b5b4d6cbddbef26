/*
 * Holds the content-provider constants shared by the table classes: the authority, the base
 * content URI built from it, the prefixes for directory and single-item MIME types, and the base
 * integer codes that each table adds small offsets to.
 */
package com.ixmero.application.database.model;

import android.net.Uri;

public class IxmeroDB {
    public static final String CONTENT_AUTHORITY = "com.draradex.proto.provider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Table classes add a suffix to these prefixes, e.g. DirtyData adds "dirty" to the directory
     * prefix.
     */
    public static final String BASE_CONTENT_DIR = "vnd.android.cursor.dir/" + CONTENT_AUTHORITY + "/";
    public static final String BASE_CONTENT_ITEM = "vnd.android.cursor.item/" + CONTENT_AUTHORITY + "/";

    // === Declare base code
    public static final int BASE_CODE_TASK = 1 << 13; // 8192
    public static final int BASE_CODE_CATEGORY = 1 << 12; // 4096
    public static final int BASE_CODE_WEEK = 12288;
    public static final int BASE_CODE_DAY = 16384;
    public static final int BASE_CODE_TIME_HISTORY = 20480;
    public static final int BASE_CODE_AMOUNT_LOG = 24576;
    public static final int BASE_CODE_COMMENT = 28672;
    public static final int BASE_CODE_POST = 32768;
    public static final int BASE_CODE_DAILY_TOTAL_RESULT = 65536;
    public static final int BASE_CODE_TIME_LOG = 69632;
    public static final int BASE_CODE_TIME_LINE = 36864;
    public static final int BASE_CODE_REVIEW_TASK = 77824;
    public static final int BASE_CODE_OFF_DAY = 73728;
    public static final int BASE_CODE_D_DAY = 81920;
    public static final int BASE_CODE_USER = 86016;
    public static final int BASE_CODE_PREFERENCE = 90112;
    /**
     * Equal to 1048576; it is larger than all the other base codes, so DirtyData's offsets of 1 to
     * 9 cannot reach any of them.
     */
    public static final int BASE_CODE_DIRTY_DATA = 1 << 20; // 1048576

}
