package com.ixmero.android.application.server.json.model.product;

import c.f.c.x.c_2;

import lombok.Getter;

/**
 * Server product record for a Google Play item; only productId and the in-app product id are
 * exposed.
 */
public class GoogleProductJson {

    @c_2(value = "id")
    private Long _id;

    @Getter
    @c_2(value = "product_id")
    private String productId;

    @Getter
    @c_2(value = "in_app_product_id")
    private Long id;

    @c_2(value = "created_at")
    private String createAt;

    @c_2(value = "updated_at")
    private String updatedAt;
}
