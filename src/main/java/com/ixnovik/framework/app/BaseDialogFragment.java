/*
 * A dialog fragment that reports its dismissal to one optional listener and forwards every
 * analytics call to its host activity. Each tagging method looks up the host through
 * getBaseActivity and passes its arguments on unchanged. When the fragment is detached or hosted
 * by any other activity type, the call is dropped without error. The dismiss listener lives in a
 * single field, so setting a new one replaces the previous one.
 */
package com.ixnovik.framework.app;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnovik.framework.util.ILocalytics;

import java.util.List;
import java.util.Map;

/**
 * 基础的DialogFragment, 统计事件转发给所在的BaseActivity
 */
public class BaseDialogFragment extends DialogFragment implements ILocalytics {
    private OnDismissDialogListener onDismissDialogListener;

    /**
     * Returns null both when the fragment has no activity and when the activity is not a
     * BaseActivity, so callers need only one null check.
     */
    private BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return (BaseActivity) activity;
        }
        return null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is notified only after the superclass has finished its own dismissal
        // handling.
        if (onDismissDialogListener != null)
            onDismissDialogListener.onDismiss();
    }

    public void setOnDismissDialogListener(OnDismissDialogListener onDismissDialogListener) {
        this.onDismissDialogListener = onDismissDialogListener;
    }

    public interface OnDismissDialogListener {
        void onDismiss();
    }

    @Override
    public void tagEvent(String eventName) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null)
            baseActivity.tagEvent(eventName);
    }

    @Override
    public void tagScreen(String screenName) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null)
            baseActivity.tagScreen(screenName);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null)
            baseActivity.tagEvent(eventName, attributes);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes, List<String> tags) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null)
            baseActivity.tagEvent(eventName, attributes, tags);
    }

    @Override
    public void tagEvent(String eventName, Map<String, String> attributes, List<String> tags, long interval) {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null)
            baseActivity.tagEvent(eventName, attributes, tags, interval);
    }
}
