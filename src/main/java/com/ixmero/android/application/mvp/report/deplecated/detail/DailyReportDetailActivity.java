/*
 * A passive view for one daily report: every setter writes a ready-made value from the presenter
 * straight into a view, and clicks go back to the presenter. The fields carry no annotations here;
 * the DailyReportDetailActivity_ subclass fills date and presenter before onCreate, binds the
 * views when the layout is set, then calls onAfterViews. So onAfterInject runs before any view
 * exists, and the view setters can only work from onAfterViews on.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvp.group.feed.view.ManagerWallActivity;
import com.ixmero.android.application.mvp.report.helper.DailyReportChartView;

/**
 * Daily report detail screen of the older report format (reports whose version is not 2). It only
 * renders what the presenter hands it; the extra "date" picks the report.
 */
public class DailyReportDetailActivity extends BaseActivity implements DailyReportDetailPresenter.View {
    /**
     * Report date from the "date" extra; stays null when the extra is missing, and is passed as is
     * to the presenter.
     */
    String date;

    /**
     * Bound by id in the subclass's onViewChanged; each stays null until the layout is set, or if
     * the layout lacks that id.
     */
    Toolbar toolbar;
    View linearLayout_guestHeader;
    TextView textView_dailyReportDate;
    TextView textView_dailyAchievementRate;
    TextView textView_dailyDoneSecond;
    TextView textView_myGoalTitle;
    DailyReportChartView chartView_goalMeanAchievementRate;
    DailyReportChartView chartView_myAchievementRate;
    TextView textView_goalCompetitorAchievementRate;
    ImageView imageView_goalCompetitorAchievementRateTriangle;
    TextView textView_goalCompetitorAchievementRatePercent;
    TextView textView_goalCompetitorAchievementRateRank;
    DailyReportChartView chartView_goalMeanDoneSecond;
    DailyReportChartView chartView_myDoneSecond;
    TextView textView_goalCompetitorDoneSecond;
    ImageView imageView_goalCompetitorDoneSecondTriangle;
    TextView textView_goalCompetitorDoneSecondTime;
    TextView textView_goalCompetitorDoneSecondRank;
    TextView textView_myYesterdayPromiss;
    TextView textView_reportFeedback;
    ImageView imageView_managerProfile;
    TextView textView_managerName;
    TextView textView_managerProfileDescription;

    /**
     * Set by the subclass before onAfterInject runs; everything on this screen goes through it.
     */
    DailyReportDetailPresenter presenter;

    void onAfterInject() {
        // The view is registered before any views exist, so the presenter must not push values to
        // it yet.
        presenter.onAfterInject(this);
    }

    void onAfterViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // Both click listeners only forward to the presenter, which decides where to go.
        imageView_managerProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickManagerProfileImage();
            }
        });
        linearLayout_guestHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClickGuestHeader();
            }
        });
        // Called last so the action bar and click listeners are in place before the presenter gets
        // control.
        presenter.onAfterViews(date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and just closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setActionBar(String text) {
        // No title is set when there is no support action bar.
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(text);
    }

    @Override
    public void setDailyAchievementRate(String text) {
        textView_dailyAchievementRate.setText(text);
    }

    @Override
    public void setDailyDoneSecond(String text) {
        textView_dailyDoneSecond.setText(text);
    }

    @Override
    public void setDailyReportDate(String text) {
        textView_dailyReportDate.setText(text);
    }

    @Override
    public void setGoalCompetitorAchievementRate(SpannableStringBuilder spannableStringBuilder) {
        // Taking the builder as is keeps whatever spans the presenter styled the text with.
        textView_goalCompetitorAchievementRate.setText(spannableStringBuilder);
    }

    @Override
    public void setGoalCompetitorAchievementRatePercent(String text) {
        textView_goalCompetitorAchievementRatePercent.setText(text);
    }

    @Override
    public void setGoalCompetitorAchievementRatePercentTriangleImage(int resId) {
        // resId is a drawable resource chosen by the presenter.
        imageView_goalCompetitorAchievementRateTriangle.setImageResource(resId);
    }

    @Override
    public void setGoalCompetitorAchievementRateRank(String text) {
        textView_goalCompetitorAchievementRateRank.setText(text);
    }

    @Override
    public void setGoalCompetitorDoneSecond(SpannableStringBuilder spannableStringBuilder) {
        textView_goalCompetitorDoneSecond.setText(spannableStringBuilder);
    }

    @Override
    public void setGoalCompetitorDoneSecondPercentTriangleImage(int resId) {
        imageView_goalCompetitorDoneSecondTriangle.setImageResource(resId);
    }

    @Override
    public void setGoalCompetitorDoneSecondRank(String text) {
        textView_goalCompetitorDoneSecondRank.setText(text);
    }

    @Override
    public void setGoalCompetitorDoneSecondTime(String text) {
        textView_goalCompetitorDoneSecondTime.setText(text);
    }

    @Override
    public void setGoalMeanAchievementRateBarBackground(int resId) {
        // Each chart gets its bar background, percent and title through three separate setters,
        // and DailyReportChartView draws them.
        chartView_goalMeanAchievementRate.setChartBarBackground(resId);
    }

    @Override
    public void setGoalMeanAchievementRatePercent(int viewModelValue) {
        chartView_goalMeanAchievementRate.setChartPercent(viewModelValue);
    }

    @Override
    public void setGoalMeanAchievementRateText(String text) {
        chartView_goalMeanAchievementRate.setChartTitle(text);
    }

    @Override
    public void setGoalMeanDoneSecondBarBackground(int resId) {
        chartView_goalMeanDoneSecond.setChartBarBackground(resId);
    }

    @Override
    public void setGoalMeanDoneSecondPercent(int viewModelValue) {
        chartView_goalMeanDoneSecond.setChartPercent(viewModelValue);
    }

    @Override
    public void setGoalMeanDoneSecondText(String text) {
        chartView_goalMeanDoneSecond.setChartTitle(text);
    }

    @Override
    public void setManagerName(String text) {
        textView_managerName.setText(text);
    }

    @Override
    public void setManagerProfileDescription(String text) {
        textView_managerProfileDescription.setText(text);
    }

    @Override
    public void setManagerProfileImage(String url) {
        // Glide loads the URL into the profile image, tied to this activity's lifecycle.
        Glide.with(this).load(url).into(imageView_managerProfile);
    }

    @Override
    public void setMyAchievementRateBarBackground(int resId) {
        chartView_myAchievementRate.setChartBarBackground(resId);
    }

    @Override
    public void setMyAchievementRatePercent(int viewModelValue) {
        chartView_myAchievementRate.setChartPercent(viewModelValue);
    }

    @Override
    public void setMyAchievementRateText(String text) {
        chartView_myAchievementRate.setChartTitle(text);
    }

    @Override
    public void setMyDoneSecondBarBackground(int resId) {
        chartView_myDoneSecond.setChartBarBackground(resId);
    }

    @Override
    public void setMyDoneSecondPercent(int viewModelValue) {
        chartView_myDoneSecond.setChartPercent(viewModelValue);
    }

    @Override
    public void setMyDoneSecondText(String text) {
        chartView_myDoneSecond.setChartTitle(text);
    }

    @Override
    public void setMyGoalTilte(String text) {
        textView_myGoalTitle.setText(text);
    }

    @Override
    public void setMyYesterdayPromiss(String text) {
        textView_myYesterdayPromiss.setText(text);
    }

    @Override
    public void setReportFeedback(String reportFeedbackText) {
        textView_reportFeedback.setText(reportFeedbackText);
    }

    @Override
    public void showLoadingDialog(boolean isShow) {
        if (isShow) {
            // loadingDialog is inherited; true shows it and false dismisses it.
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showToast(int viewModelValue) {
        // Passes the presenter's value to the inherited toaster.
        toaster.show(viewModelValue);
    }

    @Override
    public void goManagerWallActivity(Long managerId) {
        // The id goes under the "managerId" extra key as a boxed Long.
        startActivity(new Intent(this, ManagerWallActivity.class).putExtra("managerId", managerId));
    }

    @Override
    public void showStudymateAdDialog(String urlAddress) {
        // Despite the name, no dialog is shown: the URL opens in whatever app handles ACTION_VIEW.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlAddress)));
    }

    @Override
    public void showGuestHeaderView(boolean isView) {
        // GONE, not INVISIBLE, so the hidden header takes no space in the layout.
        linearLayout_guestHeader.setVisibility(isView ? View.VISIBLE : View.GONE);
    }
}
