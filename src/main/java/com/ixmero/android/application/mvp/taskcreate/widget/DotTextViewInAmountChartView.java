/*
 * RelativeLayout subclass with the three standard view constructors, each passing straight to the
 * superclass. Its setText puts the given string on the child TextView held in textView.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DotTextViewInAmountChartView extends RelativeLayout{

    TextView textView;

    public DotTextViewInAmountChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DotTextViewInAmountChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotTextViewInAmountChartView(Context context) {
        super(context);
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
