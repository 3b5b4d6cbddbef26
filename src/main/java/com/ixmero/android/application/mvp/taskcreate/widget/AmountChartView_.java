/*
 * Binds AmountChartView to its layout and resources through the AndroidAnnotations view-change
 * notifier. Each constructor reads barHeight and moveDistance and registers this view for
 * view-change callbacks. onFinishInflate inflates the layout into this view once and fires
 * onViewChanged, which looks up each child by id, fills the parent's fields, then calls
 * onAfterViews. The static build methods construct an instance and call onFinishInflate
 * themselves.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AmountChartView_
        extends AmountChartView
        implements HasViews ,OnViewChangedListener{
    /**
     * Set by the first onFinishInflate so a later call does not inflate the layout a second time.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    public AmountChartView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Views created in code do not get the inflation callback, so build calls onFinishInflate to
     * bind the children before returning.
     */
    public static AmountChartView build(Context context) {
        AmountChartView_ instance = new AmountChartView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // registerOnViewChangedListener is static and adds to whichever notifier is current, so
        // this view's own notifier is swapped in first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        Resources resources_ = this.getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getDimensionPixelOffset truncates the dimension to whole pixels.
        barHeight = resources_.getDimensionPixelOffset(R.dimen.dp70);
        moveDistance = resources_.getDimensionPixelOffset(R.dimen.dp39);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {

        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Adds the layout's children to this FrameLayout. The notify that follows is what
            // fills the child fields, so setLayout called before this point would find them null.
            inflate(getContext(), R.layout.view_amountchart, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();

    }


    public static AmountChartView build(Context context, AttributeSet attrs) {
        AmountChartView_ instance = new AmountChartView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public AmountChartView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static AmountChartView build(Context context, AttributeSet attrs, int defStyleAttr) {
        AmountChartView_ instance = new AmountChartView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public AmountChartView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }


    /**
     * internalFindViewById here is plain findViewById on this view. onAfterViews must come last
     * because it reads the fields assigned above.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        view_repeat = ((View) hasViews.internalFindViewById(R.id.view_repeat));
        view_sunday_bar = ((View) hasViews.internalFindViewById(R.id.view_sunday_bar));
        view_monday_bar = ((View) hasViews.internalFindViewById(R.id.view_monday_bar));
        textView_sunday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_sunday_amount));
        textView_monday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_monday_amount));
        view_tueday_bar = ((View) hasViews.internalFindViewById(R.id.view_tueday_bar));
        textView_tueday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_tueday_amount));
        view_wedday_bar = ((View) hasViews.internalFindViewById(R.id.view_wedday_bar));
        textView_wedday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_wedday_amount));
        view_thuday_bar = ((View) hasViews.internalFindViewById(R.id.view_thuday_bar));
        textView_thuday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_thuday_amount));
        view_friday_bar = ((View) hasViews.internalFindViewById(R.id.view_friday_bar));
        textView_friday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_friday_amount));
        view_satday_bar = ((View) hasViews.internalFindViewById(R.id.view_satday_bar));
        textView_satday_amount = ((TextView) hasViews.internalFindViewById(R.id.textView_satday_amount));
        textView_amount_left = ((TextView) hasViews.internalFindViewById(R.id.textView_amount_left));
        textView_amount_center = ((TextView) hasViews.internalFindViewById(R.id.textView_amount_center));
        textView_amount_right = ((TextView) hasViews.internalFindViewById(R.id.textView_amount_right));
        dotTextView1 = ((DotTextViewInAmountChartView) hasViews.internalFindViewById(R.id.dotTextView1));
        dotTextView2 = ((DotTextViewInAmountChartView) hasViews.internalFindViewById(R.id.dotTextView2));
        dotTextView3 = ((DotTextViewInAmountChartView) hasViews.internalFindViewById(R.id.dotTextView3));
        view_barChar = ((View) hasViews.internalFindViewById(R.id.view_barChar));
        onAfterViews();
    }
}
