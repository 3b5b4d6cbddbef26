/*
 * Response of the batch endpoint: one Result per operation, holding the HTTP status and the raw
 * body string.
 */
package com.ixmero.android.application.server.json.batch;

import com.google.gson.Gson;

import java.util.List;

@Deprecated
public class BatchResponseJson {
    public List<Result> results;

    public static class Result {
        public int status;
        public String body;

        /**
         * Parses the stored JSON string on demand; a parse exception is swallowed and a null body
         * gives null, so callers must check for null.
         */
        public <BODY> BODY getBodyAs(Class<BODY> bodyClass) {
            BODY object = null;

            try {
                object = new Gson().fromJson(body, bodyClass);
            } catch (Exception ignored) {
            }

            return object;
        }
    }
}
