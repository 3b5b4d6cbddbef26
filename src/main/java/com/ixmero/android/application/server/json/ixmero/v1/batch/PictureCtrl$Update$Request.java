package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.PictureJson;
import com.ixmero.android.application.server.json.ixmero.Batch$Operation;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that patches a single picture by its server id.
 */
public class PictureCtrl$Update$Request extends Batch$Operation {

    public PictureCtrl$Update$Request() {
        super(Api.V1, "patch", "/pictures/");
    }

    public static PictureCtrl$Update$Request build(final long id, final PictureJson pictureJson) {
        final PictureCtrl$Update$Request request = new PictureCtrl$Update$Request();
        // For example id 5 turns the url into /pictures/5.
        request.url += String.valueOf(id);
        request.params.put("picture", pictureJson);
        return request;
    }
}
