/*
 * Report endpoint shapes: a paged report list with a next_with token, a daily report fetched by
 * DailyReport or created through Post with a date, and error replies that wrap ErrorJson.
 * DailyReport and Post share the same daily_report layout, read into DailyReportDetailJson.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.ErrorJson;
import com.ixmero.android.application.server.json.report.DailyReportDetailJson;
import com.ixmero.android.application.server.json.report.ReportJson;

import java.util.List;

public class ReportCtrl {

    public static class Get {

        public static class Response {

            @SerializedName("report_list")
            public List<ReportJson> reportJsons;

            /**
             * Paging token kept as a raw string.
             */
            @SerializedName("next_with")
            public String nextWith;

        }
    }


    public static class DailyReport {

        public static class Error {
            public ErrorJson error;
        }

        public static class Response {

            @SerializedName("daily_report")
            public DailyReportDetailJson dailyReportDetailJson;

        }
    }

    public static class Post {

        public static class Error {
            public ErrorJson error;
        }

        public static class Response {

            @SerializedName("daily_report")
            public DailyReportDetailJson dailyReportDetailJson;

        }

        public static class Body {

            public String date;

            /**
             * Sends the date string unchanged under the date key; nothing is parsed or checked
             * here.
             */
            public static Body build(String date) {
                Body body = new Body();
                body.date = date;
                return body;
            }
        }

    }

}
