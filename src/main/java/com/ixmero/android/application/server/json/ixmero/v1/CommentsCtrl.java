/*
 * Groups comment request and reply shapes into one nested class per call. Post and Patch wrap a
 * single CommentDTO under a "comment" key through their build factories. Post and Get read back a
 * list of comments, Patch reads one comment or an error with a code, and Delete reads an empty
 * object.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.json.model.product.CommentDTO;

import java.util.List;

public class CommentsCtrl {
    public static class Post {
        public static class Body {
            /** a DTO convertable JSON Object */
            public CommentDTO comment;

            /**
             * Stores the DTO reference as given, so later changes to that DTO show up in the body.
             */
            public static Body build(CommentDTO commentDTO) {
                Body body = new Body();
                body.comment = commentDTO;

                return body;
            }
        }

        public static class Response {
            public List<CommentDTO> comments;
        }
    }

    public static class Patch {
        public static class Body {
            /** a DTO convertable JSON Object */
            public CommentDTO comment;

            public static Body build(CommentDTO commentDTO) {
                Body body = new Body();
                body.comment = commentDTO;

                return body;
            }
        }

        public static class Response {
            public CommentDTO comment;
        }

        public static class Error {
            public String message;

            /**
             * Boxed, so it stays null when the reply carries no "error_code".
             */
            @SerializedName("error_code")
            public Integer errorCode;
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

    public static class Delete {
        public static class Response {
        }


    }
}
