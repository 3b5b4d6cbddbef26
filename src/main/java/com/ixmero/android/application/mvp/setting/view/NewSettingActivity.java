/*
 * Uses one fragment container whose back stack is the page history. The menu page sits at the
 * bottom with no entry, and each add method replaces the shown page with a new one pushed under
 * its title string. After every stack change the bar title is worked out again from the top entry,
 * and the home button pops one page the same way back does.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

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

    /**
     * Launch flag: on a fresh start, true stacks the D-day page over the menu.
     */
    @Extra
    boolean isShowDDaySettingFragment;

    @Extra
    boolean isShowSettingSettingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_activity_setting);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The bar's title follows the page on top: each stacked page's title is its back-stack entry's name.
        getSupportFragmentManager().addOnBackStackChangedListener(this::showPageTitle);
        showPageTitle();
        // Only on a fresh start: after recreation the fragment manager restores the pages and the
        // stack itself, so adding them again would duplicate them.
        if (savedInstanceState == null) {
            // commitNow puts the menu in place at once, so the pages pushed next with commit land
            // on top of it.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, SettingMainFragment_.builder().build())
                    .commitNow();
            if (isShowDDaySettingFragment) addSettingDDayFragment();
            // With both flags set, the settings page ends on top of the D-day page, so back
            // returns to D-day and then to the menu.
            if (isShowSettingSettingFragment) addSettingSettingFragment();
        }
    }

    private void showPageTitle() {
        // Example: after addSettingAccountFragment the count is 1 and the title is the account
        // category string; once that page is popped the count is 0 and the title falls back to
        // label_settings.
        int count = getSupportFragmentManager().getBackStackEntryCount();
        String name = count == 0 ? getString(R.string.label_settings)
                : getSupportFragmentManager().getBackStackEntryAt(count - 1).getName();
        // About stacks the licence list under the fragment's class name.
        setTitle("OpenSourceLicenseFragment".equals(name) ? getString(R.string.label_open_source_license) : name);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes through back, so it pops one stacked page and leaves the activity only from
        // the menu page.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * commit runs later, so the title changes when the back-stack listener fires, not when this
     * method returns.
     */
    private void addFragment(Fragment fragment, int titleId) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(getString(titleId))
                .commit();
    }

    public void addSettingAccountFragment() {
        addFragment(SettingAccountFragment_.builder().build(), R.string.text_setting_category_account);
    }

    public void addSettingSettingFragment() {
        addFragment(SettingSettingFragment_.builder().build(), R.string.text_setting_category);
    }

    public void addSettingDDayFragment() {
        addFragment(new SettingDDayFragment(), R.string.label_d_day);
    }

    public void addSettingRecommendFragment() {
        addFragment(new SettingRecommendFragment(), R.string.text_invitate_friends);
    }

    public void addSettingAboutFragment() {
        addFragment(new IxmeroInfoSettingFragment(), R.string.text_ixmero_info);
    }

    public void addStudyMatePauseInfoFragment() {
        addFragment(new StudyMatePauseInfoFragment(), R.string.label_study_mate_pause_info);
    }
}
