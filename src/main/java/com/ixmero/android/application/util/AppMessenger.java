/*
 * Shows colored banner messages at the top of a parent layout inside the root Activity. The
 * resource-id overloads resolve the text and forward to the CharSequence overloads. Each show
 * first cancels all pending messages, so only one banner is visible at a time. Set the parent
 * layout id before showing, because every banner attaches to it and its default is 0.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.view.Gravity;

import com.devspark.appmsg.AppMsg;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import com.draradex.proto.R;

@EBean
public class AppMessenger {

    @RootContext
    Activity activity;

    /**
     * The id of the layout that each banner is attached to through setParent.
     */
    int parentLayoutId;

    public void setParentLayoutId(int layoutId) {
        parentLayoutId = layoutId;
    }

    @UiThread
    public void cancelMsg() {
        AppMsg.cancelAll();
    }

    @UiThread
    public void showErrorMsg(int textResId) {
        this.showErrorMsg(activity.getString(textResId));
    }

    @UiThread
    public void showInfoMsg(int textResId) {
        this.showInfoMsg(activity.getString(textResId));
    }

    @UiThread
    public void showErrorMsg(CharSequence text) {

        // Error style: 3000 ms on the red color resource. The duration is set again on the message
        // below.
        AppMsg.Style style = new AppMsg.Style(3000,
                R.color.ixmero_red);

        // Clears any visible or queued message so that this one replaces it at once.
        AppMsg.cancelAll();

        AppMsg msg = AppMsg.makeText(activity, text, style);
        msg.setParent(parentLayoutId);
        // Error banners hide after 3000 ms, unlike info banners, which stay until cancelled.
        msg.setDuration(3000);
        msg.setLayoutGravity(Gravity.TOP)
                .setAnimation(com.ixnovik.framework.R.anim.abc_slide_in_top, R.anim.slide_out_top)
                .show();
    }

    @UiThread
    public void showInfoMsg(CharSequence text) {

        // Info style uses the green color resource; its 3000 ms style duration is overridden on
        // the message below.
        AppMsg.Style style = new AppMsg.Style(3000,
                R.color.ixmero_green);

        // Cancelling first keeps a lingering info banner from stacking behind the new one.
        AppMsg.cancelAll();

        AppMsg msg = AppMsg.makeText(activity, text, style);
        msg.setParent(parentLayoutId);
        // -1 keeps the message on screen until it is cancelled
        msg.setDuration(-1);
        msg.setLayoutGravity(Gravity.TOP)
                .setAnimation(com.ixnovik.framework.R.anim.abc_slide_in_top, R.anim.slide_out_top)
                .show();
    }
}
