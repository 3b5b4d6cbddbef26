// Stand-in for anjlab in-app billing's SkuDetails (billing service: a product's store listing).
package com.anjlab.android.iab.v3;

/**
 * Holds only the subscription flag; the library's listing also carries the id, title and price
 * from the store.
 */
public class SkuDetails {

    public final boolean isSubscription;

    SkuDetails(boolean isSubscription) {
        this.isSubscription = isSubscription;
    }
}
