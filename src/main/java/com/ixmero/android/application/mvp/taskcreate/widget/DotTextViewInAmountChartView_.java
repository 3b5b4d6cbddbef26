/*
 * Custom view that fills itself from the view_amountchart_repeat_dottext layout and then binds the
 * inherited textView field to the child with id R.id.textView. Each constructor registers the
 * instance with its own OnViewChangedNotifier. onFinishInflate then inflates the layout once and
 * fires that notifier, which calls onViewChanged to do the lookup. The static build methods call
 * onFinishInflate themselves, because the framework does so only for views inflated from XML.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DotTextViewInAmountChartView_
        extends DotTextViewInAmountChartView
        implements HasViews, OnViewChangedListener
{

    /**
     * Stops repeated onFinishInflate calls from adding the layout's children a second time.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DotTextViewInAmountChartView_(Context context) {
        super(context);
        init_();
    }

    public static DotTextViewInAmountChartView build(Context context) {
        DotTextViewInAmountChartView_ instance = new DotTextViewInAmountChartView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Registration is static and attaches to whichever notifier is current, so this instance's
        // notifier is swapped in and the previous one is put back, leaving any outer registration
        // in progress untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_amountchart_repeat_dottext, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Runs on every call and after textView is bound, so the superclass's onFinishInflate
        // already sees the bound field.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Stays null if the inflated layout has no view with this id, because findViewById then
        // returns null.
        textView = ((TextView) hasViews.internalFindViewById(R.id.textView));
    }

    public static DotTextViewInAmountChartView build(Context context, AttributeSet attrs) {
        DotTextViewInAmountChartView_ instance = new DotTextViewInAmountChartView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DotTextViewInAmountChartView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DotTextViewInAmountChartView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DotTextViewInAmountChartView_ instance = new DotTextViewInAmountChartView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DotTextViewInAmountChartView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

}
