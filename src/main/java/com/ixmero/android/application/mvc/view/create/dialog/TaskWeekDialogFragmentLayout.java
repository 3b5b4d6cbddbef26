/*
 * Lays out a weekly dialog. It shows a weekly total, one amount label for each day from Sunday to
 * Saturday with a unit label, a list of week rows ending in an add footer, and a save button. The
 * list adapter comes from the listener during onLayoutInflated. Footer taps become onAddWeekRow
 * and save taps become onSave. The controller pushes display text in through setWeeklyTotalTime
 * and setAmounts, which must be called after inflation.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.create.AddWeekFooterView;

public class TaskWeekDialogFragmentLayout extends FragmentLayout<BaseDialogFragment, TaskWeekDialogFragmentLayoutListener> implements View.OnClickListener, AddWeekFooterView.OnAddButtonClickListener {

    private TextView textView_weeklyTotalTime;
    private TextView textView_sunday;
    private TextView textView_monday;
    private TextView textView_tuesday;
    private TextView textView_wednesday;
    private TextView textView_thursday;
    private TextView textView_friday;
    private TextView textView_saturday;
    private TextView textView_unit;

    private ListView listView_weeks;


    private Button button_save;

    public TaskWeekDialogFragmentLayout(BaseDialogFragment fragment, TaskWeekDialogFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_week_dialog_fragment;
    }

    @Override
    protected void onLayoutInflated() {
        textView_weeklyTotalTime = (TextView) findViewById(R.id.view_textView_weeklyTotalTime);

        textView_sunday = (TextView) findViewById(R.id.view_textView_sunday);
        textView_monday = (TextView) findViewById(R.id.view_textView_monday);
        textView_tuesday = (TextView) findViewById(R.id.view_textView_tuesday);
        textView_wednesday = (TextView) findViewById(R.id.view_textView_wednesday);
        textView_thursday = (TextView) findViewById(R.id.view_textView_thursday);
        textView_friday = (TextView) findViewById(R.id.view_textView_friday);
        textView_saturday = (TextView) findViewById(R.id.view_textView_saturday);

        textView_unit = (TextView) findViewById(R.id.view_textView_unit);

        listView_weeks = (ListView) findViewById(R.id.view_linearLayout_week);
        AddWeekFooterView addWeekFooterView = new AddWeekFooterView(getContext());
        addWeekFooterView.setOnAddButtonClickListener(this);
        // The footer is added before setAdapter because older platform releases only accept
        // footers at that point. With a footer, ListView wraps the adapter, so getAdapter returns
        // the wrapper and the footer takes the last position.
        listView_weeks.addFooterView(addWeekFooterView);

        listView_weeks.setAdapter(getLayoutListener().getWeeksAdapter());

        button_save = (Button) findViewById(R.id.view_save);
        button_save.setOnClickListener(this);
    }


    @Override
    public void onAddButtonClick() {
        // Sends no data. The listener decides what the new row holds and must refresh its adapter
        // itself.
        getLayoutListener().onAddWeekRow();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_save:
                getLayoutListener().onSave();
                break;
        }
    }

    /**
     * view_textView_weeklyTotalTime
     * 에 해당 주에 등록된 시간을 모두 합친 값이 할당된다.
     *
     * @param weeklyTotalTimeString
     */
    public void setWeeklyTotalTime(String weeklyTotalTimeString) {
        textView_weeklyTotalTime.setText(weeklyTotalTimeString);
    }

    /**
     * Amount 를 설정한다.
     *
     * @param amounts
     */
    public void setAmounts(String unit, int... amounts) {
        // amounts needs at least seven entries, with index 0 for Sunday through 6 for Saturday.
        // Fewer throws ArrayIndexOutOfBoundsException, and extra entries are ignored. For example,
        // setAmounts("min", 30, 0, 15, 0, 0, 0, 10) shows 30 under Sunday and 10 under Saturday.
        textView_sunday.setText(String.valueOf(amounts[0]));
        textView_monday.setText(String.valueOf(amounts[1]));
        textView_tuesday.setText(String.valueOf(amounts[2]));
        textView_wednesday.setText(String.valueOf(amounts[3]));
        textView_thursday.setText(String.valueOf(amounts[4]));
        textView_friday.setText(String.valueOf(amounts[5]));
        textView_saturday.setText(String.valueOf(amounts[6]));
        textView_unit.setText(unit);
    }

}
