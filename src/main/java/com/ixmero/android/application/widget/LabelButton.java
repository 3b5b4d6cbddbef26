/*
 * Combines an image and a text label into one view whose look can be set from XML attributes or
 * through setters. The XML constructor inflates the layout and stores the attributes in the init
 * fields. The views themselves are assigned by LabelButton_, which then calls initAfterViews to
 * apply the stored values. The setters need those views bound, or they throw NullPointerException.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;

public class LabelButton extends LinearLayout {

    /**
     * These fields are package-private so LabelButton_ can assign them once the views are found.
     */
    TextView textView;
    ImageView imageView;

    /**
     * These fields hold attribute values until the views exist; zero or null means the attribute
     * was not set.
     */
    Drawable initSrc;
    float initSrcWidth;
    float initSrcHeight;

    String initLabel;
    float initLabelSize;
    int initLabelColor;

    /**
     * This constructor reads no attributes, so initAfterViews later applies a null image, the
     * layout's own size and a null label.
     */
    public LabelButton(Context context) {
        super(context);
        initView(context);
    }

    public LabelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
    }

    /**
     * Called once the views are bound. Without a src-size attribute, the image keeps the layout's
     * size.
     */
    void initAfterViews() {
        setImageResource(initSrc);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // For example, with only a 24dp src width attribute, the width becomes that pixel value
        // and the height keeps params.height, which may be -1 or -2 for match or wrap.
        setImageSize(initSrcWidth != 0 ? initSrcWidth : params.width,
                initSrcHeight != 0 ? initSrcHeight : params.height);

        setLabel(initLabel);
        if (initLabelSize != 0) {
            // getDimension already returned pixels, so the PX unit avoids scaling twice;
            // setLabelSize, by contrast, takes sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initLabelSize);
        }
        if (initLabelColor != 0) {
            // A color of 0 counts as unset, so an explicitly transparent XML color is ignored and
            // the layout's color stays.
            setLabelColor(initLabelColor);
        }
    }

    public void setImageResource(Drawable src) {
        imageView.setImageDrawable(src);
    }

    public void setImageSize(float width, float height) {
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The casts truncate, e.g. 47.9 becomes 47.
        params.width = (int) width;
        params.height = (int) height;

        imageView.setLayoutParams(params);
    }

    public void setLabel(String label) {
        textView.setText(label);
    }

    public void setLabelSize(float labelSize) {
        // setTextSize treats the value as sp.
        textView.setTextSize(labelSize);
    }

    public void setLabelColor(int labelColor) {
        textView.setTextColor(labelColor);
    }

    private void initView(Context context) {
        // The inflated root is not attached by inflate; addView then makes it the single child of
        // this layout.
        View view = LayoutInflater.from(context).inflate(R.layout.label_button, this, false);
        addView(view);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // The TypedArray is recycled at the end of setTypeArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelButton_);
        setTypeArray(ta);
    }

    // Styleable indices: 0 src, 1 src width, 2 src height, 3 label, 4 label size, 5 label color
    private void setTypeArray(TypedArray ta) {
        if (ta.hasValue(0)) {
            initSrc = ta.getDrawable(0);
        }

        if (ta.hasValue(1)) {
            // The fallback arguments here and below only apply when no value is present, which
            // hasValue has already ruled out.
            initSrcWidth = ta.getDimension(1, 48);
        }

        if (ta.hasValue(2)) {
            initSrcHeight = ta.getDimension(2, 48);
        }

        if (ta.hasValue(3)) {
            initLabel = ta.getString(3);
        }

        if (ta.hasValue(4)) {
            initLabelSize = ta.getDimension(4, 20);
        }

        if (ta.hasValue(5)) {
            initLabelColor = ta.getColor(5, Color.WHITE);
        }

        // The TypedArray must not be read after this call.
        ta.recycle();
    }
}
