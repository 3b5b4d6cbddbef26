/*
 * Contract for the main settings screen. The view forwards each menu click to a matching onClick
 * method, and the presenter answers by calling navigation or show methods on the nested view.
 * onAfterInject hands over the view, and getAdpater returns a pager adapter built with the
 * caller's touch listener.
 */
package com.ixmero.android.application.mvp.setting.interfaces;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

public interface SettingMainFragmentPresenter {

    interface view {
        void goAccounts();

        void goSetting();

        void goHelp();

        void goIxmeroInfo();

        void goRecommends();

        void gokHowToPremiumUse();

        void showHowToPremiumUse(boolean isShow);

        void showDdaySettingDialog();

        void showIxmeroLab(boolean isShow);

        void goIxmeroLab();

        void goOfficialInsta();

        void goOfficialCaffe();

        void showBanner(boolean isShow);
    }

    void onClickAccount();

    void onClickSetting();

    void onClickHelp();

    void onClickTodatiInfo();

    void onClickRecommend();

    void onClickHowToPremiumUse();

    void onClickDday();

    void onClickIxmeroLab();

    void onClickOfficialInstagram();

    void onClickOfficialCaffe();

    void onAfterInject(view presenter_view);

    void onAfterViews();

    PagerAdapter getAdpater(View.OnTouchListener onTouchListener);

}
