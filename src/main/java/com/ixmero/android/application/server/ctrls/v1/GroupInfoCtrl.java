/*
 * Group info reply: success carries one GroupDTO under group, and failure carries only a message.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.ixmero.android.application.server.json.group.GroupDTO;

public class GroupInfoCtrl {

    public static class Info {

        public static class Response {

            public GroupDTO group;
        }

        public static class Error {

            public String message;
        }
    }
}
