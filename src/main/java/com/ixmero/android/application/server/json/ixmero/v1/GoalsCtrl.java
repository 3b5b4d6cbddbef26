/*
 * Reads a list of GoalJson from the "goals" key, taken from the field name.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

import com.ixmero.android.application.server.json.model.GoalJson;

import java.util.List;

public class GoalsCtrl {

    public static class Index {
        public static class Response {
            public List<GoalJson> goals;
        }
    }
}
