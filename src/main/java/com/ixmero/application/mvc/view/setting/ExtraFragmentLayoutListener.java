/*
 * Callbacks that ExtraFragmentLayout drives. One method supplies the adapter for its list. Each of
 * the others handles the one row action that onItemClick selects by detail id.
 */
package com.ixmero.application.mvc.view.setting;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.ixnovik.framework.mvc.LayoutListener;

public interface ExtraFragmentLayoutListener extends LayoutListener {
    void onSetNotiTimeSetting();
    void onSetFinishTimeSetting();
    void onStartFeedbackActivity();
    void onStartBlogActivity();
    /**
     * The returned adapter is expected to deliver row taps to onItemClickListener.
     * ExtraFragmentLayout passes itself for it and null for view.
     */
    RecyclerView.Adapter getRecyclerAdapter(SettingRecyclerItemView.OnItemClickListener onItemClickListener, View view);
    void onSignOut();
    void onToggleStopwatchScreenDim();
    void onShowDDaySettingDialog();
    void onShowIxmeroInfo();
    void onRecommendToKakaoTalk();
    void onStartIxmeroInstagram();
    void onStartKakaoYellowId();
    void onSettingMainImageEvent();
    void onStartFAQ();
    void onStopwatchBackground();
    void onSetLockSetting();
    void onInviteByGooglePlayAppInvite();
}
