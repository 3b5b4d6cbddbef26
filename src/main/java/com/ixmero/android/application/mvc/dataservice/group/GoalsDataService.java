/*
 * Fetches the goal list for the signed-in user and converts it to Goal objects. The no-argument
 * method reads email and token from AccountHelper and asks the lower-level method for the fixed
 * locale "ko-kr". It absorbs that method's errors, so callers get null instead of an exception
 * when the request fails.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.GoalJson;
import com.ixmero.android.application.server.json.ixmero.v1.GoalsCtrl;

import java.util.List;

import retrofit.RetrofitError;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class GoalsDataService {

    @RootContext
    Context context;

    public List<Goal> requestGetGoals() {

        List<GoalJson> goalsJson = null;

        AccountHelper accountHelper = AccountHelper.from(context);

        String email = accountHelper.getEmail();
        String authenticationToken = accountHelper.getAuthenticationToken();

        try {
            goalsJson = requestGetGoals(email, authenticationToken, "ko-kr");

        } catch (UnexpectedError | NetworkError e) {
        }

        // Null covers both a failed request and a response whose goals field is absent; otherwise
        // Goal.from does the conversion.
        return goalsJson == null ? null : Goal.from(goalsJson);
    }

    public List<GoalJson> requestGetGoals(String email, String authenticationToken, String locale) throws UnexpectedError, NetworkError {
        List<GoalJson> goalsJson;

        try {
            GoalsCtrl.Index.Response response = APIBuilder.with(IxmeroApi.V1.class).getGoals(email, authenticationToken, locale);
            goalsJson = response.goals;

        } catch (RetrofitError error) {
            // Every Retrofit failure, network or HTTP, is reported the same way, and the error
            // body is not read.
            throw new UnexpectedError();
        }
        return goalsJson;
    }
}
