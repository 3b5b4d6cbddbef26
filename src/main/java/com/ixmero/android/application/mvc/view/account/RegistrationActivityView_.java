/*
 * Subclass of RegistrationActivityView that fills in its context-derived fields and view
 * references, and moves page changes onto the UI thread. Both getInstance_ and rebind run init_,
 * which registers this object with OnViewChangedNotifier, resolves the transparency color and sets
 * context. It also sets activity when the context is an AppCompatActivity. When the notifier later
 * calls onViewChanged, the four views are looked up, and only then does initAfterViews run, so it
 * can rely on every view field being assigned.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.LockableViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationActivityView_
        extends RegistrationActivityView
        implements OnViewChangedListener
{

    /**
     * Context from construction or the latest rebind; init_ reads every context-derived field from
     * it.
     */
    private Context context_;

    private RegistrationActivityView_(Context context) {
        this.context_ = context;
        init_();
    }

    public static RegistrationActivityView_ getInstance_(Context context) {
        return new RegistrationActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        ixmero_transparency = ContextCompat .getColor(context_, R.color.ixmero_transparency);
        context = context_;
        // Any other context, such as a plain application context, leaves activity unchanged and
        // only logs a warning.
        if (context_ instanceof AppCompatActivity) {
            activity = ((AppCompatActivity)context_);
        } else {
            Log.w("RegistrationActivityView_", ("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext AppCompatActivity won't be populated");
        }
    }

    /**
     * Swaps the context and reruns init_, which registers this listener again and recomputes the
     * color, context and activity. The view fields keep their old references until the next
     * onViewChanged.
     */
    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.google.android.gms.R.id.toolbar));
        imageView_background = ((ImageView) hasViews.internalFindViewById(R.id.imageView_background));
        lockableViewPager = ((LockableViewPager) hasViews.internalFindViewById(R.id.lockableViewPager));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout));
        initAfterViews();
    }

    @Override
    public void setPage(final int index) {
        // Hands the superclass call to the UI thread executor with an empty id and zero delay, so
        // a caller on any thread reaches the pager on the UI thread.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                RegistrationActivityView_.super.setPage(index);
            }

        }, 0);
    }

}
