/*
 * Lets the user pick days of the week in a dialog docked to the bottom of the screen. On save it
 * returns a seven-entry array, Sunday to Saturday, holding the set amount for each chosen day and
 * 0 for the rest. State lives in a WeekRowItemData whose boolean marks are changed by the three
 * shortcut buttons and the seven day buttons. After every click, refreshDayOfWeek repaints both
 * groups from the marks. setAmount and setWeek fill that state and only take effect if called
 * before the view is inflated; when neither has run, all seven days start marked.
 */
package com.ixmero.android.application.mvc.controller.create.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.application.util.WeekRowConverter;

public class DailyWeekDialog extends DialogFragment implements View.OnClickListener {

    private Button
            button_everyday, button_weekday, button_weekend,
            button_sunday, button_monday, button_tuesday, button_wednesday,
            button_thursday, button_friday, button_saturday;

    private Button button_save;

    /**
     * Holds the marks and the amount; it is created by setAmount, setWeek or inflateView,
     * whichever runs first.
     */
    private WeekRowItemData weekRowItemData;
    /**
     * Index matches the mark index: 0 is Sunday through 6, Saturday.
     */
    private Button[] dayOfWeekButtons;
    private Listener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflateView();
        Dialog dialog = getDialog(view);
        return dialog;
    }

    @SuppressLint("InflateParams")
    public View inflateView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.dialog_daily_week, null);

        button_everyday = (Button)view.findViewById(R.id.button_everyday);
        button_everyday.setOnClickListener(this);

        button_weekday = (Button)view.findViewById(R.id.button_weekday);
        button_weekday.setOnClickListener(this);

        button_weekend = (Button)view.findViewById(R.id.button_weekend);
        button_weekend.setOnClickListener(this);

        button_sunday = (Button)view.findViewById(R.id.button_sunday);
        button_sunday.setOnClickListener(this);
        button_monday = (Button)view.findViewById(R.id.button_monday);
        button_monday.setOnClickListener(this);
        button_tuesday = (Button)view.findViewById(R.id.button_tuesday);
        button_tuesday.setOnClickListener(this);
        button_wednesday = (Button)view.findViewById(R.id.button_wednesday);
        button_wednesday.setOnClickListener(this);
        button_thursday = (Button)view.findViewById(R.id.button_thursday);
        button_thursday.setOnClickListener(this);
        button_friday = (Button)view.findViewById(R.id.button_friday);
        button_friday.setOnClickListener(this);
        button_saturday = (Button)view.findViewById(R.id.button_saturday);
        button_saturday.setOnClickListener(this);

        button_save = (Button)view.findViewById(R.id.button_save);
        button_save.setOnClickListener(this);

        dayOfWeekButtons = new Button[] {
                button_sunday,
                button_monday,
                button_tuesday,
                button_wednesday,
                button_thursday,
                button_friday,
                button_saturday
        };

        // Only reached when no setter ran, so every day starts marked.
        if(weekRowItemData == null) {
            weekRowItemData = new WeekRowItemData();
            weekRowItemData.setMark(new boolean[]{true, true, true, true, true, true, true});
        }
        // Paints the buttons from the current marks so a preset week shows when the dialog opens.
        refreshDayOfWeek(weekRowItemData.getMark());
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_everyday:
                // Each shortcut acts on its own selected state, which setControlButton derives
                // from the marks. If its whole set is already on, the set is cleared; otherwise
                // exactly that set is turned on.
                if(button_everyday.isSelected()) {
                    markFalse(0, 1, 2, 3, 4, 5, 6);
                } else {
                    markTrue(0, 1, 2, 3, 4, 5, 6);
                }
                break;
            case R.id.button_weekday:
                // This button is only selected while Sunday and Saturday are off, so clearing
                // Monday to Friday leaves every day unmarked.
                if(button_weekday.isSelected()) {
                    markFalse(1, 2, 3, 4, 5);
                } else {
                    // Turning weekdays on also clears Sunday and Saturday, so the result is
                    // exactly Monday to Friday.
                    markTrue(1, 2, 3, 4, 5);
                    markFalse(0, 6);
                }
                break;
            case R.id.button_weekend:
                if(button_weekend.isSelected()) {
                    markFalse(0, 6);
                } else {
                    markTrue(0, 6);
                    markFalse(1, 2, 3, 4, 5);
                }
                break;
            case R.id.button_sunday:
                toggleMarks(0);
                break;
            case R.id.button_monday:
                toggleMarks(1);
                break;
            case R.id.button_tuesday:
                toggleMarks(2);
                break;
            case R.id.button_wednesday:
                toggleMarks(3);
                break;
            case R.id.button_thursday:
                toggleMarks(4);
                break;
            case R.id.button_friday:
                toggleMarks(5);
                break;
            case R.id.button_saturday:
                toggleMarks(6);
                break;
            case R.id.button_save:
                if(listener != null) {
                    // The converted array is passed on only when a listener was given through
                    // show.
                    listener.onCompleted(toWeekArray());
                }
                dismiss();
                break;
            default:
                break;
        }
        // Runs after every click, including save, so the shortcut and day buttons stay in step
        // with the marks.
        refreshDayOfWeek(weekRowItemData.getMark());
    }

    private void markTrue(int ...indexes) {
        for(int index : indexes) {
            weekRowItemData.markTrue(index);
        }
    }

    private void markFalse(int ...indexes) {
        for(int index : indexes) {
            weekRowItemData.markFalse(index);
        }
    }

    private void toggleMarks(int ...indexes) {
        for(int index : indexes) {
            weekRowItemData.toggleMark(index);
        }
    }

    // when mark changed
    private void refreshDayOfWeek(boolean[] week) {
        setControlButton(week);
        setDayOfWeek(week);
    }

    private void setControlButton(boolean[] week) {
        // The three patterns are tried in order, so at most one shortcut is lit; when none
        // matches, all three are cleared.
        if(WeekRowConverter.is(week, true, 0, 1, 2, 3, 4, 5, 6)) {
            button_everyday.setSelected(true);
            button_weekday.setSelected(false);
            button_weekend.setSelected(false);
        } else if(WeekRowConverter.is(week, true, 1, 2, 3, 4, 5) &&
                WeekRowConverter.is(week, false, 0, 6)) {
            button_everyday.setSelected(false);
            button_weekday.setSelected(true);
            button_weekend.setSelected(false);
        } else if(WeekRowConverter.is(week, true, 0, 6) &&
                WeekRowConverter.is(week, false, 1, 2, 3, 4, 5)) {
            button_everyday.setSelected(false);
            button_weekday.setSelected(false);
            button_weekend.setSelected(true);
        } else {
            button_everyday.setSelected(false);
            button_weekday.setSelected(false);
            button_weekend.setSelected(false);
        }
    }

    private void setDayOfWeek(boolean[] week) {
        for(int index = 0; index < week.length; index++) {
            setButtonSelected(index, week[index]);
        }
    }

    /**
     * Selected days also get a text color that differs from unselected ones.
     */
    private void setButtonSelected(int index, boolean selected) {
        dayOfWeekButtons[index].setSelected(selected);
        dayOfWeekButtons[index].setTextColor(selected ? -1 : -3618616);
    }

    /**
     * Example: amount 30 with Monday to Friday marked gives [0, 30, 30, 30, 30, 30, 0].
     */
    private int[] toWeekArray() {
        int[] times = new int[7];
        int amount = weekRowItemData.getTime();
        boolean[] weeks = weekRowItemData.getMark();
        for(int index = 0; index < 7; index++) {
            times[index] = weeks[index]? amount: 0;
        }
        return times;
    }


    private Dialog getDialog(View view) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.Dialog_Animation;
        return dialog;
    }

    /**
     * Only stores the amount that toWeekArray copies into each marked day; the marks are left
     * untouched.
     */
    public DailyWeekDialog setAmount(int amount) {
        if(this.weekRowItemData == null) {
            this.weekRowItemData = new WeekRowItemData();
        }
        this.weekRowItemData.setTime(amount);
        return this;
    }

    /**
     * Any entry above 0 marks that day, so {0, 15, 15, 0, 0, 0, 10} marks Monday, Tuesday and
     * Saturday. times needs at least seven entries.
     */
    public DailyWeekDialog setWeek(int[] times) {
        if (this.weekRowItemData == null) {
            this.weekRowItemData = new WeekRowItemData();
        }
        boolean[] marks = new boolean[7];
        for (int index = 0; index < 7; index++) {
            marks[index] = times[index] > 0;
        }
        this.weekRowItemData.setMark(marks);
        return this;
    }

    /**
     * The listener is stored before showing so that a save click can reach it.
     */
    public void show(FragmentManager manager, Listener listener) {
        this.listener = listener;
        super.show(manager, "DailyWeekDialog");
    }

    public static DailyWeekDialog newInstance() {
        return new DailyWeekDialog();
    }

    public interface Listener {
        void onCompleted(int[] weekArray);
    }
}
