/*
 * Reads a list of ProductJson from the "in_app_products" key; the field is null when the key is
 * absent.
 */
package com.ixmero.android.application.server.json.ixmero.v1;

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
