/*
 * A single callback that receives the package name of the tapped app.
 */
package com.ixmero.android.application.mvc.view.curtain;

/**
 * Called when an app of the curtain's allowed-app grid is tapped.
 */
public interface OnGridAppListener {
    void onGridAppClick(String packageName);
}
