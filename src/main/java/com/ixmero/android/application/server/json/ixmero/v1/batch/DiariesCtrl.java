/*
 * Builds the diary create and update batch operations and declares the reply shape for each. Both
 * put the diary and the today date into params. Update also appends the diary id to the path.
 * Neither reply is converted to Realm here.
 */
package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.model.DiaryJson;
import com.ixmero.android.application.server.util.Api;

public class DiariesCtrl {

    public static class Create {

        public static class Request extends Batch.Operation {

            public Request() {
                super(Api.V1, "post", "/diaries");
            }

            public static Request build(final DiaryJson diaryJson, final int todayDate) {
                final Request request = new Request();
                request.params.put("diary", diaryJson);
                request.params.put("today_date", todayDate);
                return request;
            }
        }

        public static class Response {

            public DiaryJson diary;
        }
    }

    public static class Update {

        public static class Request extends Batch.Operation {

            public Request() {
                // build completes this path with the id, so id 3 gives "/diaries/3".
                super(Api.V1, "patch", "/diaries/");
            }

            public static Request build(final long id, final DiaryJson diaryJson, final int todayDate) {
                final Request request = new Request();
                request.url += String.valueOf(id);
                request.params.put("diary", diaryJson);
                request.params.put("today_date", todayDate);
                return request;
            }
        }

        public static class Response {

            /**
             * Mirrors the create reply; both carry only the diary.
             */
            public DiaryJson diary;
        }
    }
}
