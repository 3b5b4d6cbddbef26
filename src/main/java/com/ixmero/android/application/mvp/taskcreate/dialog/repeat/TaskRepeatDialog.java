/*
 * Shows a dialog for choosing how a task repeats, either every N days or on chosen days of the
 * week, and hands every tap and edit to the presenter, which decides what to show and calls back
 * through the view methods below. The fields repeatType, repeatDay, week, supportsSupplementDay
 * and supplementDayOfWeekIndex are filled from fragment arguments before onCreate passes them to
 * the presenter. From then on the presenter's copy is the working state. onCreateDialog builds the
 * alert dialog, and bindView finds the views, wires the listeners and asks the presenter to draw
 * the first layout. Confirm reports the result to the Listener and dismisses, while cancel only
 * dismisses.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.repeat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.util.Toaster;

/**
 * 주간단위, 반복횟수값 선택시 Dialog
 */
public class TaskRepeatDialog extends BaseDialogFragment implements TaskRepeatDialogPresenter.view {
    /**
     * Receives the result on confirm. It is kept only in this field and not in the fragment
     * arguments, so a newly created instance has none until setListener is called.
     */
    private Listener listener;

    TaskRepeatDialogPresenter presenter;

    TaskRepeatType repeatType;
    int repeatDay;
    /**
     * Indexed 0 for Sunday through 6 for Saturday, matching the buttons wired in setClickListener;
     * a value above 0 marks a selected day.
     */
    int[] week;
    boolean supportsSupplementDay;
    /**
     * Index into week of the supplement day, or -1 for none; it is drawn only when
     * supportsSupplementDay is set.
     */
    int supplementDayOfWeekIndex;

    View view_week;
    View view_repeat; // 주간, 반복 선택 layout

    Button view_monDay; // 월
    Button view_tueDay; // 화
    Button view_wedDay; // 수
    Button view_thuDay; // 목
    Button view_friDay; // 금
    Button view_satDay; // 토
    Button view_sunDay; // 일

    TextView tab_typeDay;
    TextView tab_typeWeek;

    EditText editText_reaeatDay;

    TextView textView_title, textView_description;

    Toaster toaster;

    /**
     * Must run after onCreate has called presenter.onAfterInject, because onAfterView reads the
     * presenter's view model and pushes the starting tab, text and week state into the views found
     * here. setClickListener runs first, so text set by the presenter already goes through the
     * watcher into onChangeRepeatDay.
     */
    private View bindView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_task_repeat, null);

        view_week = view.findViewById(R.id.view_week);
        view_repeat = view.findViewById(R.id.view_repeat);

        view_monDay = (Button) view.findViewById(R.id.button_monday);
        view_tueDay = (Button) view.findViewById(R.id.button_tuesday);
        view_wedDay = (Button) view.findViewById(R.id.button_wednesday);
        view_thuDay = (Button) view.findViewById(R.id.button_thursday);
        view_friDay = (Button) view.findViewById(R.id.button_friday);
        view_satDay = (Button) view.findViewById(R.id.button_saturday);
        view_sunDay = (Button) view.findViewById(R.id.button_sunday);

        tab_typeDay = (TextView) view.findViewById(R.id.tab_typeDay);
        tab_typeWeek = (TextView) view.findViewById(R.id.tab_typeWeek);

        editText_reaeatDay = (EditText) view.findViewById(R.id.editText_reaeatDay);

        textView_title = (TextView) view.findViewById(R.id.textView_title);
        textView_description = (TextView) view.findViewById(R.id.textView_description);

        setClickListener();
        presenter.onAfterView();
        return view;
    }

    /**
     * Building this yields the subclass, which reads the arguments and creates the presenter.
     */
    public static TaskRepeatDialog_.FragmentBuilder_ builder() {
        return TaskRepeatDialog_.builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass's onCreate injects the arguments and the presenter before this super call,
        // so presenter is non-null here. week must be set, because the presenter clones it.
        presenter.onAfterInject(this, repeatType, repeatDay, week, supplementDayOfWeekIndex, supportsSupplementDay);
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On re-creation from saved state the dialog is dismissed, but a dialog is still built and
        // returned below.
        if (savedInstanceState != null) {
            dismiss();
        }

        // Both buttons get null listeners so the dialog shows them; their real handlers are
        // attached once it is shown.
        final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();

        // The buttons only exist after the dialog is shown. Replacing their click listeners here
        // skips AlertDialog's automatic dismiss, so an invalid week selection leaves the dialog
        // open with a toast, and closing happens only through onFinish or onCancel.
        alertDialog.setOnShowListener(dialog -> {
            Button b1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            b1.setOnClickListener(view -> presenter.onClickConfirm(editText_reaeatDay.getText().toString()));

            Button b2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            b2.setOnClickListener(view -> presenter.onClickCancel());
        });

        return alertDialog;
    }

    /**
     * Hides the soft keyboard for the count field and resets an empty or zero count to "1".
     * Setting the text fires the watcher, so the presenter's repeatDay also becomes 1.
     */
    private void hideKeyboardFromNday() {
        IBinder lastFocusToken = editText_reaeatDay.getWindowToken();
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(lastFocusToken, 0);
        // The field takes at most nine digits (dialog_task_repeat), so the count always fits an
        // int.
        if (editText_reaeatDay.getText().toString().length() == 0 || Integer.parseInt(editText_reaeatDay.getText().toString()) == 0) {
            editText_reaeatDay.setText("1");
        }
    }

    /**
     * With supplement support, the supplement check comes first because the supplement day's week
     * value is 0 and would otherwise be drawn as off. Example: week[3] = 0 with
     * supplementDayOfWeekIndex = 3 gets the supplement background. Without support the flag is
     * ignored and that day is drawn as off.
     */
    private void setButtonBackground(Button button, int value, boolean isSupplementDay) {
        if (supportsSupplementDay) {
            if (isSupplementDay) {
                button.setBackgroundResource(R.drawable.selector_button_background_day_of_week_supplement);
                button.setTextColor(Color.WHITE);
            } else if (value > 0) {
                button.setBackgroundResource(R.drawable.selector_button_background_day_of_week_study);
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundResource(R.drawable.selector_button_background_day_of_week_off);
                button.setTextColor(0xffc8c8c8);
            }
        } else {
            if (value > 0) {
                button.setBackgroundResource(R.drawable.selector_button_background_day_of_week_study);
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackgroundResource(R.drawable.selector_button_background_day_of_week_off);
                button.setTextColor(0xffc8c8c8);
            }
        }
    }

    /**
     * Tab taps first normalise the count through hideKeyboardFromNday, and only then does the
     * presenter switch layouts.
     */
    private void setClickListener() {
        tab_typeWeek.setOnClickListener(view -> {
            hideKeyboardFromNday();
            presenter.onClickWeekTab();
        });

        tab_typeDay.setOnClickListener(view -> {
            hideKeyboardFromNday();
            presenter.onClickRepeatTab();
        });

        // Day indices run Monday 1 to Saturday 6 and Sunday 0, matching the week array.
        view_monDay.setOnClickListener(view -> presenter.onClickWeekItem(1));
        view_tueDay.setOnClickListener(view -> presenter.onClickWeekItem(2));
        view_wedDay.setOnClickListener(view -> presenter.onClickWeekItem(3));
        view_thuDay.setOnClickListener(view -> presenter.onClickWeekItem(4));
        view_friDay.setOnClickListener(view -> presenter.onClickWeekItem(5));
        view_satDay.setOnClickListener(view -> presenter.onClickWeekItem(6));
        view_sunDay.setOnClickListener(view -> presenter.onClickWeekItem(0));

        editText_reaeatDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit updates the presenter's count, including text set by setRepeatDay or
                // hideKeyboardFromNday; the presenter ignores empty text.
                presenter.onChangeRepeatDay(s.toString());
            }
        });

        // Done closes the keyboard and normalises the count, and returning true consumes the
        // action. Any other action returns false and falls through to default handling.
        editText_reaeatDay.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardFromNday();
                return true;
            }
            return false;
        });
    }

    private void setClickedStyleTypeText(TextView tab_typeNday) {
        tab_typeNday.setTextColor(getContext().getResources().getColor(com.ixnovik.framework.R.color.white));
        tab_typeNday.setBackgroundColor(getContext().getResources().getColor(R.color.ixmero_green));
    }

    private void setDefaultStyleTypeText(TextView tab_typeWeek) {
        tab_typeWeek.setTextColor(getContext().getResources().getColor(R.color.view_calendar_text_color_default));
        tab_typeWeek.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.shape_radius3_backfff_bordfff));
    }

    @Override
    public void hideRepeatLayout() {
        this.view_repeat.setVisibility(View.GONE);


    }

    @Override
    public void hideWeekLayout() {
        this.view_week.setVisibility(View.GONE);
    }

    @Override
    public void onCancel() {
        this.dismiss();
    }

    /**
     * With no listener the result is dropped, but the dialog still closes.
     */
    @Override
    public void onFinish(TaskRepeatType type, int repeatDay, int[] week, int supplementDayOfWeekIndex) {
        if (listener != null) {
            listener.onComplete(type, repeatDay, week, supplementDayOfWeekIndex);
        }
        this.dismiss();
    }

    @Override
    public void setClickedLayoutIntoDayTab() {
        setDefaultStyleTypeText(this.tab_typeWeek);
        setClickedStyleTypeText(this.tab_typeDay);
    }

    @Override
    public void setClickedLayoutIntoWeekTab() {
        setDefaultStyleTypeText(this.tab_typeDay);
        setClickedStyleTypeText(this.tab_typeWeek);
    }


    @Override
    public void setHelpDescription(int helpDescription) {
        this.textView_description.setText(helpDescription);
    }

    @Override
    public void setHelpTitle(int helpTitle) {
        this.textView_title.setText(helpTitle);
    }

    /**
     * Returns this so the call can be chained after build().
     */
    public TaskRepeatDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }



    @Override
    public void setRepeatDay(String repeatDay) {
        this.editText_reaeatDay.setText(repeatDay);
    }

    @Override
    public void setWeekView(int[] week, int supplementDayOfWeekIndex) {
        // week needs at least seven entries. Sunday lives at index 0, so it is drawn last, from
        // week[0].
        setButtonBackground(this.view_monDay, week[1], supplementDayOfWeekIndex == 1);
        setButtonBackground(this.view_tueDay, week[2], supplementDayOfWeekIndex == 2);
        setButtonBackground(this.view_wedDay, week[3], supplementDayOfWeekIndex == 3);
        setButtonBackground(this.view_thuDay, week[4], supplementDayOfWeekIndex == 4);
        setButtonBackground(this.view_friDay, week[5], supplementDayOfWeekIndex == 5);
        setButtonBackground(this.view_satDay, week[6], supplementDayOfWeekIndex == 6);
        setButtonBackground(this.view_sunDay, week[0], supplementDayOfWeekIndex == 0);
    }

    @Override
    public void showRepeatLayout() {
        this.view_repeat.setVisibility(View.VISIBLE);
    }



    @Override
    public void showToast(int resId) {
        toaster.show(resId);
    }

    @Override
    public void showWeekLayout() {
        this.view_week.setVisibility(View.VISIBLE);
    }

    /**
     * Called on confirm with the final type, count, selected days and supplement index.
     */
    public interface Listener {
        void onComplete(TaskRepeatType type, int repeatDay, int[] week, int supplementDayOfWeekIndex);
    }
}
