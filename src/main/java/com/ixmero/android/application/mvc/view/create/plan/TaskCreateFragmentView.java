/*
 * Wraps the task creation screen's views: it holds the title field, the amount input widget and
 * the summary text views for period, week, notification and repetition, fills them from strings
 * and numbers the caller passes in, and reads the typed name, unit and amounts back. A Listener
 * set through setListener supplies the unit auto-complete adapter and hears which amount type the
 * user picks; that choice arrives from TaskAmountInputView through onAmountTypeChanged. The
 * setters marked @UiThread are applied on the main thread by the subclass, while getters and focus
 * calls run on the caller's thread. The int constants expose layout, menu and view ids to callers.
 */
package com.ixmero.android.application.mvc.view.create.plan;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.draradex.proto.AnalyticsTrackers;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.helper.create.TaskAmountInputView;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EBean
public class TaskCreateFragmentView implements TaskAmountInputView.Listener {

    /**
     * Callbacks to the owning screen; the generic bound on getAutoComplteAdapter means the
     * returned adapter must be both a ListAdapter and Filterable.
     */
    public interface Listener {
        public void onTotalByTimeSelected();

        public void onRangeByTimeSelected();

        public void showUnitHelp();

        <T extends ListAdapter & Filterable> T getAutoComplteAdapter();
    }

    public static final int LAYOUT_ID = R.layout.fragment_task_create;

    public static final int MENU_ID = R.menu.menu_task_create;

    public static final int SCROLL_VIEW = R.id.scrollview;

    public static final int EDIT_TEXT_NAME = R.id.editText_title;

    public static final int VIEW_CATEGORY = R.id.frameLayout_categoryContainer;

    public static final int LAYOUT_PERIOD = R.id.linearLayout_period;

    public static final int LAYOUT_WEEK = R.id.linearLayout_week;

    public static final int LAYOUT_NOTIFICATION = R.id.linearLayout_notification;

    public static final int LAYOUT_REPETITION = R.id.linearLayout_repetition;

    public static final int TOGGLE_NOTIFICATION_MODE = R.id.toggleButton_notificationMode;

    public static final int MENU_ITEM_SAVE_TASK = R.id.menu_item_save_task;

    // Views are bound by TaskCreateFragmentView_ in onViewChanged.
    @ViewById
    EditText editText_title;

    /**
     * Bound to R.id.textView_weeklyTime and filled by the first string of setWeek.
     */
    @ViewById(R.id.textView_weeklyTime)
    TextView textView_weeklyTotalTime;

    /**
     * Bound to R.id.textView_weeklyHour and filled by the second string of setWeek.
     */
    @ViewById(R.id.textView_weeklyHour)
    TextView textView_weeklyTime;

    @ViewById
    TextView textView_repeatCount;

    /**
     * Bound to R.id.textView_period; setPeriod writes the number-of-days string here.
     */
    @ViewById(R.id.textView_period)
    TextView textView_periodNumOfDays;

    /**
     * Bound to R.id.textView_periodDateRange; setPeriod writes the period string here.
     */
    @ViewById(R.id.textView_periodDateRange)
    TextView textView_period;

    @ViewById
    ToggleButton toggleButton_repetitionMode;

    @ViewById
    LinearLayout linearLayout_repetition;

    @ViewById
    ToggleButton toggleButton_notificationMode;

    @ViewById
    LinearLayout linearLayout_week;

    @ViewById
    LinearLayout linearLayout_period;

    @ViewById
    FrameLayout frameLayout_categoryContainer;

    @ViewById(R.id.textView_notificationTimePicker)
    TextView textView_notificationTime;

    @ViewById(R.id.input)
    TaskAmountInputView taskAmountInputView;

    @ViewById
    LinearLayout linearLayout_notification;

    @RootContext
    Context context;

    /**
     * Must be set through setListener before the views are bound, because initAfterViews and
     * refreshUnit call it with no null check.
     */
    Listener listener;

    @AfterViews
    void initAfterViews() {
        // Hides the category container unless CertificationPreference reports the root context as
        // certificated.
        if (!CertificationPreference.getInstance().isCertificated(context)) {
            frameLayout_categoryContainer.setVisibility(View.GONE);
        }

        // Registers this object for amount-type events and gives the unit field the listener's
        // adapter; a listener that is still null throws here.
        taskAmountInputView.setListener(this);
        taskAmountInputView.setAutoCompleteAdapter(listener.getAutoComplteAdapter());

        // Puts each summary text view in the selected state once, right after binding.
        textView_periodNumOfDays.setSelected(true);
        textView_period.setSelected(true);
        textView_weeklyTotalTime.setSelected(true);
        textView_weeklyTime.setSelected(true);
        textView_notificationTime.setSelected(true);
        textView_repeatCount.setSelected(true);
        editText_title.requestFocus();
    }

    @Override
    public void onAmountTypeChanged(int amountType) {
        // Type 0 selects total-by-time and type 1 range-by-time, and each also sends a ux click
        // analytics event labelled with that type; any other value does nothing.
        switch (amountType) {
            case 0:
                listener.onTotalByTimeSelected();
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("amount-type-total").send();
                break;
            case 1:
                listener.onRangeByTimeSelected();
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("amount-type-range").send();
                break;
        }
    }

    /**
     * Unit focus changes need no action in this view.
     */
    @Override
    public void onUnitFocusChange(boolean hasFocus) {
    }

    @UiThread
    public void setCategoryColor(int color) {
        frameLayout_categoryContainer.setBackgroundColor(color);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @UiThread
    public void setEditMode(boolean editMode) {
        taskAmountInputView.setEditMode(editMode);
    }

    @UiThread
    public void setPeriod(String numOfDaysString, String periodString) {
        textView_periodNumOfDays.setText(numOfDaysString);
        textView_period.setText(periodString);
    }

    @UiThread
    public void setNotification(boolean mode, String notiTimeString) {
        toggleButton_notificationMode.setChecked(mode);
        textView_notificationTime.setText(notiTimeString);
    }

    /**
     * Getters read the widgets directly rather than through the main-thread posting, so call them
     * on the UI thread; a value from a posted setter called just before may not have been applied
     * yet.
     */
    public String getName() {
        return editText_title.getText().toString();
    }

    public String getUnit() {
        return taskAmountInputView.getUnit();
    }


    public int getTypeIndex() {
        return taskAmountInputView.getAmountType();
    }

    public String getRangeStartPointString() {
        return taskAmountInputView.getRangeStartPointString();
    }

    public String getRangeEndPointString() {
        return taskAmountInputView.getRangeEndPointString();
    }

    public String getTotalAmountString() {
        return taskAmountInputView.getTotalAmountString();
    }

    /**
     * Focus requests also run directly on the caller's thread, ahead of any setter still waiting
     * in the main-thread queue.
     */
    public void requestFocusRangeAmount() {
        taskAmountInputView.requestFocusRangeAmount();
    }

    public void requestFocusTotalAmount() {
        taskAmountInputView.requestFocusTotalAmount();
    }

    @UiThread
    public void setWeek(String weeklyTotalTimeString, String weeklyTimeString) {
        textView_weeklyTotalTime.setText(weeklyTotalTimeString);
        textView_weeklyTime.setText(weeklyTimeString);
    }

    @UiThread
    public void setName(String name) {
        editText_title.setText(name);
    }

    @UiThread
    public void setUnit(String unitString) {
        taskAmountInputView.setUnit(unitString);
    }

    @UiThread
    public void setAmountType(int amountType, boolean requestFocus) {
        taskAmountInputView.setAmountType(amountType, requestFocus);
    }

    @UiThread
    public void setAmount(int typeIndex, int amount, int startPoint) {
        // Type 1 fills the range from the start point: amount 3 from start 5 gives 5 to 7, and
        // amount 0 gives 5 to 5 because of the max. Every other type shows the amount as a total.
        switch (typeIndex) {
            case 1:
                // Range end is inclusive and never before the start point.
                setRangeAmountString(startPoint, Math.max(startPoint + amount - 1, startPoint));
                break;
            default:
                setTotalAmountString(amount);
                break;
        }
    }

    /**
     * Not posted to the main thread, unlike setAmount which calls it; direct callers must already
     * be on the UI thread.
     */
    public void setRangeAmountString(int startPoint, int endPoint) {
        taskAmountInputView.setRangeAmountString(startPoint, endPoint);
    }

    public void setTotalAmountString(int amount) {
        taskAmountInputView.setTotalAmountString(amount);
    }

    public void requestFocusName() {
        editText_title.requestFocus();
    }

    public void requestFocusUnit() {
        taskAmountInputView.requestFocusUnit();
    }

    /**
     * Fetches a fresh adapter from the listener, then dismisses before showing the unit drop-down
     * so that it reopens over the new adapter's items.
     */
    public void refreshUnit() {
        taskAmountInputView.setAutoCompleteAdapter(listener.getAutoComplteAdapter());
        taskAmountInputView.dismissUnitDropDown();
        taskAmountInputView.showUnitDropDown();
    }
}
