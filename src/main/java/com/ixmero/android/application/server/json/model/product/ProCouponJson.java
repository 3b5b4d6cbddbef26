/*
 * Gson model of a coupon code bound to an in-app product, exposing the code, the product id,
 * availability and the nested product's name.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

public class ProCouponJson {

    private Long id;

    private String code;

    private String campaign;

    private Boolean available;

    @SerializedName(value = "in_app_product_id")
    private Long productId;

    @SerializedName(value = "in_app_purchase_id")
    private Long purchaseId;

    @SerializedName(value = "created_at")
    private String createdAt;

    @SerializedName(value = "updated_at")
    private String updatedAt;

    @SerializedName(value = "in_app_product")
    private ProductJson product;

    public String getCode() {
        return code;
    }

    public Long getProductId() {
        return productId;
    }

    /**
     * Returns null when the response carried no in_app_product object, instead of throwing.
     */
    public String getProductName() {
        return product == null ? null : product.getName();
    }

    /**
     * Boxed Boolean that is null when the JSON omitted available, so unboxing it directly can
     * throw.
     */
    public Boolean isAvailable() {
        return available;
    }
}
