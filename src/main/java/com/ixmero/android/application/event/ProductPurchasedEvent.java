/*
 * Otto bus event that carries purchase data: a product id, the billing library's
 * TransactionDetails and an int fragment_id, all final and set once.
 */
package com.ixmero.android.application.event;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.ixnovik.framework.otto.OttoUtil;

public class ProductPurchasedEvent implements OttoUtil.Event {
    public final int fragment_id;
    public final String productId;
    public final TransactionDetails details;
    public ProductPurchasedEvent(int ID, String id, TransactionDetails info) {
        fragment_id = ID;
        productId = id;
        details = info;
    }
}
