package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DiaryJson;

/**
 * Reply to a diary update; it only carries the parsed diary.
 */
public class DiariesCtrl$Update$Response {

    public DiaryJson diary;
}
