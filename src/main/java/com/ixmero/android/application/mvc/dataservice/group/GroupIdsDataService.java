/*
 * Fetches the user group id list from the V1 API with the email and token the caller passes in.
 * Any Retrofit failure becomes UnexpectedError; otherwise the response's groupIds list is returned
 * as received.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.UsersCtrl;

import java.util.List;

import retrofit.RetrofitError;

public class GroupIdsDataService {

    Context context;

    public List<Long> requestGetUserGroupIds(String email, String authenticationToken) throws UnexpectedError {
        List<Long> groupIds;
        try {
            UsersCtrl.GroupIds.Response response = APIBuilder.with(IxmeroApi.V1.class).getUserGroupIds(email, authenticationToken);
            groupIds = response.groupIds;

        } catch (RetrofitError error) {
            throw new UnexpectedError();
        }
        return groupIds;
    }
}
