/*
 * Product listing reply; despite the blank line after it, the annotation maps the in_app_products
 * array onto the ProductJson list.
 */
package com.ixmero.android.application.server.ctrls.v1;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.product.ProductJson;

import java.util.List;

public class InAppProductsCtrl {

    public static class Index {

        public static class Response {
            @SerializedName("in_app_products")

            public List<ProductJson> products;
        }
    }
}
