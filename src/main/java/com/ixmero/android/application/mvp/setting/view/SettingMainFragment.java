/*
 * Drives the settings main screen: click methods forward to the presenter, which calls back the go
 * and show methods. Those methods open screens in NewSettingActivity, launch WebViewActivity with
 * a URL, or toggle rows. After injection, onAfterInject hands this view to the presenter.
 * onAfterViews then creates the timer, sets up the banner ViewPager, hides some rows and lets the
 * presenter continue. The banner auto-advances in 2.5-second steps, each scheduled one at a time
 * on the Timer, until the user touches it; onDestroy cancels the timer. PagerAdapter renders each
 * BannerItem as a full-page ImageView.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.mvp.setting.helper.BannerItem;
import com.ixmero.android.application.mvp.setting.interfaces.SettingMainFragmentPresenter;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SettingMainFragment extends BaseFragment implements SettingMainFragmentPresenter.view {
    SettingMainFragmentPresenter presenter;
    EventTracker eventTracker;
    Toaster toaster;
    CirclePageIndicator circlePageIndicator;
    ViewPager viewPager_banner;
    View view_pannel;
    SettingItem settingItem_caffe;
    SettingItem settingItem_instaGram;
    SettingItem settingItem_ixmeroLab;
    SettingItem settingItem_dDay;
    SettingItem settingItem_help;
    SettingItem settingItem_ixmeroInfo;
    SettingItem settingItem_setting;
    SettingItem settingItem_account;
    SettingItem settingItem_howToPremiumUse;
    SettingItem settingItem_recommend;
    /**
     * Set to true on the first touch-down on a banner page and never cleared in this class, so one
     * touch ends auto-advance for the rest of the fragment's life.
     */
    private boolean isToucheingViewPager = false;
    /**
     * Created in onAfterViews and cancelled in onDestroy; each banner step is a single one-shot
     * task on it.
     */
    private Timer timer;

    void onAfterInject() {
        presenter.onAfterInject(this);
    }

    void onAfterViews() {
        // The timer must exist before initViewPager runs, because that call schedules the first
        // step on it.
        timer = new Timer();

        initViewPager();

        if (CommonKt.isKorean()) {
            settingItem_caffe.setVisibility(View.GONE);
            settingItem_instaGram.setVisibility(View.GONE);
            settingItem_recommend.setVisibility(View.GONE);
        } else {
            settingItem_caffe.setVisibility(View.GONE);
            settingItem_instaGram.setVisibility(View.GONE);
            settingItem_recommend.setVisibility(View.GONE);
        }

        presenter.onAfterViews();
    }


    @Override
    public void showBanner(boolean show) {
        if(view_pannel != null) {
            if (show) {
                view_pannel.setVisibility(View.VISIBLE);
            } else {
                view_pannel.setVisibility(View.GONE);
            }
        }
    }

    private void initViewPager() {
        // The presenter builds the adapter and passes this listener to every page; returning false
        // leaves the touch to the page's click handling and to the pager's swiping.
        viewPager_banner.setAdapter(presenter.getAdpater(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isToucheingViewPager = true;
                }
                return false;
            }
        }));
        circlePageIndicator.setViewPager(viewPager_banner);

        scheduleViewPagerAnim();
    }

    private void scheduleViewPagerAnim() {
        // One-shot delay of 2500 ms, re-armed by moveItemInPager. This gives a chain of steps
        // rather than a fixed-rate task, so stopping just means not scheduling again.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                moveItemInPager();
            }
        }, 2500);
    }

    void moveItemInPager() {
        // Called from the Timer thread; SettingMainFragment_ posts this body to the UI thread. Any
        // exception is swallowed, and then no further step is scheduled.
        if(!isDetached()) {
            try {
                int nextPnt = viewPager_banner.getCurrentItem() + 1;
                // Wraps to the first page after the last. With 3 pages and current item 2, nextPnt
                // is 3, which equals the count, so item 0 is shown; from item 0 it moves to 1.
                viewPager_banner.setCurrentItem(viewPager_banner.getAdapter().getCount() == (nextPnt) ? 0 : nextPnt);

                // Re-arms only while the banner is untouched. After onDestroy cancels the timer,
                // Timer.schedule throws IllegalStateException, which the catch below absorbs,
                // ending the chain.
                if (!isToucheingViewPager) {
                    scheduleViewPagerAnim();
                }
            }
                catch(Exception e){
                /*예외가 나도 넘어가도록*/
            }
        }
    }

    @Override
    public void showDdaySettingDialog() {
        eventTracker.event(R.string.event_setting_set_d_day);

        // The cast is guarded, so nothing happens when the fragment is hosted by another activity;
        // the other go methods use the same check.
        if (getActivity() instanceof NewSettingActivity) {
            ((NewSettingActivity) getActivity()).addSettingDDayFragment();
        }
    }

    void onClickDday() {
        presenter.onClickDday();
    }

    void onClickHelp() {
        presenter.onClickHelp();
    }

    @Override
    public void goHelp() {
        eventTracker.event(R.string.event_setting_kakaotalk);
        CommonKt.goSupportChannel(getContext());
    }

    void onClickRecommend() {
        presenter.onClickRecommend();
    }

    @Override
    public void goRecommends() {
        if (getActivity() instanceof NewSettingActivity) {
            ((NewSettingActivity) getActivity()).addSettingRecommendFragment();
        }
    }


    void onClickCaffe() {
        presenter.onClickOfficialCaffe();
    }

    @Override
    public void goOfficialCaffe() {
        eventTracker.event(R.string.event_setting_naver_cafe);
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            // The URL travels as a string extra under the literal key "WebViewActivity.KEY_URL",
            // the same key every WebViewActivity launch in this class uses.
            intent.putExtra("WebViewActivity.KEY_URL", getResources().getString(R.string.url_naver_cafe));
            startActivity(intent);
    }


    void onClickInstagram() {
        presenter.onClickOfficialInstagram();
    }

    @Override
    public void goOfficialInsta() {
        eventTracker.event(R.string.event_setting_instagram);
        Uri uri = Uri.parse("https://www.instagram.com/example_account");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Instagram app package makes startActivity throw when that
        // app is missing; the catch then opens the same profile in WebViewActivity.
        intent.setPackage("com.instagram.android");

        try {
            startActivity(intent);
        } catch (Exception e) {
            Intent webIntent = new Intent(getActivity(), WebViewActivity.class);
            webIntent.putExtra("WebViewActivity.KEY_URL", "https://www.instagram.com/example_account");
            startActivity(webIntent);
        }
    }

    void onClickIxmeroLab() {
        presenter.onClickIxmeroLab();
    }

    void onClickIxmeroInfo() {
        presenter.onClickTodatiInfo();
    }

    void onClickSetting() {
        presenter.onClickSetting();
    }

    void onClickAcount() {
        presenter.onClickAccount();
    }

    void onClickHowToPremiumUse() {
        presenter.onClickHowToPremiumUse();
    }

    @Override
    public void gokHowToPremiumUse() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", getResources().getString(R.string.url_ixmero_premium));
        startActivity(intent);
    }

    @Override
    public void goIxmeroInfo() {

        if (getActivity() instanceof NewSettingActivity) {
            ((NewSettingActivity) getActivity()).addSettingAboutFragment();
        }
        eventTracker.event(R.string.event_setting_app_info);
    }

    @Override
    public void goAccounts() {
        if (getActivity() instanceof NewSettingActivity) {
            ((NewSettingActivity) getActivity()).addSettingAccountFragment();
        }
    }

    @Override
    public void goSetting() {
        if (getActivity() instanceof NewSettingActivity) {
            ((NewSettingActivity) getActivity()).addSettingSettingFragment();
        }
    }

    @Override
    public void goIxmeroLab() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", getResources().getString(R.string.url_ixmero_lab));
        startActivity(intent);

    }

    @Override
    public void showHowToPremiumUse(boolean show) {
        if (settingItem_howToPremiumUse != null) {
            settingItem_howToPremiumUse.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showIxmeroLab(boolean show) {
        if (settingItem_ixmeroLab != null) {
            settingItem_ixmeroLab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling discards any pending banner step.
        timer.cancel();
        super.onDestroy();
    }


    /**
     * Pages the BannerItems the presenter supplies; each page is a single ImageView, which is also
     * the key object the pager tracks for it.
     */
    public static class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
        List<BannerItem> datas;
        Context context;
        View.OnTouchListener onTouchListener;

        public PagerAdapter(Context context, View.OnTouchListener onTouchListener) {
            this.context = context;
            // Starts empty, so getCount is 0 until setDatas supplies items.
            datas = new ArrayList<>();
            this.onTouchListener = onTouchListener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the ImageView returned by instantiateItem, so removing it undoes that
            // call.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Items flagged as needing a file are downloaded through ImageFetcher and then drawn
            // center-cropped by Glide; the rest load a bundled drawable id directly. The download
            // path sets the image in a callback, after this method has already returned the view.
            if (datas.get(position).isNeedLoadFile()) {
                ImageFetcher.getInstance(context)
                        .fetchImage("base", datas.get(position).imageUrl, new ImageFetcher.OnImageFetchedListener<File>() {
                    @Override
                    public void onImageDownloaded(File file) {
                        try {
                            // Any failure while drawing the downloaded file is ignored, so a late
                            // callback cannot crash the screen.
                            Glide.with(PagerAdapter.this.context).load(file).asBitmap().centerCrop().into(imageView);
                        } catch (Exception e) {
                        }
                    }
                });
            } else {
                Glide.with(context).load(Integer.valueOf(datas.get(position).imageResId)).into(imageView);
            }
            // Both the item's own click listener and the shared touch listener are set; because
            // the touch listener returns false, clicks still reach the click listener.
            imageView.setOnClickListener(datas.get(position).clickListener);
            imageView.setOnTouchListener(onTouchListener);
            container.addView(imageView);
            return imageView;
        }

        public void setDatas(List<BannerItem> datas) {
            // Stores the given list reference; getCount and instantiateItem read it on every call.
            this.datas = datas;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the page view itself.
            return view == object;
        }

    }
}
