/*
 * Collects batch operations for one user through a builder and sends them to the server's batch
 * endpoint, either in one call or in chunks. The Builder fills a private APIRequest: setUser
 * records the user and counts that user's unarchived task dates in Realm, addOperation appends
 * operations, and build returns that same instance. request then copies the operations into a body
 * and sends it with the user's email and auth token.
 */
package com.ixmero.android.application.mvc.helper.global;

import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.Batch;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public class APIRequest {
  private User user;
  private int todayDate;
  /**
   * Chunks are cut from this list in insertion order, and their results are appended in the same
   * order.
   */
  private List<Batch.Operation> operations = new ArrayList<>();
  private boolean returnFutureDays;
  private Realm realm;

  private APIRequest(Realm realm) {
    this.realm = realm;
  }

  /**
   * setUser must be called before this, because the user's email and token are read here. A
   * RetrofitError from any chunk becomes UnexpectedError, and the results of chunks already sent
   * are not returned.
   */
  public Batch.Response request() throws UnexpectedError, NetworkError {
    try {
      Batch.Body body = new Batch.Body();
      body.operations.addAll(operations);
      return batchRequest(user.getEmail(), user.getAuthToken(), body);
    } catch (RetrofitError e) {
      throw new UnexpectedError();
    }
  }

  private Batch.Response batchRequest(String email, String accessToken, Batch.Body body) {
    Batch.Response batchResponse;
    IxmeroApi.V1 ixmeroApi = APIBuilder.with(IxmeroApi.V1.class);

    int todoCount = body.operations.size();
    int requestLimit = 50; // TODO API 요청 제한
    // Fifty operations or fewer, including none at all, go out in a single call.
    if(requestLimit >= todoCount) {
      batchResponse = ixmeroApi.batch(email, accessToken, body);
    } else {
      int requestCount = ((todoCount - 1) / requestLimit) + 1;
      batchResponse = new Batch.Response();
      batchResponse.results = new ArrayList<>();
      for(int i = 0; i < requestCount; i++) {
        Batch.Body dividedBody = new Batch.Body();
        int fromIndex = i * requestLimit;
        int toIndex = Math.min(fromIndex + requestLimit, todoCount);
        dividedBody.operations = body.operations.subList(fromIndex, toIndex);
        Batch.Response dividedResponse = ixmeroApi.batch(email, accessToken, dividedBody);
        batchResponse.results.addAll(dividedResponse.results);
      }
    }

    return batchResponse;
  }

  public static Builder builder(Realm realm) {
    return new Builder(realm);
  }

  public static class Builder {
    private APIRequest apiRequest;

    public Builder(Realm realm) {
      apiRequest = new APIRequest(realm);
    }

    public Builder setUser(User user) {
      apiRequest.user = user;
      long taskDateCount = apiRequest.realm.where(TaskDate.class)
          .equalTo("task.user.email", user.getEmail())
          .equalTo(TaskDate.Companion.get_archived(), false)
          .count();
      // True only when the local Realm holds no unarchived task dates for this user's email.
      apiRequest.returnFutureDays = (0 == taskDateCount);
      return this;
    }

    public Builder setTodayDate(int todayDate) {
      apiRequest.todayDate = todayDate;
      return this;
    }

    public Builder addOperation(Batch.Operation operation) {
      apiRequest.operations.add(operation);
      return this;
    }

    public APIRequest build() {
      return apiRequest;
    }
  }
}
