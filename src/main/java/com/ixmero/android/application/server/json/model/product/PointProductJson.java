/*
 * Gson model of a point-priced in-app product. Only productId, id (read from in_app_product_id)
 * and price can be read, through Lombok getters. The remaining fields, including auto_renewing,
 * product_type and period_day_count, are filled on parse but have no accessor.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class PointProductJson {


    @SerializedName(value = "id")
    private Long _id;

    @Getter
    @SerializedName(value = "product_id")
    private String productId;

    @Getter
    @SerializedName(value = "in_app_product_id")
    private Long id;

    @Getter
    private Integer price;

    @SerializedName(value = "created_at")
    private String createAt;

    @SerializedName(value = "updated_at")
    private String updatedAt;

    @SerializedName(value = "auto_renewing")
    private Boolean autorenew;

    @SerializedName(value = "product_type")
    private String productType;

    @SerializedName(value = "period_day_count")
    private Integer period;

}
