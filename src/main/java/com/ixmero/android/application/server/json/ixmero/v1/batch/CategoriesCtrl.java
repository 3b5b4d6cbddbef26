package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Holder class; the nested request and response types sit in their own files.
 */
public class CategoriesCtrl {
}
