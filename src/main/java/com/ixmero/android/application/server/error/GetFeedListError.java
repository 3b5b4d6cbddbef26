/*
 * Checked exception built from an ErrorJson: its getMessage() becomes the exception message and
 * the object stays available through errorJson. Passing null throws NullPointerException in the
 * constructor.
 */
package com.ixmero.android.application.server.error;

import com.ixmero.android.application.server.json.ErrorJson;

public class GetFeedListError extends Exception {
    public ErrorJson errorJson;
    public GetFeedListError(ErrorJson errorJson) {
        super(errorJson.getMessage());
        this.errorJson = errorJson;
    }
}
