package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the category create request and response.
 */
public class CategoriesCtrl$Create {
}
