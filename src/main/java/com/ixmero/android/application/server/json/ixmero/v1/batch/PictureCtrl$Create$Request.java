package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.PictureJson;
import com.ixmero.android.application.server.json.ixmero.Batch$Operation;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation that posts a new picture record; no today_date is sent.
 */
public class PictureCtrl$Create$Request extends Batch$Operation {

    public PictureCtrl$Create$Request() {
        super(Api.V1, "post", "/pictures");
    }

    /**
     * The picture JSON is sent under the key picture.
     */
    public static PictureCtrl$Create$Request build(final PictureJson pictureJson) {

        final PictureCtrl$Create$Request request = new PictureCtrl$Create$Request();
        request.params.put("picture", pictureJson);
        return request;
    }
}
