/*
 * Fetches one group's info from the server for the signed-in account and today's date, and reports
 * the outcome through a Callback. The caller sets the callback with callback(...) and then calls
 * requestGetGroupInfo(groupID), which runs the Retrofit request on the calling thread and reports
 * to onSuccess or onError. The four-argument overload does the network call itself. It turns a
 * failed request into GroupNotFoundError when the error body parses, or into UnexpectedError when
 * it does not.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.GroupNotFoundError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.GroupInfoJson;
import com.ixmero.android.application.server.json.ixmero.v1.GroupInfoCtrl;
import com.ixmero.android.application.util.DateProvider;

import retrofit.RetrofitError;

public class GroupInfoDataService {

    Context context;

    public static GroupInfoDataService_ getInstance(Context context) {
        // Delegates to GroupInfoDataService_.getInstance_ with the given context.
        return GroupInfoDataService_.getInstance_(context);
    }

    Callback callback;

    public GroupInfoDataService callback(Callback callback) {
        // Stores the callback and returns this service so a request call can be chained. With no
        // callback set, requestGetGroupInfo throws when it tries to report.
        this.callback = callback;
        return GroupInfoDataService.this;
    }

    public void requestGetGroupInfo(long groupID) {

        // Credentials come from AccountHelper and the date from DateProvider, so context must be
        // set before this call.
        String loginEmail = AccountHelper.from(context).getEmail();
        String loginToken = AccountHelper.from(context).getAuthenticationToken();

        int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        try {
            GroupInfoJson groupInfoJson = requestGetGroupInfo(loginEmail, loginToken, groupID, todayIntDate);
            callback.onSuccess(groupInfoJson);
        } catch (GroupNotFoundError e) {
            callback.onError(e.getMessage());
        } catch (NetworkError e) {
            callback.onError(e.getMessage());
        } catch (UnexpectedError e) {
            // Unexpected errors get a fixed message instead of the exception's own.
            callback.onError("Unexpected Error");
        }
    }

    public GroupInfoJson requestGetGroupInfo(String loginEmail, String loginToken, long groupID, int todayIntDate) 
            throws GroupNotFoundError, UnexpectedError {
        try {
            // Only the group field of the reply is returned. The group id and the date are sent as
            // strings.
            GroupInfoJson response = APIBuilder.with(IxmeroApi.V1.class)
                    .getGroupInfo(loginEmail, loginToken, String.valueOf(groupID), String.valueOf(todayIntDate)).group;
            return response;
        } catch (RetrofitError e) {
            // On any Retrofit failure, the error body is read as a GroupInfoCtrl error. If that
            // parse throws a RuntimeException, the failure becomes UnexpectedError instead.
            try {
                GroupInfoCtrl.Info.Error error = (GroupInfoCtrl.Info.Error) e.getBodyAs(GroupInfoCtrl.Info.Error.class);
                throw new GroupNotFoundError(error.message);
            } catch (RuntimeException exception) {
                throw new UnexpectedError();
            }
        }
    }

    public interface Callback {
        void onSuccess(GroupInfoJson groupInfoJson);
        void onError(String message);
    }
}
