/*
 * Opens the daily report list screen and sets up DailyReportListActivity's fields before its own
 * code runs. onCreate makes this activity's own notifier the current one while init_ runs, so the
 * activity registers on that notifier, and then restores the previous notifier. Setting the layout
 * afterwards fires that notifier, and onViewChanged then looks up the views and hands control to
 * onAfterViews. The static intent methods return an IntentBuilder_ aimed at this class, and it can
 * start the screen for a result.
 */
package com.ixmero.android.application.mvp.report.list;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of DailyReportListActivity: injects the beans, sets the layout, binds
 * the views, then runs onAfterViews.
 */
public final class DailyReportListActivity_ extends DailyReportListActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_, because registerOnViewChangedListener adds to whichever
        // notifier is current; putting the previous one back afterwards leaves other objects on
        // their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields are already set when the parent's
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout goes through the override below, so view lookup and onAfterViews
        // happen here, after the parent's onCreate has finished.
        setContentView(R.layout.activity_daily_report_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        presenter = DailyReportListPresenterImpl_.getInstance_(this);
        onAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every way of setting content ends in a notify, so the views are looked up again and
        // onAfterViews runs again whenever the content is replaced.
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
        // The caller's target type decides T, so an id whose view has another type fails with a
        // ClassCastException at the assignment; an id absent from the layout gives null.
        return ((T) this.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        recyclerView_reportList = hasViews.internalFindViewById(R.id.recyclerView_reportList);
        linearLayout_empty_daily_list = hasViews.internalFindViewById(R.id.linearLayout_empty_daily_list);
        onAfterViews();
    }

    public static DailyReportListActivity_.IntentBuilder_ intent(Context context) {
        return new DailyReportListActivity_.IntentBuilder_(context);
    }

    public static DailyReportListActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        // Uses the fragment's host activity as the context, so the fragment must be attached when
        // this is called.
        return new DailyReportListActivity_.IntentBuilder_(supportFragment.getActivity());
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<DailyReportListActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, DailyReportListActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity can receive a result; any other context starts the screen plainly,
            // and requestCode then has no effect.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
