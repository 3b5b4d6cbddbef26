package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder for the category update types.
 */
public class CategoriesCtrl$Update {
}
