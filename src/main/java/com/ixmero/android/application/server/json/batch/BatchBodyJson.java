/*
 * Request body for the batch endpoint: a sequential flag plus a list of operations, each with its
 * own method, url, headers and params. OperationBuilder collects settings fluently, and build()
 * creates an Operation whose headers come from the Api constant. Operations must be added with
 * addOperation to be sent.
 */
package com.ixmero.android.application.server.json.batch;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.server.util.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class BatchBodyJson {
    public boolean sequential;
    /**
     * Serialized under the JSON key "ops" instead of the field name.
     */
    @SerializedName("ops") public List<Operation> operations;

    public BatchBodyJson() {
        // Batches default to sequential; a new body starts with an empty, non-null operation list.
        sequential = true;
        operations = new ArrayList<Operation>();
    }

    public void addOperation(Operation operation) {
        operations.add(operation);
    }

    public static OperationBuilder operation(Api api) {
        return new OperationBuilder(api);
    }

    public static class OperationBuilder {
        private String method;
        private String url;
        private String email;
        private String authToken;

        /**
         * Public and mutable, so callers can add entries directly as well as through putParam.
         */
        public Map<String, Object> params = new HashMap<>();
        private Api api;

        public OperationBuilder(Api api) {
            this.api = api;
        }

        public OperationBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        public OperationBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public OperationBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        public OperationBuilder setAuthToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public OperationBuilder putParam(String name, Object value) {
            params.put(name, value);
            return this;
        }

        public Operation build() {
            // Copies the params map entry by entry (values are shared), so later putParam calls on
            // this builder do not change an already built Operation.
            Operation operation = new Operation(api, method, url);
            operation.params.putAll(params);
            return operation;
        }
    }

    public static class Operation {
        public String method;
        public String url;

        public Map<String, String> header = new HashMap<String, String>();
        public Map<String, Object> params = new HashMap<String, Object>();

        /**
         * Private, so only code within BatchBodyJson can create an Operation. Accept and
         * Content-Type are fixed here from the Api constant.
         */
        private Operation(Api api, String method, String url) {
            this.method = method;
            this.url = url;

            header.put("Accept", api.getAcceptHeader());
            header.put("Content-Type", "application/json");
        }
    }
}
