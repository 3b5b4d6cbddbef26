/*
 * Talks to the goalship endpoints of the V1 API using the stored account email and token. Its main
 * flow, requestCreateOrUpdateGoalship, first asks whether a goal detail exists. It patches the
 * goalship when the detail exists and creates a new one tied to the user when the lookup reports
 * not found. The private request methods each wrap one API call and translate Retrofit failures
 * into the module's error types.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.GoalDetailNotFoundError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.GoalDetailJson;
import com.ixmero.android.application.server.json.model.GoalshipJson;
import com.ixmero.android.application.server.json.ixmero.v1.GoalshipCtrl;

import io.realm.Realm;

import retrofit.RetrofitError;

public class GoalshipDataService {

    Context context;

    public GoalDetailJson requestGetGoalDetail() throws UnexpectedError, NetworkError, GoalDetailNotFoundError {

        // Uses the credentials kept by AccountHelper, so no Realm is needed on this path, unlike
        // the create-or-update flow.
        String email = AccountHelper.from(context).getEmail();
        String authenticationToken = AccountHelper.from(context).getAuthenticationToken();

        return requestGetGoalDetail(email, authenticationToken);
    }


    /**
     * The caller owns the Realm, which must be open because the signed user's server id is read
     * from it before any request is made.
     */
    public GoalshipJson requestCreateOrUpdateGoalship(Realm realm, long goalDetailId) throws UnexpectedError, NetworkError {
        GoalshipJson goalshipJson;

        AccountHelper accountHelper = AccountHelper.from(context);

        String email = accountHelper.getEmail();
        String authenticationToken = accountHelper.getAuthenticationToken();
        long userId = accountHelper.getSignedUser(realm).getServerId();

        GoalshipJson params = new GoalshipJson();
        params.goalDetailId = goalDetailId;

        try {
            // 1. GoalDetail 이 존재하는지 확인
            requestGetGoalDetail(email, authenticationToken);

            // 2. update goalship
            goalshipJson = requestUpdateGoalship(email, authenticationToken, params);
        } catch (GoalDetailNotFoundError e) {

            // 2. create goalship
            params.userId = userId;
            // Only the create path sets userId and relationshipType; the update body carries just
            // goalDetailId.
            params.relationshipType = "User";
            goalshipJson = requestCreateGoalship(email, authenticationToken, params);

        }
        return goalshipJson;
    }

    private GoalshipJson requestCreateGoalship(String email, String authenticationToken, GoalshipJson params) throws UnexpectedError, NetworkError {
        GoalshipJson goalShipJson;

        try {
            GoalshipCtrl.Create.Response response = APIBuilder.with(IxmeroApi.V1.class).createGoalship(email, authenticationToken,
                    GoalshipCtrl.Create.Body.build(params));
            goalShipJson = response.goalship;

        } catch (RetrofitError error) {
            throw new UnexpectedError();
        }

        return goalShipJson;
    }

    private GoalshipJson requestUpdateGoalship(String email, String authenticationToken, GoalshipJson params) throws UnexpectedError, NetworkError {

        GoalshipJson goalship = null;
        try {
            GoalshipCtrl.Patch.Response response = APIBuilder.with(IxmeroApi.V1.class).updateGoalship(email, authenticationToken,
                    GoalshipCtrl.Patch.Body.build(params));
            goalship = response.goalship;

        } catch (RetrofitError error) {
            try {
                GoalshipCtrl.Patch.Error errorResponse = (GoalshipCtrl.Patch.Error) error.getBodyAs(GoalshipCtrl.Patch.Error.class);
                // A Patch error whose message is exactly "goalship is nil" is tolerated, and the
                // method returns null. Any other message, or a body that cannot be read, ends in
                // UnexpectedError either way.
                if (!"goalship is nil".equals(errorResponse.message)) {
                    throw new UnexpectedError();
                }
            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }

        return goalship;
    }

    private GoalDetailJson requestGetGoalDetail(String email, String authenticationToken) throws UnexpectedError, GoalDetailNotFoundError {
        GoalDetailJson goalDetail;
        try {
            GoalshipCtrl.GoalDetail.Response response = APIBuilder.with(IxmeroApi.V1.class).getGoalDetail(email, authenticationToken);

            // A successful response without a goal detail is treated like a server-side not-found,
            // which in requestCreateOrUpdateGoalship switches to the create path.
            if(response.goalDetail == null){
                throw new GoalDetailNotFoundError("Response is null");
            }

            goalDetail = response.goalDetail;

        } catch (RetrofitError error) {
            try {
                GoalshipCtrl.GoalDetail.Error errorResponse = (GoalshipCtrl.GoalDetail.Error) error.getBodyAs(GoalshipCtrl.GoalDetail.Error.class);
                // Any HTTP failure whose body parses as the GoalDetail Error becomes not-found
                // with the server's message, so such failures also lead the create-or-update flow
                // to create.
                throw new GoalDetailNotFoundError(errorResponse.message);
            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }
        return goalDetail;
    }
}
