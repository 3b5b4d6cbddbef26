/*
 * Fills the context and the pager of GroupTutorialActivityView. Construction or rebind stores the
 * context and registers this object with OnViewChangedNotifier. When the notifier later reports
 * the views, onViewChanged binds the pager and only then calls initAfterViews, so that method
 * finds both fields set.
 */
package com.ixmero.android.application.mvc.view.group;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated subclass that fills the context and binds the pager before initAfterViews runs.
 */
public final class GroupTutorialActivityView_
    extends GroupTutorialActivityView
    implements OnViewChangedListener
{

    private Context context_;

    private GroupTutorialActivityView_(Context context) {
        context_ = context;
        init_();
    }

    public static GroupTutorialActivityView_ getInstance_(Context context) {
        return new GroupTutorialActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        context = context_;
    }

    /**
     * Swaps in a new context and registers again, so the next reported view change binds the pager
     * anew and reruns initAfterViews.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = hasViews.internalFindViewById(R.id.viewPager);
        initAfterViews();
    }
}
