/*
 * Maps the group auto-matching status strings exchanged with the server to Status constants, and
 * back through value().
 */
package com.ixmero.android.application.mvc.helper.group;

/**
 * 그룹에 신청된 자동 매칭 request status 값과, 서버에서 전달 받은 값을 interpreting 하기 위한 class
 *
 */
public class Automatching {

    public enum Status {
        NONE("none"),
        WAITING("waiting"),
        ACCEPTED("accepted");

        private String value;

        Status(String value) {
            this.value = value;
        }

        public String value() {
            return this.value;
        }

        /**
         * Unknown strings map to NONE, so "rejected" reads as NONE. A null argument throws
         * NullPointerException from the string switch.
         */
        public static Status from(String typeString) {
            Status result;

            switch (typeString) {
                case "none":
                    result = NONE;
                    break;
                case "waiting":
                    result = WAITING;
                    break;
                case "accepted":
                    result = ACCEPTED;
                    break;
                default:
                    result = NONE;
                    break;
            }

            return result;
        }
    }
}
