/*
 * Completes IxmeroEditText by resolving its child views, its colour and its soft keyboard
 * controller. Construction runs init_, which registers this instance with its own notifier and
 * loads ixmeroColor and softKeyController. The first onFinishInflate then notifies this listener,
 * and onViewChanged looks up the three child views by id and calls initAfterViews. The build
 * methods call onFinishInflate themselves, because a view constructed directly in code does not
 * get that call from layout inflation.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IxmeroEditText_
    extends IxmeroEditText
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards the one-time binding, so a repeated onFinishInflate does not look up views or run
     * initAfterViews again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IxmeroEditText_(Context context) {
        super(context);
        init_();
    }

    public IxmeroEditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static IxmeroEditText build(Context context) {
        IxmeroEditText_ instance_ = (new IxmeroEditText_(context));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Swaps in this instance's notifier so the registration lands on it, then restores the
        // previous notifier so any enclosing component keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        ixmeroColor = getContext().getResources().getColor(R.color.ixmero_green);
        softKeyController = SoftKeyController_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static IxmeroEditText build(Context context, AttributeSet attrs) {
        IxmeroEditText_ instance_ = (new IxmeroEditText_(context, attrs));
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookups search this view's hierarchy, which includes the layout that initView added
        // as a child.
        imageView = ((ImageView) hasViews.internalFindViewById(R.id.imageView));
        textInputLayout = ((TextInputLayout) hasViews.internalFindViewById(R.id.textInputLayout));
        editText = ((EditText) hasViews.internalFindViewById(R.id.editText));
        initAfterViews();
    }

}
