/*
 * Wires DailyReportDetailActivity up at runtime with the AndroidAnnotations API. In onCreate it
 * swaps in its own view-change notifier, reads the date extra and injects the presenter, lets the
 * parent create, and restores the previous notifier. Setting the layout afterwards fires the
 * notifier, which calls onViewChanged to look up every view and then onAfterViews. IntentBuilder_
 * builds the launching intent with the matching extra.
 */
package com.ixmero.android.application.mvp.report.deplecated.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of DailyReportDetailActivity: reads the "date" extra, injects the
 * presenter, sets the layout, binds the views, then runs onAfterViews.
 */
public final class DailyReportDetailActivity_ extends DailyReportDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * The same key is written by IntentBuilder_.date and read in init_.
     */
    public static final String DATE_EXTRA = "date";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While init_ and super.onCreate run, listener registrations go to this activity's
        // notifier; the old one is put back afterwards so other objects are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so date and presenter are set and onAfterInject has run
        // before the parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, and this call binds the views and
        // runs onAfterViews inside onCreate.
        setContentView(R.layout.activity_daily_report_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier swapped in above, which is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle extras_ = getIntent().getExtras();
        // Without the extra, date keeps its null default.
        if (extras_ != null && extras_.containsKey(DATE_EXTRA)) {
            date = extras_.getString(DATE_EXTRA);
        }
        // The presenter comes from getInstance_ with this activity as context; onAfterInject then
        // hands it the view.
        presenter = DailyReportDetailPresenterImpl_.getInstance_(this);
        onAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies, so whichever one is used, the fields are rebound
        // and onAfterViews runs again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a view of the wrong type fails with ClassCastException where it is
        // assigned to a typed field.
        return ((T) this.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves that field null.
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        linearLayout_guestHeader = hasViews.internalFindViewById(R.id.linearLayout_guestHeader);
        textView_dailyReportDate = hasViews.internalFindViewById(R.id.textView_dailyReportDate);
        textView_dailyAchievementRate = hasViews.internalFindViewById(R.id.textView_dailyAchievementRate);
        textView_dailyDoneSecond = hasViews.internalFindViewById(R.id.textView_dailyDoneSecond);
        textView_myGoalTitle = hasViews.internalFindViewById(R.id.textView_myGoalTitle);
        chartView_goalMeanAchievementRate = hasViews.internalFindViewById(R.id.chartView_goalMeanAchievementRate);
        chartView_myAchievementRate = hasViews.internalFindViewById(R.id.chartView_myAchievementRate);
        textView_goalCompetitorAchievementRate = hasViews.internalFindViewById(R.id.textView_goalCompetitorAchievementRate);
        imageView_goalCompetitorAchievementRateTriangle = hasViews.internalFindViewById(R.id.imageView_goalCompetitorAchievementRateTriangle);
        textView_goalCompetitorAchievementRatePercent = hasViews.internalFindViewById(R.id.textView_goalCompetitorAchievementRatePercent);
        textView_goalCompetitorAchievementRateRank = hasViews.internalFindViewById(R.id.textView_goalCompetitorAchievementRateRank);
        chartView_goalMeanDoneSecond = hasViews.internalFindViewById(R.id.chartView_goalMeanDoneSecond);
        chartView_myDoneSecond = hasViews.internalFindViewById(R.id.chartView_myDoneSecond);
        textView_goalCompetitorDoneSecond = hasViews.internalFindViewById(R.id.textView_goalCompetitorDoneSecond);
        imageView_goalCompetitorDoneSecondTriangle = hasViews.internalFindViewById(R.id.imageView_goalCompetitorDoneSecondTriangle);
        textView_goalCompetitorDoneSecondTime = hasViews.internalFindViewById(R.id.textView_goalCompetitorDoneSecondTime);
        textView_goalCompetitorDoneSecondRank = hasViews.internalFindViewById(R.id.textView_goalCompetitorDoneSecondRank);
        textView_myYesterdayPromiss = hasViews.internalFindViewById(R.id.textView_myYesterdayPromiss);
        textView_reportFeedback = hasViews.internalFindViewById(R.id.textView_reportFeedback);
        imageView_managerProfile = hasViews.internalFindViewById(R.id.imageView_managerProfile);
        textView_managerName = hasViews.internalFindViewById(R.id.textView_managerName);
        textView_managerProfileDescription = hasViews.internalFindViewById(R.id.textView_managerProfileDescription);
        // Runs only after every field above is bound.
        onAfterViews();
    }

    public static DailyReportDetailActivity_.IntentBuilder_ intent(Context context) {
        return new DailyReportDetailActivity_.IntentBuilder_(context);
    }

    public static DailyReportDetailActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        // The builder uses the fragment's activity as its context.
        return new DailyReportDetailActivity_.IntentBuilder_(supportFragment.getActivity());
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DailyReportDetailActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, DailyReportDetailActivity_.class);
        }

        /**
         * Puts the date under DATE_EXTRA and returns the builder for chaining.
         */
        public DailyReportDetailActivity_.IntentBuilder_ date(String date) {
            return super.extra(DATE_EXTRA, date);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the request code and options are used; any other context
            // just starts the activity, so no result comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
