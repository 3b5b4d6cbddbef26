/*
 * Models a batch request that carries several operations, and the result returned for each one.
 * Each Operation sets its Accept header from the given Api and a JSON Content-Type. Each Result
 * keeps its raw body and status for parsing later.
 */
package com.ixmero.android.application.server.ctrls;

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
		 * Defaults to true; it is serialized under its own field name.
		 */
		public boolean         sequential   = true;

		@SerializedName("ops")
		public List<Operation> operations = new ArrayList<>();
	}

	public static class Operation {
		public Operation(Api api, String method, String url) {
			this.method = method;
			this.url = url;

			headers.put("Accept", api.getAcceptHeader());
			headers.put("Content-Type", "application/json");
		}

		public String           method;
		public String           url;
		public Map<String, String> headers = new HashMap<>();
		public Map<String, Object> params  = new HashMap<>();
	}

	public static class Response {
		public List<Result> results;
	}

	public static class Result {
		public String body;
		public int    status;

		public boolean isSucceed() {
			// Integer division keeps the hundreds digit, so 204 gives 2 and succeeds, while 302
			// gives 3 and fails.
			return 2 == status / 100;
		}

		public <BODY> BODY          getBodyAs(Class<BODY> clazz) {
			try {
				return getBodyAsThrowable(clazz);
			} catch (Exception e) {
				// Any parse failure, such as malformed JSON, returns null instead of throwing.
				return null;
			}
		}

		public <BODY> BODY getBodyAsThrowable(Class<BODY> clazz) {
			return new Gson().fromJson(this.body, clazz);
		}
	}
}
