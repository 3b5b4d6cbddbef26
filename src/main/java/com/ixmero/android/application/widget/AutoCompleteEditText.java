/*
 * Adds no behavior to AppCompatAutoCompleteTextView; the three constructors only pass through.
 * Layout inflation uses the two-argument constructor, and the three-argument one takes a default
 * style attribute.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The text field with a drop-down of suggestions used for amount units.
 */
public class AutoCompleteEditText extends AppCompatAutoCompleteTextView {
    public AutoCompleteEditText(Context context) {
        super(context);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoCompleteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
