/*
 * Turns the custom data of a OneSignal push into an executable Command. parseFrom checks the
 * schema fields of OneSignalData, then deserialises the v2 ixmero payload with a shared, lazily
 * created Gson. It picks a subclass by the payload's command string and gives it the inner
 * databaseData JSON plus the notificationData. Callers then run execute(Context) on the result.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixmero.android.application.mvc.helper.push.DailyStatusUpdateData;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.mvc.helper.push.IxmeroData;

public abstract class Command {
    public static final String V1 = "v1";
    public static final String V2 = "v2";
    /**
     * Created on first use by parseFromJson and reused for all later parsing.
     */
    public static Gson gson;

    public abstract void execute(Context context);

    public static Command parseFrom(OneSignalData appData) {
        Command result = null;
        
        String scheme = appData.getBackgroundCommandSchema();
        // A background schema of exactly v1 skips everything and yields null; only an absent or
        // different value goes on to the v2 check.
        if (scheme == null || !scheme.equals(V1)) {
            scheme = appData.getScheme();
            String ixmeroData = appData.getIxmeroData();
            if (scheme != null && scheme.equals(V2)) {
                // Malformed JSON at either level throws JsonParseException, which is swallowed, so
                // the method returns result as it stood, null unless a command was already built.
                try {
                    IxmeroData parsed = parseFromJson(ixmeroData, IxmeroData.class);
                    if (parsed == null) {
                        return result;
                    }
                    // A command string that matches no case leaves result null, so the caller runs
                    // nothing.
                    switch(parsed.command) {
                        case DailyStatusUpdateCommand.COMMAND:
                            DailyStatusUpdateData data = parseFromJson(parsed.databaseData, DailyStatusUpdateData.class);
                            result = new DailyStatusUpdateCommand(data, parsed.notificationData);
                            break;
                        case GroupInviteCommand.COMMAND:
                            GroupInvitePushData invite = parseFromJson(parsed.databaseData, GroupInvitePushData.class);
                            result = new GroupInviteCommand(invite.groupId, parsed.notificationData);
                            break;
                        case GroupExpelCommand.COMMAND:
                            GroupExpelPushData expel = parseFromJson(parsed.databaseData, GroupExpelPushData.class);
                            result = new GroupExpelCommand(expel.groupId, parsed.notificationData);
                            break;
                    }
                } catch (JsonParseException e) { }
            }
        }
        return result;
    }
    
    private static <T> T parseFromJson(String jsonString, Class<T> type) {
        if (gson == null) {
            gson = new Gson();
        }
        return gson.fromJson(jsonString, type);
    }
}
