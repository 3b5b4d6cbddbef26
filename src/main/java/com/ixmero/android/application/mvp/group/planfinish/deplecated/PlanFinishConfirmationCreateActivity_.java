/*
 * Extends PlanFinishConfirmationCreateActivity and wires its dependencies, extras and views around
 * the base lifecycle. onCreate installs this activity's own OnViewChangedNotifier. It then runs
 * init_ to fill the loadingDialog, toaster, softKeyController, presenter and feedId fields, calls
 * the base onCreate, and restores the previous notifier. Each setContentView overload then fires
 * onViewChanged, which binds the toolbar, chart, task list, rating bar and text fields, hooks up
 * the post button and calls onAfterView. feedId arrives under the "feedId" extra and survives
 * recreation through the saved-state bundle. IntentBuilder_ builds and launches the intent from a
 * Context, a platform Fragment or an AndroidX Fragment.
 */
package com.ixmero.android.application.mvp.group.planfinish.deplecated;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@Deprecated
public final class PlanFinishConfirmationCreateActivity_ extends PlanFinishConfirmationCreateActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The intent extra and the saved-state bundle share this key, so IntentBuilder_.feedId,
     * injectExtras_, onSaveInstanceState and restoreSavedInstanceState_ all depend on it staying
     * the same.
     */
    public final static String FEED_ID_EXTRA = "feedId";
    /**
     * Registration of this activity as a listener happens in init_ while this notifier is current.
     * Every setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * The order matters. Registration must happen while onCreate has this activity's notifier
     * swapped in. Extras are read before saved state, so a restored feedId overrides the one in
     * the intent. onAfterInject runs last, after every injected field is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        softKeyController = SoftKeyController_.getInstance_(this);
        presenter = PlanFinishConfirmationCreatePresenterImpl_.getInstance_(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
        onAfterInject();
    }

    /**
     * If the intent has no extras or lacks the key, feedId keeps its current value instead of
     * being reset. setIntent also calls this.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(FEED_ID_EXTRA)) {
                feedId = extras_.getLong(FEED_ID_EXTRA);
            }
        }
    }

    public static PlanFinishConfirmationCreateActivity_.IntentBuilder_ intent(Context context) {
        return new PlanFinishConfirmationCreateActivity_.IntentBuilder_(context);
    }

    /**
     * On a fresh start nothing is read. On recreation the key is read without a containsKey check,
     * and Bundle.getLong gives 0 if it is absent.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        feedId = savedInstanceState.getLong(FEED_ID_EXTRA);
    }

    /**
     * onViewChanged finds its views through this method via the HasViews interface.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is put back after
        // super.onCreate, so objects created afterwards do not register on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // The layout is set only after super.onCreate, so views are bound, and onAfterView runs,
        // after onAfterInject and the base onCreate.
        setContentView(R.layout.activity_plan_finish_confirmation_create);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both the framework library's home id and android.R.id.home trigger onClickHome and
        // consume the event. Any other item goes to the base class.
        switch (id) {
            case com.ixnovik.framework.R.id.home:
                onClickHome();
                return true;
            case android.R.id.home:
                onClickHome();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // feedId is written after the base state under the same key that
        // restoreSavedInstanceState_ reads.
        savedInstanceState.putLong(FEED_ID_EXTRA, feedId);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that the current layout lacks, so any of these
        // fields can end up null.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        toolbar_title = ((TextView) hasViews.internalFindViewById(R.id.toolbar_title));
        imageView_HeaderLayout = ((ImageView) hasViews.internalFindViewById(R.id.imageView_HeaderLayout));
        textView_achieveRate = ((TextView) hasViews.internalFindViewById(R.id.textView_achieveRate));
        pieChartView_achieveRate = ((PieChartView) hasViews.internalFindViewById(R.id.pieChartView_achieveRate));
        textView_completePlan = ((TextView) hasViews.internalFindViewById(R.id.textView_completePlan));
        textView_totalStudyTime = ((TextView) hasViews.internalFindViewById(R.id.textView_totalStudyTime));
        textView_concentrationRate = ((TextView) hasViews.internalFindViewById(R.id.textView_concentrationRate));
        recyclerView_taskList = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView_taskList));
        ratingBar_concentrationRateScore = ((RatingBar) hasViews.internalFindViewById(R.id.ratingBar_concentrationRateScore));
        editText_body = ((EditText) hasViews.internalFindViewById(R.id.editText_body));
        // This id comes from the framework library's R class, not the app's own R class.
        scrollView = ((NestedScrollView) hasViews.internalFindViewById(com.ixnovik.framework.R.id.scrollView));
        relativeLayout_postAndConcentration = ((RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayout_postAndConcentration));
        {
            View view = hasViews.internalFindViewById(R.id.textView_buttonPost);
            // The click listener is attached only when the layout contains the post button. A
            // click forwards to the base class's onClickPostButton.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        PlanFinishConfirmationCreateActivity_.this.onClickPostButton();
                    }

                }
                );
            }
        }
        // This call comes after every field is bound, so onAfterView in the base class can use all
        // the views.
        onAfterView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification comes after super.setContentView, so the views already exist when
        // onViewChanged looks them up. Each later setContentView call rebinds every field and runs
        // onAfterView again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Extras are read again from the replacement intent. If that intent has no feedId, the
        // previous value stays.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static PlanFinishConfirmationCreateActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PlanFinishConfirmationCreateActivity_.IntentBuilder_(fragment);
    }

    public static PlanFinishConfirmationCreateActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PlanFinishConfirmationCreateActivity_.IntentBuilder_(fragment);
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

    /**
     * A fluent builder. feedId(long) stores the extra under FEED_ID_EXTRA, and the constructor
     * used records which object will launch the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PlanFinishConfirmationCreateActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PlanFinishConfirmationCreateActivity_.class);
        }

        public PlanFinishConfirmationCreateActivity_.IntentBuilder_ feedId(long feedId) {
            return super.extra(FEED_ID_EXTRA, feedId);
        }

        /**
         * Launch order: the AndroidX fragment first, without lastOptions; then the platform
         * fragment; then an Activity context. Any other Context uses plain startActivity, and
         * there requestCode has no effect.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's getActivity() supplies the Context the base builder uses to create
            // the intent.
            super(fragment.getActivity(), PlanFinishConfirmationCreateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PlanFinishConfirmationCreateActivity_.class);
            fragmentSupport_ = fragment;
        }

    }

}
