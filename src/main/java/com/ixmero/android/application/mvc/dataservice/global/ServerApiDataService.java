/*
 * Sends user, task and category changes to the server and turns the answers into Realm objects.
 * syncUser fetches the user over the V1 API and saves the DTO into the given Realm. The other
 * methods build a batch through APIRequest with a user and today's date, send it, check each
 * result's success flag and convert the body with toRealm. The single-operation task and category
 * calls share requestOne, while both updateUserSync overloads and the list form of createTaskSync
 * build their batches inline. Failed results, JSON parse errors and, in syncUser, Retrofit errors
 * all reach the caller as UnexpectedError.
 */
package com.ixmero.android.application.mvc.dataservice.global;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.SyncFinishedEvent;
import com.ixmero.android.application.event.SyncStartedEvent;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.TaskError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.CategoriesCtrl;
import com.ixmero.android.application.server.json.ixmero.v1.batch.TasksCtrl;
import com.ixmero.android.application.server.json.ixmero.v1.batch.UsersCtrl;
import com.ixmero.android.application.server.json.model.CategoryJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.MA;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ServerApiDataService {
    @RootContext
    Context context;
    @Bean
    MA MA;

    /**
     * Authenticates with the stored email and token; any RetrofitError from the call is rethrown
     * as UnexpectedError without its cause.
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
     * Updates the signed user in a batch of one. SyncStartedEvent is posted before the request,
     * and SyncFinishedEvent is posted from finally, so it follows a success and a thrown error
     * alike.
     */
    public User updateUserSync(Realm realm, UserDTO userParams) throws UnexpectedError {
        User signedUser = AccountHelper.from(context).getSignedUser(realm);
        int todayDate = DateProvider.getInstance().getTodayIntDate();

        try {
            OttoUtil.getInstance().postInMainThread(new SyncStartedEvent());
            Batch.Response response = APIRequest.builder(realm).setUser(signedUser).setTodayDate(todayDate).addOperation(UsersCtrl.Update.Request.build(userParams)).build().request();

            UsersCtrl.Update.Response updateResponse;
            // The batch carries a single operation, so its answer is result 0.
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
            // Double.toString uses exponent form from 10^7 up, so a syncAt of 1500000000.0 is sent
            // as 1.5E9.
            OttoUtil.getInstance().postInMainThread(new SyncFinishedEvent(Double.toString(signedUser.getSyncAt())));
        }
    }

    /**
     * Same flow as the overload above, but for a User the caller supplies instead of the signed
     * user; that user's syncAt fills the finished event.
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
            OttoUtil.getInstance().postInMainThread(new SyncFinishedEvent(Double.toString(dbUser.getSyncAt())));
        }
    }

    /**
     * Creates the task on the server as the signed user and writes the answer into realm; the
     * caller holds the transaction.
     */
    public Task createTaskSync(Realm realm, TaskJson taskJson) throws UnexpectedError, NetworkError {
        int todayDate = DateProvider.getInstance().getTodayIntDate();
        // requestOne checks that the result succeeded and returns the typed response body, and
        // that body's toRealm produces the returned Task.
        return requestOne(realm, TasksCtrl.Create.Request.build(taskJson, todayDate), todayDate, TasksCtrl.Create.Response.class).toRealm(realm);
    }

    /**
     * Creates several tasks in one batch; any failed operation fails the whole call.
     */
    public List<Task> createTaskSync(Realm realm, List<TaskJson> taskJsons) throws UnexpectedError, NetworkError {
        User signedUser = AccountHelper.from(context).getSignedUser(realm);
        // todayDate is read once, so every operation in the batch carries the same date even if
        // building the batch runs past midnight.
        int todayDate = DateProvider.getInstance().getTodayIntDate();
        APIRequest.Builder builder = APIRequest.builder(realm).setUser(signedUser).setTodayDate(todayDate);
        for (TaskJson taskJson : taskJsons) {
            builder.addOperation(TasksCtrl.Create.Request.build(taskJson, todayDate));
        }
        try {
            Batch.Response response = builder.build().request();
            List<Task> tasks = new ArrayList<>();
            // Results are converted in order. A failure partway throws after the earlier results
            // have already been passed to toRealm, so the caller's transaction decides what
            // remains.
            for (Batch.Result result : response.results) {
                if (!result.isSucceed()) {
                    throw new UnexpectedError();
                }
                tasks.add(result.getBodyAs(TasksCtrl.Create.Response.class).toRealm(realm));
            }
            return tasks;
        } catch (JsonParseException e) {
            throw new UnexpectedError();
        }
    }

    /**
     * Sends the edit of a task the server already knows; a task without a server id can't be
     * edited there.
     */
    public Task updateTaskSync(Realm realm, TaskJson taskJson) throws UnexpectedError, NetworkError, TaskError.InvalidServerId {
        // A serverId of null, 0 or -3 is rejected before any request is sent; a serverId of 12
        // goes on.
        if (taskJson.serverId == null || taskJson.serverId <= 0) {
            throw new TaskError.InvalidServerId();
        }
        int todayDate = DateProvider.getInstance().getTodayIntDate();
        // The update request takes the server id separately from the JSON body, together with
        // today's date.
        return requestOne(realm, TasksCtrl.Update.Request.build(taskJson.serverId, taskJson, todayDate), todayDate, TasksCtrl.Update.Response.class).toRealm(realm);
    }

    public Category createCategorySync(Realm realm, CategoryJson categoryJson) throws UnexpectedError, NetworkError {
        int todayDate = DateProvider.getInstance().getTodayIntDate();
        // Creates the category in a one-operation batch through requestOne and returns what
        // toRealm gives for the response body.
        return requestOne(realm, CategoriesCtrl.Create.Request.build(categoryJson, todayDate), todayDate, CategoriesCtrl.Create.Response.class).toRealm(realm);
    }

    /**
     * Sends a batch of one operation as the signed user and returns the body of its result, which
     * must have succeeded.
     */
    private <BODY> BODY requestOne(Realm realm, Batch.Operation operation, int todayDate, Class<BODY> bodyClass) throws UnexpectedError, NetworkError {
        // The signed user is looked up in the given realm on each call, and the caller's todayDate
        // is passed through so the operation and the batch share one date.
        User signedUser = AccountHelper.from(context).getSignedUser(realm);
        try {
            Batch.Response response = APIRequest.builder(realm).setUser(signedUser).setTodayDate(todayDate).addOperation(operation).build().request();
            Batch.Result result = response.results.get(0);
            if (!result.isSucceed()) {
                throw new UnexpectedError();
            }
            return result.getBodyAs(bodyClass);
        } catch (JsonParseException e) {
            throw new UnexpectedError();
        }
    }
}
