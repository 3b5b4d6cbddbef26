/*
 * Presents the settings main screen. It holds the view and a banner pager adapter, asks the
 * interactor for data once views exist, and renders the resulting ViewModel. Calls must come in
 * this order: onAfterInject sets the view and getAdpater creates the adapter, both before
 * onAfterViews, because refreshView dereferences both. A failed load re-renders whatever state is
 * current. The click handlers only forward to view navigation.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import com.ixmero.android.application.mvp.setting.helper.BannerItem;
import com.ixmero.android.application.mvp.setting.interfaces.SettingMainFragmentInteractor;
import com.ixmero.android.application.mvp.setting.interfaces.SettingMainFragmentPresenter;
import com.ixmero.android.application.mvp.setting.view.SettingMainFragment;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.ArrayList;
import java.util.List;

@EBean
public class SettingMainFragmentPresenterImpl implements SettingMainFragmentPresenter {

    /**
     * Created lazily by getAdpater. It must be non-null before any load callback calls
     * refreshView.
     */
    SettingMainFragment.PagerAdapter adapter;

    @Bean(SettingMainFragmentInteractorImpl.class)
    SettingMainFragmentInteractor interactor;
    @RootContext
    Context context;

    SettingMainFragmentPresenter.view view;
    /**
     * Starts with defaults (no banners, all flags false), so a failure before any success hides
     * the banner and the optional sections.
     */
    private ViewModel viewModel = new ViewModel();

    private void refreshView(){
        adapter.setDatas(viewModel.bannerItems);
        adapter.notifyDataSetChanged();
        view.showBanner(viewModel.isShowBanner);
        view.showHowToPremiumUse(viewModel.isShowHowToUsePremium);
        view.showIxmeroLab(viewModel.isShowIxmeroLab);
    }

    @Override
    public PagerAdapter getAdpater(View.OnTouchListener onTouchListener) {
        // Later calls return the first adapter, and ignore the touch listener they pass in.
        if(adapter == null) {
            adapter = new SettingMainFragment.PagerAdapter(context, onTouchListener);
        }
        return adapter;
    }

    @Override
    public void onAfterInject(SettingMainFragmentPresenter.view view) {
        this.view = view;
    }

    @Override
    public void onAfterViews() {
        interactor.loadDatas(new LoadDataListener() {
            @Override
            public void onSuccess(ViewModel viewModel) {
                // Fields are copied into the existing instance, so the presenter keeps a single
                // ViewModel object across loads.
                SettingMainFragmentPresenterImpl.this.viewModel.setViewModel(viewModel);
                refreshView();
            }

            @Override
            public void onFailed() {
                // Renders the defaults, or the last successful result if a previous load
                // succeeded.
                refreshView();
            }
        });
    }

    @Override
    public void onClickAccount() {
        view.goAccounts();
    }

    @Override
    public void onClickDday() {
        view.showDdaySettingDialog();
    }

    @Override
    public void onClickHelp() {
        view.goHelp();
    }

    @Override
    public void onClickOfficialCaffe() {
        view.goOfficialCaffe();
    }

    @Override
    public void onClickOfficialInstagram() {
        view.goOfficialInsta();
    }

    @Override
    public void onClickRecommend() {
        view.goRecommends();
    }

    @Override
    public void onClickTodatiInfo() {
        view.goIxmeroInfo();
    }

    @Override
    public void onClickIxmeroLab() {
        view.goIxmeroLab();
    }

    @Override
    public void onClickSetting() {
        view.goSetting();
    }

    @Override
    public void onClickHowToPremiumUse() {
        view.gokHowToPremiumUse();
    }

    /**
     * The interactor calls these on the main thread, so implementations may touch views directly.
     */
    public interface LoadDataListener{
        void onSuccess(ViewModel datas);
        void onFailed();
    }

    /**
     * Holds the display state: banner items plus three visibility flags for the banner, the
     * premium how-to entry and the lab entry.
     */
    public static class ViewModel{
        List<BannerItem> bannerItems = new ArrayList<>();
        boolean isShowBanner = false;
        boolean isShowHowToUsePremium = false;
        boolean isShowIxmeroLab = false;

        public void setViewModel(ViewModel viewModel){
            // The list reference is shared with the incoming model, not copied.
            bannerItems = viewModel.bannerItems;
            isShowBanner = viewModel.isShowBanner;
            isShowHowToUsePremium = viewModel.isShowHowToUsePremium;
            isShowIxmeroLab = viewModel.isShowIxmeroLab;
        }
    }
}
