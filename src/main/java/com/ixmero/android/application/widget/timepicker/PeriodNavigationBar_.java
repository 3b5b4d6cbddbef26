/*
 * Subclass that inflates the bar's layout into itself and connects the child views to the
 * navigation methods through the AndroidAnnotations view API. The constructor registers this
 * object with its own OnViewChangedNotifier. onFinishInflate inflates the layout once and fires
 * that notifier, and onViewChanged then looks up the three child views, stores them in the
 * parent's fields and attaches click handlers for previous, jump and next. build runs the same
 * path for code that creates the view directly instead of from an XML layout.
 */
package com.ixmero.android.application.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PeriodNavigationBar_ extends PeriodNavigationBar
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice, since both build and the system can call
     * onFinishInflate on the same instance.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PeriodNavigationBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static PeriodNavigationBar build(Context context, AttributeSet attrs) {
        PeriodNavigationBar_ instance = new PeriodNavigationBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * registerOnViewChangedListener adds to whichever notifier is currently installed, so the
     * private notifier is swapped in, this is registered, and the earlier notifier is put back for
     * other views being built.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null, and no click handler is attached for that
        // view.
        imageView_previousPeriod = ((ImageView) hasViews.internalFindViewById(R.id.imageView_previousPeriod));
        textView_currentPeriod = ((TextView) hasViews.internalFindViewById(R.id.textView_currentPeriod));
        imageView_nextPeriod = ((ImageView) hasViews.internalFindViewById(R.id.imageView_nextPeriod));
        if (imageView_previousPeriod != null) {
            imageView_previousPeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodNavigationBar_.this.goPrevious();
                }
            });
        }
        if (textView_currentPeriod != null) {
            textView_currentPeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodNavigationBar_.this.goToAnywhere();
                }
            });
        }
        if (imageView_nextPeriod != null) {
            imageView_nextPeriod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PeriodNavigationBar_.this.goNextPeriod();
                }
            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails with ClassCastException
        // where the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Attaches the inflated layout to this bar as its parent, so the arrows and title
            // become children of this horizontal LinearLayout.
            inflate(getContext(), R.layout.view_periodnavigationbar, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // Called on every invocation, after any notification, so the parent's inflation handling
        // still runs.
        super.onFinishInflate();
    }

}
