/*
 * Gson model of a catalog product that may nest a Google product or a point product. getProductId
 * resolves the store-side id through whichever nested object is present, and
 * findProductByProductId searches a list with it. getStatus turns the status text into a
 * three-state Boolean.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductJson {

    private Long id;

    private String category;

    private String name;

    private String description;

    @SerializedName(value = "default_currency")
    private String currency;

    @SerializedName(value = "default_price")
    private Integer price;

    @SerializedName(value = "in_app_product_type")
    private String type;

    @SerializedName(value = "subscription_period")
    private String subscriptionPeriod;

    private String status;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "updated_at")
    private String updatedAt;


    @SerializedName(value = "google_in_app_product")
    private GoogleProductJson googleProduct;

    @SerializedName(value = "point_in_app_product")
    private PointProductJson pointProduct;

    public String getName() {
        return name;
    }

    /**
     * The point product wins when both nested objects are present; the result is null when neither
     * is.
     */
    public String getProductId() {

        if (pointProduct != null) {
            return pointProduct.getProductId();
        }

        if (googleProduct != null) {
            return googleProduct.getProductId();
        }

        return null;
    }

    /**
     * This is the catalog's own numeric id, not the store-side string from getProductId.
     */
    public Long getIxmeroProductId() {
        return id;
    }

    /**
     * Maps "active" to TRUE and "inactive" to FALSE; null or any other text gives null, so callers
     * must handle three outcomes.
     */
    public Boolean getStatus() {

        if (status == null) {
            return null;
        }

        if ("active".equals(status)) {
            return Boolean.TRUE;
        }

        if ("inactive".equals(status)) {
            return Boolean.FALSE;
        }

        return null;
    }

    /**
     * Linear search that returns the first match, or null. findPid.equals is called, so a null
     * findPid throws, while entries whose getProductId is null are simply skipped.
     */
    public static ProductJson findProductByProductId(String findPid, List<ProductJson> productJsons) {

        for (ProductJson productJson : productJsons) {
            if (findPid.equals(productJson.getProductId())) {
                return productJson;
            }
        }

        return null;
    }
}
