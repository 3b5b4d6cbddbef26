/*
 * A base fragment that holds an optional screen-dim wake lock, runs a setListener hook once its
 * view exists, and forwards analytics calls to a BaseActivity host. The wake lock lives in one
 * field: acquireScreenDimWakeLock creates and acquires it, and releaseScreenDimWakeLock releases
 * and clears it. onDestroyView calls the release, so the lock does not outlive the view. Tagging
 * calls are dropped when the host is not a BaseActivity or the fragment is detached.
 */
package com.ixnovik.framework.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixnovik.framework.util.ILocalytics;

import java.util.List;
import java.util.Map;

/**
 * 基础的Fragment
 * <li>封装了屏幕常亮锁, 统计事件转发等通用逻辑。</li>
 */
public class BaseFragment extends Fragment implements ILocalytics {
    /**
     * Null until the first acquire and again after each release.
     */
    private PowerManager.WakeLock screenDimWakeLock;

    @SuppressLint("Wakelock")
    public void acquireScreenDimWakeLock() {
        // The fragment must be added so that getActivity can supply the PowerManager; otherwise
        // the call does nothing.
        if (isAdded()) {
            // A lock that is still held is kept, so repeated calls acquire at most once; a lock
            // that is no longer held is replaced by a fresh one.
            if (this.screenDimWakeLock == null || !this.screenDimWakeLock.isHeld()) {
                PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                this.screenDimWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "ScreenDimWakeLock");
                this.screenDimWakeLock.acquire();
            }
        }
    }

    public final AppCompatActivity getActionBarActivity() {
        if (getActivity() instanceof AppCompatActivity)
            return (AppCompatActivity) getActivity();
        return null;
    }

    public BaseActivity getBaseActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity)
            return ((BaseActivity) activity);
        else
            return null;
    }

    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here ties the lock's lifetime to the fragment's view.
        releaseScreenDimWakeLock();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses register their view listeners in setListener, which runs after the view
        // hierarchy has been created.
        setListener();
    }

    public void releaseScreenDimWakeLock() {
        if (this.screenDimWakeLock != null) {
            this.screenDimWakeLock.release();
            this.screenDimWakeLock = null;
        }
    }

    protected void setListener() {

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
