/*
 * Two reply shapes for goal listings: Index reads the goals array as GoalJson and Get reads the
 * same key as GoalDTO.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.ixmero.android.application.server.json.goal.GoalDTO;
import com.ixmero.android.application.server.json.model.GoalJson;

import java.util.List;

public class GoalsCtrl {

    public static class Index {
        public static class Response {
            public List<GoalJson> goals;
        }
    }

    public static class Get {
        public static class Response {
            public List<GoalDTO> goals;
        }
    }
}
