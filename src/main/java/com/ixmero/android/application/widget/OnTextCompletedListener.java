/*
 * Callback that receives the TextView whose text entry has completed.
 */
package com.ixmero.android.application.widget;

import android.widget.TextView;

public interface OnTextCompletedListener {
    void onTextCompleted(TextView textView);
}
