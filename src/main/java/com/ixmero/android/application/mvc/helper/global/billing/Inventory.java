/*
 * Indexes purchases and product listings by SKU in two maps that the package-private add methods
 * fill.
 */
package com.ixmero.android.application.mvc.helper.global.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The owned purchases and the product listings that a query found.
 */
public class Inventory {
    Map<String, SkuDetails> mSkuMap = new HashMap<>();
    Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /**
     * Both lookups return null for a SKU that is not held.
     */
    public SkuDetails getSkuDetails(String sku) { return mSkuMap.get(sku); }
    public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }
    /**
     * A new list each call, so changing it does not change the map; order follows the HashMap, not
     * insertion.
     */
    public List<Purchase> getAllPurchases() { return new ArrayList<>(mPurchaseMap.values()); }

    /**
     * Adding a second entry with the same SKU replaces the first.
     */
    void addSkuDetails(SkuDetails d) { mSkuMap.put(d.getSku(), d); }
    void addPurchase(Purchase p) { mPurchaseMap.put(p.getSku(), p); }
}
