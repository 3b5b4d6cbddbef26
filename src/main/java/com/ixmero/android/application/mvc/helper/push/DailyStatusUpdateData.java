/*
 * Gson target for a daily status push carrying a group id list and one status. getGroupId returns
 * only the first id, so [7, 9] gives 7, and it returns null for a missing or empty list.
 */
package com.ixmero.android.application.mvc.helper.push;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.group.DailyStatusDTO;

import java.util.List;

public class DailyStatusUpdateData {
    @SerializedName("group_ids")
    private List<Integer> ids;
    @SerializedName("daily_status")
    private DailyStatusDTO dailyStatus;

    public DailyStatusDTO getDailyStatus() {
        return dailyStatus;
    }

    public Integer getGroupId(){
        if(ids ==null || ids.isEmpty()){
            return null;
        }else{
            return ids.get(0);
        }

    }

}
