/*
 * Subclass of TaskInfoFragmentView that fills its inherited widget fields from the layout and
 * moves every display setter onto the Android main thread. A caller gets an instance from
 * getInstance_, which stores the context and registers the object for view-change notification.
 * Once the hosting layout's views exist, onViewChanged looks up each widget by id, assigns it to
 * its field and then calls initAfterViews. Each overridden setter wraps the inherited
 * implementation in a Runnable and posts it with zero delay through UiThreadExecutor. A setter may
 * therefore be called from any thread, but its effect happens later, on the main thread, in the
 * order the tasks were posted.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.mvc.helper.main.index.PlayIconView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskInfoFragmentView_ extends TaskInfoFragmentView implements OnViewChangedListener {
    /**
     * Context supplied by getInstance_ or rebind. init_ copies it into the inherited context
     * field, so both fields hold the same object after each bind.
     */
    private Context context_;

    /**
     * Private, so getInstance_ is the only way to create one; init_ runs during construction, so
     * the object is already registered for view-change notification before any caller holds it.
     */
    private TaskInfoFragmentView_(Context context) {
        this.context_ = context;
        init_();
    }

    /**
     * Returns a new instance on every call, never a shared one; two calls with the same context
     * give two separate listeners, each binding its own fields.
     */
    public static TaskInfoFragmentView_ getInstance_(Context context) {
        return new TaskInfoFragmentView_(context);
    }

    /**
     * Registers this object with OnViewChangedNotifier so that onViewChanged is called when the
     * views become available, then passes the context to the superclass. Both the constructor and
     * rebind call this, so each rebind registers the object again.
     */
    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.context = this.context_;
    }

    /**
     * Looks up each widget by its resource id and casts it to the field's declared type. An id
     * that is not in the layout leaves null in the field, and an id bound to a different widget
     * class throws ClassCastException here. The two divider views are stored without a cast.
     * initAfterViews runs last, so it can rely on every field having been assigned.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.viewPager_info_image = (ViewPager) finder.internalFindViewById(R.id.viewPager_info_image);
        this.imageView_image = (ImageView) finder.internalFindViewById(R.id.imageView_image);
        this.imageView_settingImage = (ImageView) finder.internalFindViewById(R.id.imageView_settingImage);
        this.imageView_startStopwatch = (ImageView) finder.internalFindViewById(R.id.imageView_startStopwatch);
        this.frameLayout_startStopwatch = (FrameLayout) finder.internalFindViewById(R.id.frameLayout_startStopwatch);
        this.playIconView = (PlayIconView) finder.internalFindViewById(R.id.playIconView);
        this.pieChartView_todayProgress = (PieChartView) finder.internalFindViewById(R.id.pieChartView_todayProgress);
        this.linearLayout_timeEdit = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_timeEdit);
        this.textView_secondOfStudy = (TextView) finder.internalFindViewById(R.id.textView_secondOfStudy);
        this.textView_targetTime = (TextView) finder.internalFindViewById(R.id.textView_targetTime);
        this.linearLayout_amountContainer = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_amountContainer);
        this.imageView_check = (ImageView) finder.internalFindViewById(R.id.imageView_check);
        this.pieChartView_dailyProgress = (PieChartView) finder.internalFindViewById(R.id.pieChartView_dailyProgress);
        this.linearLayout_amountEdit = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_amountEdit);
        this.textView_amount = (TextView) finder.internalFindViewById(R.id.textView_amount);
        this.textView_range = (TextView) finder.internalFindViewById(R.id.textView_range);
        this.view_amountDivider = finder.internalFindViewById(R.id.view_amountDivider);
        this.tableLayout_taskInfo = (TableLayout) finder.internalFindViewById(R.id.tableLayout_taskInfo);
        this.tableRow_date = (TableRow) finder.internalFindViewById(R.id.tableRow_date);
        this.textView_date = (TextView) finder.internalFindViewById(R.id.textView_date);
        this.tableRow_period = (TableRow) finder.internalFindViewById(R.id.tableRow_period);
        this.textView_periodInfor = (TextView) finder.internalFindViewById(R.id.textView_periodInfor);
        this.tableRow_total = (TableRow) finder.internalFindViewById(R.id.tableRow_total);
        this.textView_total = (TextView) finder.internalFindViewById(R.id.textView_total);
        this.tableRow_extra = (TableRow) finder.internalFindViewById(R.id.tableRow_extra);
        this.textView_extra = (TextView) finder.internalFindViewById(R.id.textView_extra);
        this.tableRow_endDate = (TableRow) finder.internalFindViewById(R.id.tableRow_endDate);
        this.textView_endDate = (TextView) finder.internalFindViewById(R.id.textView_endDate);
        this.tableRow_repeat = (TableRow) finder.internalFindViewById(R.id.tableRow_repeat);
        this.textView_repeat = (TextView) finder.internalFindViewById(R.id.textView_repeat);
        this.linearLayout_pro = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_pro);
        this.linearLayout_ratingBarScore = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_ratingBarScore);
        this.ratingBar_score = (RatingBar) finder.internalFindViewById(R.id.ratingBar_score);
        this.horizontalDivider_ratingBar = finder.internalFindViewById(R.id.horizontalDivider_ratingBar);
        this.linearLayout_diary = (LinearLayout) finder.internalFindViewById(R.id.linearLayout_diary);
        this.imageView_diaryPencil = (ImageView) finder.internalFindViewById(R.id.imageView_diaryPencil);
        this.textView_diaryBody = (TextView) finder.internalFindViewById(R.id.textView_diaryBody);
        this.button_complete = (Button) finder.internalFindViewById(R.id.button_complete);
        initAfterViews();
    }

    /**
     * Points this object at a new context and registers it again for view-change notification. The
     * widget fields keep their old values until the next onViewChanged replaces them.
     */
    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    /**
     * Posts the inherited setAmount to the main thread. The parameters are final so that the
     * Runnable can capture them, and the work runs after this method returns, even when it is
     * called from the main thread. Example: calling setDailyTaskMode() and then setAmount(3, 10,
     * unit) from a worker thread queues two tasks, which run in that order.
     */
    @Override
    public void setAmount(final int doneAmount, final int expectAmount, final String unit) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // TaskInfoFragmentView_.super targets the parent implementation; calling setAmount
                // directly here would re-enter this override and post again without end.
                TaskInfoFragmentView_.super.setAmount(doneAmount, expectAmount, unit);
            }
        }, 0L);
    }

    @Override
    public void setAmountProgress(final int doneAmount, final int expectAmount) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setAmountProgress(doneAmount, expectAmount);
            }
        }, 0L);
    }

    @Override
    public void setByTimeTaskMode() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setByTimeTaskMode();
            }
        }, 0L);
    }

    /**
     * showRepeat reaches the parent setter exactly as captured; this wrapper changes no field
     * itself.
     */
    @Override
    public void setCheckTaskMode(final boolean showRepeat) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setCheckTaskMode(showRepeat);
            }
        }, 0L);
    }

    /**
     * textResId is passed through untouched; this wrapper does not resolve it to text.
     */
    @Override
    public void setCompleteButton(final boolean visible, final int textResId) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setCompleteButton(visible, textResId);
            }
        }, 0L);
    }

    @Override
    public void setDailyTaskMode() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setDailyTaskMode();
            }
        }, 0L);
    }

    /**
     * Setters with no arguments are posted as well, so a mode or image change requested from a
     * worker thread is never applied on that thread.
     */
    @Override
    public void setDefaultImage() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setDefaultImage();
            }
        }, 0L);
    }

    @Override
    public void setDiaryBody(final String body) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setDiaryBody(body);
            }
        }, 0L);
    }

    @Override
    public void setDiaryBodyEnabled(final boolean enabled) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setDiaryBodyEnabled(enabled);
            }
        }, 0L);
    }

    /**
     * Values are captured when the method is called. Calling it with 30 and then with 45 makes the
     * parent setter receive 30 and then 45 on the main thread, with 45 arriving last.
     */
    @Override
    public void setDoneSecond(final int doneSecond) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setDoneSecond(doneSecond);
            }
        }, 0L);
    }

    @Override
    public void setExpectSecond(final int expectSecond) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setExpectSecond(expectSecond);
            }
        }, 0L);
    }

    @Override
    public void setImagePosition(final int position) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setImagePosition(position);
            }
        }, 0L);
    }

    @Override
    public void setInputDoneAmountButtonEnabled(final boolean enabled) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setInputDoneAmountButtonEnabled(enabled);
            }
        }, 0L);
    }

    @Override
    public void setLeftAmount(final int leftAmount, final String unit) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setLeftAmount(leftAmount, unit);
            }
        }, 0L);
    }

    /**
     * All five arguments, including the two point strings, are captured together and reach the
     * parent setter unchanged in a single posted task.
     */
    @Override
    public void setRangeAmount(final int doneAmount, final int expectAmount, final String unit, final String todayStartPointString, final String todayEndPointString) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setRangeAmount(doneAmount, expectAmount, unit, todayStartPointString, todayEndPointString);
            }
        }, 0L);
    }

    @Override
    public void setRatingBarScore(final float score) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setRatingBarScore(score);
            }
        }, 0L);
    }

    @Override
    public void setRatingBarScoreEnabled(final boolean enabled) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setRatingBarScoreEnabled(enabled);
            }
        }, 0L);
    }

    @Override
    public void setStopwatchButtonEnabled(final boolean enabled) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setStopwatchButtonEnabled(enabled);
            }
        }, 0L);
    }

    @Override
    public void setTaskDate(final String dateString) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setTaskDate(dateString);
            }
        }, 0L);
    }

    @Override
    public void setTaskPeriod(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setTaskPeriod(startDate, endDate);
            }
        }, 0L);
    }

    @Override
    public void setTimeTaskMode() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setTimeTaskMode();
            }
        }, 0L);
    }

    /**
     * Like the other setters, this returns at once and gives the caller no signal when the parent
     * setTotal has actually run.
     */
    @Override
    public void setTotal(final int doneAmount, final int totalAmount, final String unit) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskInfoFragmentView_.super.setTotal(doneAmount, totalAmount, unit);
            }
        }, 0L);
    }
}
