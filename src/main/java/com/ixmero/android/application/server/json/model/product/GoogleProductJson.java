/*
 * Gson model of a Google in-app product record. Only product_id and in_app_product_id get Lombok
 * getters, and the JSON "id" lands in _id, which has no accessor.
 */
package com.ixmero.android.application.server.json.model.product;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;

public class GoogleProductJson {

    @SerializedName(value = "id")
    private Long _id;

    @Getter
    @SerializedName(value = "product_id")
    private String productId;

    @Getter
    @SerializedName(value = "in_app_product_id")
    private Long id;

    @SerializedName(value = "created_at")
    private String createAt;

    @SerializedName(value = "updated_at")
    private String updatedAt;
}
