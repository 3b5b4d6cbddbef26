package com.ixmero.android.application.mvc.dataservice.group;

import com.ixmero.android.application.server.json.model.GroupInfoJson;

/**
 * Exactly one of these is called per request.
 */
public interface GroupInfoDataService$Callback {
        void onSuccess(GroupInfoJson groupInfoJson);
        void onError(String message);
    }
