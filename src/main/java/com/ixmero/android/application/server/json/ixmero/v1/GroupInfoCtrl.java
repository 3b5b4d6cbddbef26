/*
 * Reply shapes for one call: a GroupInfoJson under "group" on success, or an error that holds only
 * a message.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.ixmero.android.application.server.json.model.GroupInfoJson;

public class GroupInfoCtrl {

    public static class Info {

        public static class Error {
            public String message;
        }

        public static class Response {
            public GroupInfoJson group;
        }

    }

}
