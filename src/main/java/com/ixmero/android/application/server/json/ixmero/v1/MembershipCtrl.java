/*
 * Holds the membership call shapes. Create builds a MembershipDTO body for a group id with the
 * member role. Delete and Patch read back a membership or a message, and SearchByEmail reads
 * "users" as memberships. InviteMember sends a group id with a list of user ids. Error replies are
 * either a bare message or a nested ErrorJson.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.entity.realm.model.group.Role;
import com.ixmero.android.application.server.json.group.MembershipDTO;
import com.ixmero.android.application.server.json.model.ErrorJson;

import java.util.Arrays;
import java.util.List;

public class MembershipCtrl {

    public static class Create {

        /**
         * Constant message text; compare it with equals against a reply's message field.
         */
        public static final String MESSAGE_GORUPISFULL = "Group is full";

        public static class Body {

            public MembershipDTO membership;

            public Body() {
                // Created in the constructor so build can call the DTO's setters right away.
                membership = new MembershipDTO();
            }

            public static Body build(Long groupServerId) {
                Body body = new Body();
                body.membership.setGroupServerId(groupServerId);
                // Every Create body built here gets the same role, the name of Role.member.
                body.membership.setRole(ROLE);

                return body;
            }

            /**
             * Computed once when Body is initialized, which happens before build first runs, from
             * the enum constant's name rather than a literal.
             */
            public static final String ROLE = Role.member.name();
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
         * Message texts a Delete reply may carry; compare them with equals, not ==.
         */
        public static final String MESSAGE_SUCCESS = "success delete";
        public static final String MESSAGE_INVALID = "membership_id is invalid";

        public static class Response {
            public MembershipDTO membership;
            public String message;
        }

        public static class Error {
            public String message;
        }

    }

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

    public static class SearchByEmail {
        public static class Response {
            /**
             * Reads the "users" array into MembershipDTO objects.
             */
            @SerializedName("users")
            public List<MembershipDTO> member;
        }

        public static class Error {
            public ErrorJson error;
        }

    }

    public static class InviteMember {

        public static class Body {

            @SerializedName("group_id")
            public String groupId;

            @SerializedName("user_ids")
            public List<Long> memberIds;

            public static Body body(String groupId, Long... memberIds) {
                Body body = new Body();
                body.groupId = groupId;
                // Arrays.asList gives a fixed-size list backed by the varargs array, so adding to
                // memberIds later throws; calling with no ids gives an empty list.
                body.memberIds = Arrays.asList(memberIds);

                return body;
            }
        }

        public static class Response {

            public static class SuccessJson {

                public String message;
            }

            public SuccessJson success;
        }

        public static class Error {
            public ErrorJson error;
        }

    }

}
