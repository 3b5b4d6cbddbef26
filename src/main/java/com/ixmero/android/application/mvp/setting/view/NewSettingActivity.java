package com.ixmero.android.application.mvp.setting.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.draradex.proto.R;

import androidx.fragment.app.Fragment;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.application.mvc.controller.activity.setting.IxmeroInfoSettingFragment;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Settings: starts on the settings menu (SettingMainFragment) and stacks the page the menu opens
 * (account, app settings, D-days, recommend, about, study-mate pause info) on top of it. The extras
 * open the D-day or the app settings page straight away.
 */
@EActivity
public class NewSettingActivity extends BaseActivity {

    @Extra
    boolean isShowDDaySettingFragment;

    @Extra
    boolean isShowSettingSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frameLayout_container);
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout_container, SettingMainFragment_.builder().build())
                    .commitNow();
            if (isShowDDaySettingFragment) addSettingDDayFragment();
            if (isShowSettingSettingFragment) addSettingSettingFragment();
        }
    }

    private void addFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout_container, fragment)
                .addToBackStack(null)
                .commit();
    }

    public void addSettingAccountFragment() {
        addFragment(SettingAccountFragment_.builder().build());
    }

    public void addSettingSettingFragment() {
        addFragment(SettingSettingFragment_.builder().build());
    }

    public void addSettingDDayFragment() {
        addFragment(new SettingDDayFragment());
    }

    public void addSettingRecommendFragment() {
        addFragment(new SettingRecommendFragment());
    }

    public void addSettingAboutFragment() {
        addFragment(new IxmeroInfoSettingFragment());
    }

    public void addStudyMatePauseInfoFragment() {
        addFragment(new StudyMatePauseInfoFragment());
    }
}
