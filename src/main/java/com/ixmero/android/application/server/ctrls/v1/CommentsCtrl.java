/*
 * Request and reply shapes for the comment endpoints, grouped by HTTP verb. Get and Post replies
 * carry a list of CommentDTO, Patch returns the single edited comment, and Delete's reply has no
 * fields. Post and Patch bodies wrap one CommentDTO plus an is_mention_visible flag. The two
 * Exception subclasses carry a message for callers to throw when a duplicate or length limit is
 * hit.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.product.CommentDTO;

import java.util.List;

public class CommentsCtrl {

    /**
     * Keeps its text in a public message field and calls no super constructor with it, so
     * getMessage() returns null rather than that text.
     */
    public static class DuplicateLimitError extends Exception {
        public String message;

        public DuplicateLimitError(String message) {
            this.message = message;
        }

    }

    public static class LengthLimitError extends Exception {
        public String message;

        public LengthLimitError(String message) {
            this.message = message;
        }

    }

    public static class Get {

        public static class Response {
            public List<CommentDTO> comments;
        }

        public static class Error {
            public String message;
        }
    }

    public static class Post {

        public static class Body {
            public CommentDTO comment;
            @SerializedName("is_mention_visible")
            public Boolean isMentionVisible;

            /**
             * Static factory that stores both arguments as given; Patch.Body.build produces the
             * same shape.
             */
            public static Body build(CommentDTO comment, Boolean isMentionVisible) {
                Body body = new Body();
                body.comment = comment;
                body.isMentionVisible = isMentionVisible;
                return body;
            }
        }

        /**
         * Reads code and message at the top level of the JSON, unlike the outer Error, which nests
         * them.
         */
        public static class Error {
            @SerializedName("code")
            public Integer errorCode;
            public String message;
        }

        public static class Response {
            public List<CommentDTO> comments;
        }
    }

    public static class Patch {

        public static class Body {
            public CommentDTO comment;
            @SerializedName("is_mention_visible")
            public Boolean isMentionVisible;

            public static Body build(CommentDTO comment,Boolean isMentionVisible) {
                Body body = new Body();
                body.comment = comment;
                body.isMentionVisible = isMentionVisible;
                return body;
            }
        }

        public static class Response {
            public CommentDTO comment;
        }

    }

    public static class Delete {

        public static class Response {
        }
    }

    /**
     * Expects the details one level down, as in {"error": {"code": ..., "message": ...}}.
     */
    public static class Error {

        public Data error;

        public static class Data {
            @SerializedName("code")
            public Integer errorCode;
            public String message;
        }
    }
}
