package com.ixmero.android.application.event;

import com.ixnovik.framework.otto.OttoUtil;

/**
 * Pro 버전 결제를 시작하기 위한 event
 */
public class StartProPurchaseEvent implements OttoUtil.Event {
    /**
     * Has no fields; it only signals that the purchase should start.
     */
    public StartProPurchaseEvent() {}
}
