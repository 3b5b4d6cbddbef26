package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.DiaryJson;

/**
 * Reply to a diary create; it only carries the parsed diary.
 */
public class DiariesCtrl$Create$Response {

    public DiaryJson diary;
}
