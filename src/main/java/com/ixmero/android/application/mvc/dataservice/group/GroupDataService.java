/*
 * Asks the V2 server for one group's info as of today and passes the result or an error message to
 * callback. callback must be set before requestGetGroupInfo is called.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.group.GroupDTO;
import com.ixmero.android.application.util.DateProvider;

public class GroupDataService {

    Context context;

    Callback callback;

    public GroupDataService(){

    }

    /**
     * Returns the GroupDataService_ subclass instance obtained from getInstance_.
     */
    public static GroupDataService_ getInstance(Context context) {
        GroupDataService_ dataService = GroupDataService_.getInstance_(context);
        return dataService;
    }

    public GroupDataService callback(Callback callback) {
        this.callback = callback;

        return this;
    }

    public void requestGetGroupInfo(long groupId) {
        // Both the group id and the date are sent as decimal strings. For example, groupId 42
        // becomes "42".
        final int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        APIManager
                .Companion
                .getV2Client()
                .getGroupInfo(String.valueOf(groupId),
                        String.valueOf(todayIntDate))
                .subscribe(groupDTO -> {
                    callback.onSuccess(groupDTO);
                }, throwable -> {
                    callback.onError(throwable.getMessage());
                });
    }

    public interface Callback {
        void onSuccess(GroupDTO groupDTO);
        void onError(String errorMessage);
    }

}
