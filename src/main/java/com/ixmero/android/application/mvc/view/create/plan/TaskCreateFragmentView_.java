/*
 * Subclass of TaskCreateFragmentView that binds its views and moves its main-thread setters onto
 * the main looper. getInstance_ builds it with a context, registering it with
 * OnViewChangedNotifier and copying the context into the inherited context field. When the
 * notifier delivers the inflated views, onViewChanged looks each one up by id into the parent's
 * fields and only then runs initAfterViews. Each setter marked @UiThread in the parent is
 * overridden to post the parent's call to a main-looper Handler, so it may be called from any
 * thread and takes effect later, in the order it was posted.
 */
package com.ixmero.android.application.mvc.view.create.plan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.helper.create.TaskAmountInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCreateFragmentView_ extends TaskCreateFragmentView implements OnViewChangedListener {

    private Context context_;
    /**
     * Built on the main looper, so the posts below reach the UI thread whichever thread created
     * this object.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Reachable only through getInstance_, which returns a new instance on each call.
     */
    private TaskCreateFragmentView_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateFragmentView_ getInstance_(Context context) {
        return new TaskCreateFragmentView_(context);
    }

    /**
     * Registers with the notifier so the views arrive later through onViewChanged, and fills the
     * inherited context that initAfterViews passes to CertificationPreference.
     */
    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        context = context_;
    }

    /**
     * Switches to a new context and registers again, so a later view notification binds this
     * object anew.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Field names and ids do not always match: textView_weeklyTime takes
        // R.id.textView_weeklyHour, textView_weeklyTotalTime takes R.id.textView_weeklyTime, and
        // textView_period takes R.id.textView_periodDateRange.
        taskAmountInputView = ((TaskAmountInputView) hasViews.internalFindViewById(R.id.input));
        linearLayout_period = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_period));
        editText_title = ((EditText) hasViews.internalFindViewById(R.id.editText_title));
        textView_weeklyTime = ((TextView) hasViews.internalFindViewById(R.id.textView_weeklyHour));
        textView_period = ((TextView) hasViews.internalFindViewById(R.id.textView_periodDateRange));
        linearLayout_week = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_week));
        textView_weeklyTotalTime = ((TextView) hasViews.internalFindViewById(R.id.textView_weeklyTime));
        linearLayout_notification = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_notification));
        textView_repeatCount = ((TextView) hasViews.internalFindViewById(R.id.textView_repeatCount));
        textView_periodNumOfDays = ((TextView) hasViews.internalFindViewById(R.id.textView_period));
        textView_notificationTime = ((TextView) hasViews.internalFindViewById(R.id.textView_notificationTimePicker));
        frameLayout_categoryContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout_categoryContainer));
        toggleButton_repetitionMode = ((ToggleButton) hasViews.internalFindViewById(R.id.toggleButton_repetitionMode));
        linearLayout_repetition = ((LinearLayout) hasViews.internalFindViewById(R.id.linearLayout_repetition));
        toggleButton_notificationMode = ((ToggleButton) hasViews.internalFindViewById(R.id.toggleButton_notificationMode));
        // Runs last so that every field above is assigned before the parent's setup uses them.
        initAfterViews();
    }

    @Override
    public void setNotification(final boolean mode, final String notiTimeString) {
        // Always posts, even when already on the main thread, so the toggle and time text change
        // after this method returns.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setNotification(mode, notiTimeString);
            }
        });
    }

    @Override
    public void setEditMode(final boolean editMode) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setEditMode(editMode);
            }
        });
    }

    @Override
    public void setAmount(final int typeIndex, final int amount, final int startPoint) {
        // Posting defers the whole setAmount, including its call to setRangeAmountString or
        // setTotalAmountString; a getter or focus call made right after this runs before the
        // amount is shown.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setAmount(typeIndex, amount, startPoint);
            }
        });
    }

    @Override
    public void setPeriod(final String numOfDaysString, final String periodString) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setPeriod(numOfDaysString, periodString);
            }
        });
    }

    @Override
    public void setName(final String name) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setName(name);
            }
        });
    }

    @Override
    public void setWeek(final String weeklyTotalTimeString, final String weeklyTimeString) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setWeek(weeklyTotalTimeString, weeklyTimeString);
            }
        });
    }

    @Override
    public void setAmountType(final int amountType, final boolean requestFocus) {
        // The requestFocus flag is captured along with the type and applied together when the
        // posted task runs.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setAmountType(amountType, requestFocus);
            }
        });
    }

    @Override
    public void setCategoryColor(final int color) {
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setCategoryColor(color);
            }
        });
    }

    @Override
    public void setUnit(final String unitString) {
        // As with the other overrides, the unit text reaches the input widget only when the main
        // looper runs the posted task.
        handler_.post(new Runnable() {

            @Override
            public void run() {
                TaskCreateFragmentView_.super.setUnit(unitString);
            }
        });
    }
}
