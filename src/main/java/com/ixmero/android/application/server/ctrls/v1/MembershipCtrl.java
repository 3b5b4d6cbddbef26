/*
 * Gson shapes for the membership server calls. Patch, Delete, Create, InviteMember and
 * SearchByEmail each nest the request body, success response and error payload for one call as
 * public fields. Only Create.Body and InviteMember.Body offer factory methods.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.entity.realm.model.group.Role;
import com.ixmero.android.application.server.json.group.MembershipDTO;
import com.ixmero.android.application.server.json.model.ErrorJson;

import java.util.Arrays;
import java.util.List;

public class MembershipCtrl {
    public static class Patch {

        public static class Body {
            public MembershipDTO membership;
        }

        public static class Response {
            public MembershipDTO membership;
        }

        public static class Error {
            public String message;
        }
    }

    public static class Delete {
        /**
         * Message texts that callers can compare with the message fields of Response or Error.
         */
        public final static String MESSAGE_SUCCESS = "success delete";
        public final static String MESSAGE_INVALID = "membership_id is invalid";

        public static class Response {
            public MembershipDTO membership;
            public String message;
        }

        public static class Error {
            public String message;
        }
    }


    public static class Create {
        /**
         * Message text callers can compare with Error.message.
         */
        public final static String MESSAGE_GORUPISFULL = "Group is full";

        public static class Body {
            /**
             * Evaluated once when the class loads; Role.member.name() gives the constant name
             * "member".
             */
            public static final String ROLE = Role.member.name();
            public MembershipDTO membership;

            /**
             * Creating the DTO up front lets build set fields without a null check.
             */
            public Body() {
                membership = new MembershipDTO();
            }

            /**
             * For example, build(42L) gives a membership with groupServerId 42 and role "member";
             * a null groupId is stored unchanged.
             */
            public static Body build(Long groupId) {
                Body body = new Body();
                body.membership.setGroupServerId(groupId);
                body.membership.setRole(ROLE);
                return body;
            }

        }

        public static class Response {
            public MembershipDTO membership;
        }

        public static class Error {
            public String message;
        }

    }

    public static class InviteMember {

        public static class Body {

            /**
             * Maps the Java fields to the snake_case JSON keys group_id and user_ids.
             */
            @SerializedName("group_id")
            public String groupId;

            @SerializedName("user_ids")
            public List<Long> memberIds;

            /**
             * For example, body("7", 1L, 2L) produces group_id "7" and user_ids [1, 2], while no
             * ids produce an empty list. Arrays.asList returns a fixed-size list backed by the
             * varargs array, so adding to memberIds throws UnsupportedOperationException.
             */
            public static Body body(String groupId, Long... memberIds) {
                Body body = new Body();
                body.groupId = groupId;
                body.memberIds = Arrays.asList(memberIds);
                return body;
            }
        }

        public static class Response {

            /**
             * Holds the server's success object with its message text.
             */
            public SuccessJson success;

            public static class SuccessJson {
                public String message;
            }

        }

        public static class Error {
            public ErrorJson error;
        }

    }

    public static class SearchByEmail {

        public static class Response {

            /**
             * The JSON array "users" is read into MembershipDTO objects.
             */
            @SerializedName("users")
            public List<MembershipDTO> member;

        }

        public static class Error {
            public ErrorJson error;
        }

    }
}
