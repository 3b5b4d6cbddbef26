package com.ixmero.android.application.mvc.dataservice.global;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.SyncFinishedEvent;
import com.ixmero.android.application.event.SyncStartedEvent;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.UsersCtrl;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.MA;

import io.realm.Realm;

import retrofit.RetrofitError;

public class ServerApiDataService {
    Context context;
    MA MA;

    /**
     * Any RetrofitError, network failures included, is rethrown as UnexpectedError rather than
     * NetworkError.
     */
    public User syncUser(Realm realm) throws UnexpectedError, NetworkError {
        String email = AccountHelper.from(context).getEmail();
        String token = AccountHelper.from(context).getAuthenticationToken();

        try {

            IxmeroApi.V1 v1Api = APIBuilder.with(IxmeroApi.V1.class);
            UserDTO userDTO = v1Api.getUser(email, token).user;
            return userDTO.save(realm);

        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

    /**
     * Looks the signed user up first; the finally block reads its syncAt, so a null user throws
     * there.
     */
    public User updateUserSync(Realm realm, UserDTO userParams) throws UnexpectedError {
        User signedUser = AccountHelper.from(context).getSignedUser(realm);
        int todayDate = DateProvider.getInstance().getTodayIntDate();

        try {
            // Started is posted before the request and Finished always follows, even on failure.
            OttoUtil.getInstance().postInMainThread(new SyncStartedEvent());
            Batch.Response response = APIRequest.builder(realm).setUser(signedUser).setTodayDate(todayDate).addOperation(UsersCtrl.Update.Request.build(userParams)).build().request();

            UsersCtrl.Update.Response updateResponse;
            // The batch carries one operation, so its result is taken from index 0.
            Batch.Result updateBatchResult = response.results.get(0);

            if (updateBatchResult.isSucceed()) {
                updateResponse = updateBatchResult.getBodyAs(UsersCtrl.Update.Response.class);
                return updateResponse.toRealm(realm);
            } else {
                throw new UnexpectedError();
            }

        } catch (JsonParseException e) {
            throw new UnexpectedError();
        } finally {
            OttoUtil.getInstance().postInMainThread(new SyncFinishedEvent(Double.toString(signedUser.getSyncAt())));
        }
    }

    /**
     * Same as the other overload, but with the caller's user instead of the signed user.
     */
    public User updateUserSync(Realm realm, User dbUser, UserDTO userParams) throws UnexpectedError {
        int todayDate = DateProvider.getInstance().getTodayIntDate();

        try {
            OttoUtil.getInstance().postInMainThread(new SyncStartedEvent());
            Batch.Response response = APIRequest.builder(realm).setUser(dbUser).setTodayDate(todayDate).addOperation(UsersCtrl.Update.Request.build(userParams)).build().request();

            UsersCtrl.Update.Response updateResponse;
            Batch.Result updateBatchResult = response.results.get(0);

            if (updateBatchResult.isSucceed()) {
                updateResponse = updateBatchResult.getBodyAs(UsersCtrl.Update.Response.class);
                return updateResponse.toRealm(realm);
            } else {
                throw new UnexpectedError();
            }

        } catch (JsonParseException e) {
            throw new UnexpectedError();
        } finally {
            // Finished is posted on success and failure alike, with the user's syncAt as text.
            OttoUtil.getInstance().postInMainThread(new SyncFinishedEvent(Double.toString(dbUser.getSyncAt())));
        }
    }
}
