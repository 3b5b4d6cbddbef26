/*
 * Fetches report data for the signed-in account from the V2 report endpoints. Each public method
 * reads the email and authentication token from AccountHelper for the injected root context at
 * call time. It then hands them to a private overload that makes the synchronous Retrofit call. A
 * RetrofitError from the list call becomes UnexpectedError, while the daily call first tries to
 * read a server error body.
 */
package com.ixmero.android.application.mvp.report.helper;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.DailyReportNotFoundError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.ReportCtrl;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import retrofit.RetrofitError;

/**
 * Wraps the report endpoints of IxmeroApi.V2 and reads credentials from AccountHelper for the
 * current context on every call.
 */
@EBean
public class ReportDataService {
    /**
     * Page size sent as the count argument of every report list request.
     */
    private static final int DEFAULT_COUNT_VALUE = 10;
    @RootContext
    Context context;

    public ReportCtrl.Get.Response requestGetReportListData() throws UnexpectedError, NetworkError {
        // Passes null as nextWith; this is the entry point for the first page, when no
        // continuation value is held yet.
        return requestGetReportListData(null);
    }

    public ReportCtrl.Get.Response requestGetReportListData(String nextWith) throws UnexpectedError, NetworkError {
        String email = AccountHelper.from(context).getEmail();
        String authToken = AccountHelper.from(context).getAuthenticationToken();
        return requestGetReportListData(email, authToken, nextWith);
    }

    /**
     * Any RetrofitError is logged with its stack trace and replaced by an UnexpectedError, so
     * callers see neither the HTTP status nor the body; other exceptions from the proxy propagate
     * unchanged.
     */
    private ReportCtrl.Get.Response requestGetReportListData(String email, String authToken, String nextWith) throws UnexpectedError, NetworkError {
        try {
            return APIBuilder
                    .with(IxmeroApi.V2.class)
                    .getReportList(email, authToken, nextWith, DEFAULT_COUNT_VALUE);
        } catch (RetrofitError retrofitError) {
            retrofitError.printStackTrace();
            throw new UnexpectedError();
        }
    }

    public ReportCtrl.DailyReport.Response requestGetDailyReportData(String date) throws UnexpectedError, DailyReportNotFoundError, NetworkError {
        String email = AccountHelper.from(context).getEmail();
        String authToken = AccountHelper.from(context).getAuthenticationToken();
        return requestGetDailyReportData(email, authToken, date);
    }

    private ReportCtrl.DailyReport.Response requestGetDailyReportData(String email, String authToken, String date) throws UnexpectedError, DailyReportNotFoundError, NetworkError {
        try {
            return APIBuilder
                    .with(IxmeroApi.V2.class)
                    .getDailyReport(email, authToken, date);
        } catch (RetrofitError retrofitError) {
            try {
                // If the error body parses to DailyReport.Error, its message becomes a
                // DailyReportNotFoundError. If the parse result is null, reading e.message throws
                // a NullPointerException. That exception, like any RuntimeException while reading
                // the body, ends as UnexpectedError.
                ReportCtrl.DailyReport.Error e = (ReportCtrl.DailyReport.Error) retrofitError.getBodyAs(ReportCtrl.DailyReport.Error.class);
                throw new DailyReportNotFoundError(e.message);
            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }
    }

}
