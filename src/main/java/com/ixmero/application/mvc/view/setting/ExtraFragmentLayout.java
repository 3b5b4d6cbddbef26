/*
 * Builds the extra settings screen as a RecyclerView and turns each row tap into one call on the
 * layout listener. onLayoutInflated sets up a vertical linear layout manager and an adapter from
 * the listener, and passes this layout as the row click callback, so row taps come back into
 * onItemClick. onItemClick picks the listener method by the row's detail id. showCoachMarkView01
 * shows a tap hint on a row and calls setFragmentExtra(true) on CoachMarkPreferenceUtil when the
 * hint is dismissed.
 */
package com.ixmero.application.mvc.view.setting;

import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import it.sephiroth.android.library.tooltip.TooltipManager;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.coachmark.CoachMarkView;
import com.ixnovik.framework.widget.scrollobservableview.ObservableRecyclerView;
import com.ixmero.application.R;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;
import com.ixmero.application.util.CoachMarkPreferenceUtil;

public class ExtraFragmentLayout extends FragmentLayout<BaseFragment, ExtraFragmentLayoutListener> implements SettingRecyclerItemView.OnItemClickListener {

    private ObservableRecyclerView recyclerView;

    public ExtraFragmentLayout(BaseFragment fragment, ExtraFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.v2_setting_tab_setting;
    }

    @Override
    protected void onLayoutInflated() {
        recyclerView = (ObservableRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The listener builds the adapter and wires this layout into its rows as the click
        // callback; null is passed for the view argument.
        recyclerView.setAdapter(getLayoutListener().getRecyclerAdapter(this, null));
    }

    @Override
    public void onItemClick(SettingListItemData settingListItemData) {
        // Each case maps a detail id to exactly one listener call, so case order has no effect. An
        // id with no case, such as 3, leaves the switch without doing anything.
        switch (settingListItemData.getDetailId()) {
            case 1:
                getLayoutListener().onSetNotiTimeSetting();
                break;
            case 2:
                getLayoutListener().onSetFinishTimeSetting();
                break;
            case 4:
                getLayoutListener().onRecommendToKakaoTalk();
                break;
            case 8:
                getLayoutListener().onToggleStopwatchScreenDim();
                break;
            case 9:
                getLayoutListener().onStartBlogActivity();
                break;
            case 11:
                getLayoutListener().onStartFeedbackActivity();
                break;
            case 12:
                getLayoutListener().onSettingMainImageEvent();
                break;
            case 16:
                getLayoutListener().onSignOut();
                break;
            case 23:
                getLayoutListener().onShowIxmeroInfo();
                break;
            case 13:
                getLayoutListener().onStartFAQ();
                break;
            case 27:
                getLayoutListener().onSetLockSetting();
                break;
            case 25:
                getLayoutListener().onStopwatchBackground();
                break;
            case 26:
                getLayoutListener().onInviteByGooglePlayAppInvite();
                break;
            case 24:
                getLayoutListener().onStartIxmeroInstagram();
                break;
            case 15:
                getLayoutListener().onStartKakaoYellowId();
                break;
            case 32:
                getLayoutListener().onShowDDaySettingDialog();
                break;
        }
    }
    public void showCoachMarkView01() {
        // Returns early when the fragment is not attached, because the builder and the string
        // lookup need getActivity(). It also returns early while another coach mark is running, so
        // two hints never overlap.
        if (!getFragment().isAdded() || CoachMarkView.isRunning()) {
            return;
        }
        // getChildAt(1) is the second child view currently laid out, not adapter position 1. After
        // scrolling it points at whichever row is second on screen, and it returns null when fewer
        // than two rows are laid out.
        CoachMarkView.newBuilder(getActivity())
                .setTargetView(recyclerView.getChildAt(1))
                .setType(CoachMarkView.Type.TAP)
                .setDescription(getActivity().getString(R.string.ad_test))
                .setTooltipGravity(TooltipManager.Gravity.BOTTOM)
                .build(new CoachMarkView.CoachMarkViewListener() {
                    @Override
                    public void onCoachMarkDismissed() {
                        // The preference is written only on dismissal, so a hint that is never
                        // dismissed leaves the flag unset.
                        CoachMarkPreferenceUtil.from(getActivity()).setFragmentExtra(true);
                    }
                })
                .start();
    }
}
