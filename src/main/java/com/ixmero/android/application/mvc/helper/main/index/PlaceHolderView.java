/*
 * Full-width FrameLayout placeholder inflated from view_place_holder, with its height set in
 * pixels by the constructor argument and its background color taken from a resource.
 */
package com.ixmero.android.application.mvc.helper.main.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.draradex.proto.R;

/**
 * It has no (Context, AttributeSet) constructor, so it can only be created in code.
 */
@SuppressLint("ViewConstructor")
public class PlaceHolderView extends FrameLayout {

    public PlaceHolderView(Context context, int pHeight) {
        super(context);
        initView(pHeight);
    }

    private void initView(int pHeight) {
        inflate(getContext(), R.layout.view_place_holder, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pHeight));
        setBackgroundColor(getContext().getResources().getColor(R.color.ixmero_transparency));
    }
}
