/*
 * Invitation-code check reply; message defaults to the failure text, so a reply without a message
 * reads as validation fail.
 */
package com.ixmero.android.application.server.ctrls.v1;

public class InvitationCodeCtrl {

    public static class Verify {

        public static final String MESSAGE_VALIDATION_SUCCESS = "validation success";
        public static final String MESSAGE_VALIDATION_FAIL = "validation fail";

        public static class Response {
            public String message = MESSAGE_VALIDATION_FAIL;
        }
    }
}
