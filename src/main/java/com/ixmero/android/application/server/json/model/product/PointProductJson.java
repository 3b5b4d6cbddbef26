package com.ixmero.android.application.server.json.model.product;

import c.f.c.x.c_2;

import lombok.Getter;

/**
 * Server product record for a point purchase; only productId, the in-app product id and price are
 * exposed.
 */
public class PointProductJson {


    @c_2(value = "id")
    private Long _id;

    @Getter
    @c_2(value = "product_id")
    private String productId;

    @Getter
    @c_2(value = "in_app_product_id")
    private Long id;

    @Getter
    private Integer price;

    @c_2(value = "created_at")
    private String createAt;

    @c_2(value = "updated_at")
    private String updatedAt;

    @c_2(value = "auto_renewing")
    private Boolean autorenew;

    @c_2(value = "product_type")
    private String productType;

    @c_2(value = "period_day_count")
    private Integer period;

}
