/*
 * Gson-mapped shapes for a batched call: a Body holds an ordered list of Operations under "ops",
 * each with its own method, url, headers and params, and the Response holds Results whose raw JSON
 * body string is parsed on demand into a class the caller picks.
 */
package com.ixmero.android.application.server.json.ixmero;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.util.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Batch {

    public static class Body {

        /**
         * Starts true, so a new Body asks for sequential running unless a caller clears it.
         */
        public boolean sequential = true;

        @SerializedName("ops")
        public List<Operation> operations = new ArrayList<>();

    }

    public static class Operation {
        public String method;

        public String url;

        public Map<String, String> headers = new HashMap<>();

        public Map<String, Object> params = new HashMap<>();

        public Operation(Api api, String method, String url) {
            this.method = method;
            this.url = url;
            // Each new Operation starts with these two headers; later put calls on the map replace
            // them or add more.
            headers.put("Accept", api.getAcceptHeader());
            headers.put("Content-Type", "application/json");
        }

    }

    public static class Response {

        public List<Result> results;

    }

    public static class Result {
        public String body;

        public int status;

        public boolean isSucceed() {
            // Integer division keeps the hundreds digit: 204 gives 2 and succeeds, while 199 gives
            // 1 and 301 gives 3.
            return 2 == status / 100;
        }

        /**
         * Any parse exception is swallowed, so a null result can mean either a body that failed to
         * parse or no body at all.
         */
        public <BODY> BODY getBodyAs(Class<BODY> bodyClass) {
            BODY body = null;
            try {
                body = getBodyAsThrowable(bodyClass);
            } catch (Exception ignored) {

            }

            return body;
        }

        public <BODY> BODY getBodyAsThrowable(Class<BODY> bodyClass) {
            Gson jsonParser = new Gson();
            return jsonParser.fromJson(body, bodyClass);
        }
    }

}
