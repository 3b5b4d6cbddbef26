/*
 * Reads a list of ReportDTO items from "report_list" with a "next_with" string, and a single
 * DailyReportDetailDTO under "daily_report" or an error that holds only a message.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.report.DailyReportDetailDTO;
import com.ixmero.android.application.server.json.report.ReportDTO;

import java.util.List;

public class ReportCtrl {

    public static class Get {

        public static class Response {

            @SerializedName("report_list")
            public List<ReportDTO> reportDTOs;

            /**
             * Gson leaves this null when the reply has no "next_with".
             */
            @SerializedName("next_with")
            public String nextWith;
        }
    }

    public static class DailyReport {

        public static class Response {

            @SerializedName("daily_report")
            public DailyReportDetailDTO dailyReportDetailDTO;
        }

        public static class Error {

            public String message;
        }
    }
}
