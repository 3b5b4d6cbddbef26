/*
 * Shrinks a view as a spring moves: spring value 0 maps to scale 1 and value 1 to scale 0.5,
 * applied equally to X and Y.
 */
package com.ixmero.android.application.util;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

public class ReboundSpringListener extends SimpleSpringListener{

    View view;
    public ReboundSpringListener(View view) {
        this.view = view;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // The map is linear and unclamped, e.g. 0.5 gives 0.75, and an overshoot to 1.2 gives 0.4.
        float mappedValue = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.5);
        view.setScaleX(mappedValue);
        view.setScaleY(mappedValue);
    }
}
