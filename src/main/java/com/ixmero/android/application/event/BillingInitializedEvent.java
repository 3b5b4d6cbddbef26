/*
 * Otto bus event whose only payload is the final int fragment_id, set at construction.
 */
package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

public class BillingInitializedEvent implements OttoUtil.Event {
    public final int fragment_id;

    public BillingInitializedEvent(int id) {
        fragment_id = id;
    }
}
