/*
 * Lists the product names that a purchase, coupon or point balance can map to, ranked from highest
 * to lowest by declaration order, with NOSALE_PRODUCT last. getMaxProduct compares ordinals, so
 * inserting or reordering constants changes which product wins. Names are matched against server
 * ProductJson names, and the name prefix decides the coupon, point, migration or product kind.
 */
package com.ixmero.android.application.mvc.helper.pro;

import com.ixmero.android.application.server.json.model.product.ProductJson;

import java.util.List;

public enum IxmeroProduct {

    MIGRATION_EARLYBIRD("migration.earlybird"),
    MIGRATION_SUBSCRIPTION_365("migration.subscription.365"),
    COUPON_IXMERO_FREE("coupon.ixmero.free"),
    MIGRATION_SUBSCRIPTION_90("migration.subscription.90"),
    COUPON_IXMERO_BARGAIN("coupon.ixmero.bargain"),
    MIGRATION_SUBSCRIPTION_60("migration.subscription.60"),
    COUPON_IXMERO_250("coupon.ixmero.250"),
    POINT_250("point.250"),
    COUPON_IXMERO_200("coupon.ixmero.200"),
    POINT_200("point.200"),
    MIGRATION_SUBSCRIPTION_30("migration.subscription.30"),
    COUPON_IXMERO_150("coupon.ixmero.150"),
    POINT_150("point.150"),
    COUPON_IXMERO_100("coupon.ixmero.100"),
    POINT_100("point.100"),
    COUPON_IXMERO_50("coupon.ixmero.50"),
    POINT_50("point.50"),
    NOSALE_PRODUCT("product.nosale")





    ;


    private String productName;

    IxmeroProduct(String productName) {
        this.productName = productName;
    }

    /**
     * Returns null for an unknown name; a null name throws NullPointerException because equals is
     * called on it.
     */
    public static IxmeroProduct findItemByName(String productName) {
        for(IxmeroProduct p : IxmeroProduct.values())
        {
            if(productName.equals(p.productName))
                return p;
        }
        return null;
    }

    /**
     * Returns the first server product whose name equals this constant's name, or null when none
     * does.
     */
    public ProductJson getMatchedServerProduct(List<ProductJson> serverCouponRelatedMaxProducts) {
        for(ProductJson serverProduct : serverCouponRelatedMaxProducts){
            String serverProductName = serverProduct.getName();
            if(productName.equals(serverProductName))
                return serverProduct;
        }
        return null;
    }

    /**
     * The smaller ordinal ranks higher: POINT_100.getMaxProduct(COUPON_IXMERO_150) returns the
     * coupon, ordinal 11 against 14. A null other returns this.
     */
    public IxmeroProduct getMaxProduct(IxmeroProduct other) {
        if(other != null) {
            return this.ordinal() < other.ordinal() ? this : other;
        }
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isCoupon() {
        return productName.startsWith("coupon.");
    }

    public boolean isPoint() {
        return productName.startsWith("point.");
    }
    public boolean isMigration() {
        return productName.startsWith("migration.");
    }
    public boolean isProduct() {

        return productName.startsWith("product.");
    }

}
