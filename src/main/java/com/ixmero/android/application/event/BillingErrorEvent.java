/*
 * Otto bus event that pairs a billing error code with the int stored as fragment_id; both fields
 * are final.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class BillingErrorEvent implements OttoUtil.Event {
    public final int fragment_id;
    public final int error_code;
    public BillingErrorEvent(int ID, int code) {
        fragment_id = ID;
        error_code = code;
    }
}
