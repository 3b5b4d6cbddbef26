/*
 * Reads a verify reply. Gson builds Response through its no-arg constructor, so a reply with no
 * "message" keeps MESSAGE_VALIDATION_FAIL.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

public class InvitationCodeCtrl {

    public static class Verify {

        public static final String MESSAGE_VALIDATION_SUCCESS = "validation success";
        public static final String MESSAGE_VALIDATION_FAIL = "validation fail";

        public static class Response {
            public String  message = MESSAGE_VALIDATION_FAIL;
        }

    }
}
