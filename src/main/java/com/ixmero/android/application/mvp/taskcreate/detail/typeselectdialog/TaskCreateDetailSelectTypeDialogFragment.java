/*
 * Runs a dialog where the user picks one of four task measurement types (all, range, repeat, time)
 * and fills in that type's amount, unit or time, acting as the passive View of
 * TaskCreateDetailSelectTypeDialogPresenter. onCreate inflates and binds every widget, attaches
 * the listeners, then hands itself and the data argument to presenter.onCreate, so all fields must
 * be bound before the presenter can call back into them. The presenter is given View methods to
 * switch the visible section, restyle the type labels, write text into the fields and read it back
 * through the getTextFrom getters. A round ends in onFinishFromSuccess or onFinishFromCancel,
 * which report to the Listener and dismiss. The three unit fields share one adapter that the
 * presenter rebuilds from the typed text.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixnovik.framework.R;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.mvp.taskcreate.dialog.time.TimeSelectDialog;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.AutoCompleteEditText;

public class TaskCreateDetailSelectTypeDialogFragment extends BaseDialogFragment implements
        TaskCreateDetailSelectTypeDialogPresenter.View {

    /**
     * Callback to whoever opened the dialog; onCancelTypeSelect is reached both from a system
     * cancel (onCancel) and from the presenter's cancel path (onFinishFromCancel).
     */
    public interface Listener {
        void onCancelTypeSelect();
        void onSuccessTypeSelect(TaskCreateViewData viewData);
    }

    /**
     * Returns the builder of the underscore subclass, whose instances get presenter, toaster and
     * data injected; a plain instance of this class never assigns them, so onCreate would fail on
     * presenter.
     */
    public static TaskCreateDetailSelectTypeDialogFragment_.FragmentBuilder_ builder() {
        return TaskCreateDetailSelectTypeDialogFragment_.builder();
    }

    /**
     * Filled from the fragment arguments by the subclass before onCreate runs, and passed
     * unchanged to presenter.onCreate; it stays null when no argument was given.
     */
    String data;

    TextView textView_description;
    TextView textView_title;

    EditText editText_startRange;
    EditText editText_endRagne;
    AutoCompleteEditText edittext_unit_typeRange;

    EditText editText_amount_All;
    AutoCompleteEditText edittext_unit_typeAll;

    EditText editText_Amount_typeRepeat;
    AutoCompleteEditText edittext_unit_typeRepeat;

    TextView textView_timeContent;

    TextView textView_typeRange;
    TextView textView_typeAll;
    TextView textView_typeRepeat;
    TextView textView_typeTime;

    View view_typeRange;
    View view_typeAll;
    View view_typeRepeat;
    View view_typeTime;

    View view_typeList;

    /**
     * Root of the inflated layout, created in onCreate and then given to the AlertDialog in
     * onCreateDialog, which relies on DialogFragment calling onCreate first.
     */
    private View view;

    TaskCreateDetailSelectTypeDialogPresenter presenter;

    Toaster toaster;

    SoftKeyController softKeyController;

    /**
     * Must be set through setListener before the dialog can be cancelled or finished, because
     * onCancel and both onFinish methods call it with no null check.
     */
    private Listener listener;

    /**
     * Any exception, such as getContext returning null after the fragment is detached, is
     * swallowed so a focus change cannot crash the dialog.
     */
    private void hideKeyboardByView(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Marks the selected type label with white text on green; setDefaultStyleTypeText is its
     * counterpart for the labels that are not selected.
     */
    private void setClickedStyleTypeText(TextView textView) {
        textView.setTextColor(getContext().getResources().getColor(R.color.white));
        textView.setBackgroundColor(
                getContext().getResources().getColor(com.draradex.proto.R.color.ixmero_green));
    }

    private void setDefaultStyleTypeText(TextView textView) {
        textView.setTextColor(getContext().getResources()
                .getColor(com.draradex.proto.R.color.view_calendar_text_color_default));
        textView.setBackgroundDrawable(getContext().getResources()
                .getDrawable(com.draradex.proto.R.drawable.shape_radius3_backfff_bordfff));
    }

    private void showKeyboardByView(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        } catch (Exception e) {
        }
    }

    /**
     * Closes all three unit drop-downs, since the fragment does not record which section is
     * currently showing.
     */
    @Override
    public void dismissUnitDropDown() {
        edittext_unit_typeRange.dismissDropDown();
        edittext_unit_typeAll.dismissDropDown();
        edittext_unit_typeRepeat.dismissDropDown();
    }

    @Override
    public String getTextFromAmountAllType() {
        return editText_amount_All.getText().toString();
    }

    @Override
    public String getTextFromAmountRepeatType() {
        return editText_Amount_typeRepeat.getText().toString();
    }

    @Override
    public String getTextFromEndRange() {
        return editText_endRagne.getText().toString();
    }

    @Override
    public String getTextFromStartRange() {
        return editText_startRange.getText().toString();
    }

    @Override
    public String getTextFromUnitAllType() {
        return edittext_unit_typeAll.getText().toString();
    }

    @Override
    public String getTextFromUnitRangeType() {
        return edittext_unit_typeRange.getText().toString();
    }

    @Override
    public String getTextFromUnitRepeatType() {
        return edittext_unit_typeRepeat.getText().toString();
    }

    @Override
    public void hideTypeList() {
        view_typeList.setVisibility(View.GONE);
    }

    /**
     * The layout is inflated with a null parent because it is handed to AlertDialog.setView rather
     * than attached to a container here.
     */
    public void injectionViews() {
        view = getActivity().getLayoutInflater().inflate(com.draradex.proto.R.layout.dialog_taskcreate_type_select, null);
        textView_title = view.findViewById(com.draradex.proto.R.id.textview_taskcreate_typeSelectDialog_title);
        textView_description = view.findViewById(com.draradex.proto.R.id.textview_taskcreate_typeSelectDialog_description);

        editText_startRange = view.findViewById(com.draradex.proto.R.id.editText_startRange);
        editText_endRagne = view.findViewById(com.draradex.proto.R.id.editText_endRagne);
        edittext_unit_typeRange =
                view.findViewById(com.draradex.proto.R.id.edittext_unit_typeRange);

        // This lookup is scoped to the view_typeAll container so it returns that section's copy of
        // editText_amount, not the first match anywhere in the layout.
        editText_amount_All = view.findViewById(com.draradex.proto.R.id.view_typeAll)
                .findViewById(com.draradex.proto.R.id.editText_amount);
        edittext_unit_typeAll =
                view.findViewById(com.draradex.proto.R.id.view_typeAll)
                        .findViewById(com.draradex.proto.R.id.edittext_unit_typeAll);

        // the repeat section reuses the same child ids as the "all" section
        editText_Amount_typeRepeat = view.findViewById(com.draradex.proto.R.id.view_typeRepeat)
                .findViewById(com.draradex.proto.R.id.editText_amount);
        edittext_unit_typeRepeat =
                view.findViewById(com.draradex.proto.R.id.view_typeRepeat)
                        .findViewById(com.draradex.proto.R.id.edittext_unit_typeAll);

        textView_timeContent = view.findViewById(com.draradex.proto.R.id.textView_timeContent);

        textView_typeAll = view.findViewById(com.draradex.proto.R.id.textView_typeAll);
        textView_typeRange = view.findViewById(com.draradex.proto.R.id.textView_typeRange);
        textView_typeRepeat = view.findViewById(com.draradex.proto.R.id.textView_typeRepeat);
        textView_typeTime = view.findViewById(com.draradex.proto.R.id.textView_typeTime);

        view_typeAll = view.findViewById(com.draradex.proto.R.id.view_typeAll);
        view_typeRange = view.findViewById(com.draradex.proto.R.id.view_typeRange);
        view_typeRepeat = view.findViewById(com.draradex.proto.R.id.view_typeRepeat);
        view_typeTime = view.findViewById(com.draradex.proto.R.id.view_typeTime);

        view_typeList = view.findViewById(com.draradex.proto.R.id.view_typeList);
    }

    /**
     * Fires on back press or outside touch; the negative button does not come through here,
     * because its click goes to presenter.onClickNegativeButton instead.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        listener.onCancelTypeSelect();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        injectionViews();
        setListenerViews();
        presenter.onCreate(this, data);
        setAdapterUnitViews(presenter.getUnitAdapter(""));
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated instance (savedInstanceState not null) dismisses itself instead of being
        // kept, but a dialog is still built and returned below.
        if (savedInstanceState != null) dismiss();

        // The buttons get null listeners here; their real handlers are installed in the show
        // listener so that a click goes to the presenter and does not go through AlertDialog's
        // automatic dismiss, which keeps the dialog open when validation fails.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(com.draradex.proto.R.string.label_confirm, null)
                .setNegativeButton(com.draradex.proto.R.string.label_cancel, null)
                .create();

        // Asks for the soft keyboard to be visible as soon as the dialog window appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The buttons are fetched inside the show listener because getButton only returns them
        // once the dialog has been created and shown.
        dialog.setOnShowListener(d ->
                {
                    Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    positive.setOnClickListener(v -> presenter.onClickPositiveButton());
                    Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    negative.setOnClickListener(v -> presenter.onClickNegativeButton());
                }
        );

        return dialog;
    }

    /**
     * DialogFragment.dismiss does not trigger onCancel, so the listener is notified exactly once
     * on this path.
     */
    @Override
    public void onFinishFromCancel() {
        listener.onCancelTypeSelect();
        dismiss();
    }

    @Override
    public void onFinishFromSuccess(TaskCreateViewData createViewData) {
        listener.onSuccessTypeSelect(createViewData);
        dismiss();
    }

    /**
     * Each of the four replace methods makes exactly one section visible and hides the other three
     * with GONE, so the hidden sections take no space.
     */
    @Override
    public void replaceAllType() {
        view_typeAll.setVisibility(View.VISIBLE);
        view_typeRange.setVisibility(View.GONE);
        view_typeRepeat.setVisibility(View.GONE);
        view_typeTime.setVisibility(View.GONE);
    }

    @Override
    public void replaceRangeType() {
        view_typeAll.setVisibility(View.GONE);
        view_typeRange.setVisibility(View.VISIBLE);
        view_typeRepeat.setVisibility(View.GONE);
        view_typeTime.setVisibility(View.GONE);
    }

    @Override
    public void replaceRepeatType() {
        view_typeAll.setVisibility(View.GONE);
        view_typeRange.setVisibility(View.GONE);
        view_typeRepeat.setVisibility(View.VISIBLE);
        view_typeTime.setVisibility(View.GONE);
    }

    @Override
    public void replaceTimeType() {
        view_typeAll.setVisibility(View.GONE);
        view_typeRange.setVisibility(View.GONE);
        view_typeRepeat.setVisibility(View.GONE);
        view_typeTime.setVisibility(View.VISIBLE);
    }

    /**
     * A single adapter instance is shared by all three unit fields, so filtering it from one
     * field's text changes the suggestion list in the others too.
     */
    public <T extends ListAdapter & Filterable> void setAdapterUnitViews(T adapter) {
        edittext_unit_typeAll.setAdapter(adapter);
        edittext_unit_typeRange.setAdapter(adapter);
        edittext_unit_typeRepeat.setAdapter(adapter);
    }

    /**
     * Caps the unit drop-down at the dp120 dimension; setHeightToWrapUnitViews undoes this by
     * letting the list size itself to its content.
     */
    @Override
    public void setHeightTo120DpUnitViews() {
        int dp120 = getContext().getResources().getDimensionPixelSize(com.draradex.proto.R.dimen.dp120);
        edittext_unit_typeAll.setDropDownHeight(dp120);
        edittext_unit_typeRange.setDropDownHeight(dp120);
        edittext_unit_typeRepeat.setDropDownHeight(dp120);
    }

    @Override
    public void setHeightToWrapUnitViews() {
        edittext_unit_typeAll.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        edittext_unit_typeRange.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        edittext_unit_typeRepeat.setDropDownHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public TaskCreateDetailSelectTypeDialogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each type label first tells the presenter, then focuses that section's first input so the
     * focus listener can open the keyboard. The presenter is called first so that, if it makes the
     * section visible, the focus request lands on a shown view.
     */
    public void setListenerViews() {
        textView_typeAll.setOnClickListener(view -> {
            presenter.onClickedAllType();
            editText_amount_All.requestFocus();
        });

        textView_typeRange.setOnClickListener(view -> {
            presenter.onClickedRangeType();
            editText_startRange.requestFocus();
        });

        textView_typeRepeat.setOnClickListener(view -> {
            presenter.onClickedRepeatType();
            editText_Amount_typeRepeat.requestFocus();
        });

        // The time type takes no typed input, so no field is focused; the time is chosen by
        // tapping textView_timeContent.
        textView_typeTime.setOnClickListener(view -> presenter.onClickedTimeType());

        // The focus listeners open the drop-down only when focus changes, so these click handlers
        // reopen it when the user taps a unit field that is already focused.
        edittext_unit_typeAll.setOnClickListener(view -> edittext_unit_typeAll.showDropDown());
        edittext_unit_typeRange.setOnClickListener(view -> edittext_unit_typeRange.showDropDown());
        edittext_unit_typeRepeat.setOnClickListener(view -> edittext_unit_typeRepeat.showDropDown());

        textView_timeContent.setOnClickListener(view -> presenter.onClickTimeTextView());

        // Shared by the four numeric fields: the keyboard opens when one of them gains focus and
        // closes when it loses focus.
        View.OnFocusChangeListener onFocusChangeListener = (view, hasFocus) -> {
              if (!hasFocus)  hideKeyboardByView(view);
              else showKeyboardByView(view);
        };

        editText_amount_All.setOnFocusChangeListener(onFocusChangeListener);
        editText_startRange.setOnFocusChangeListener(onFocusChangeListener);
        editText_endRagne.setOnFocusChangeListener(onFocusChangeListener);
        editText_Amount_typeRepeat.setOnFocusChangeListener(onFocusChangeListener);

        // On gaining focus a unit field also opens its suggestion list and shows the unit help
        // toast each time, not only the first time.
        edittext_unit_typeAll.setOnFocusChangeListener((view, b) -> {
            if (b) {
                edittext_unit_typeAll.showDropDown();
                toaster.show(getResources().getString(com.draradex.proto.R.string.message_taskCreate_typeSelectDialog_toast_unitHelp));
                showKeyboardByView(view);
            } else hideKeyboardByView(view);
        });

        edittext_unit_typeRange.setOnFocusChangeListener((view, b) -> {
            if (b) {
                edittext_unit_typeRange.showDropDown();
                toaster.show(getResources().getString(com.draradex.proto.R.string.message_taskCreate_typeSelectDialog_toast_unitHelp));
                showKeyboardByView(view);
            } else hideKeyboardByView(view);
        });

        edittext_unit_typeRepeat.setOnFocusChangeListener((view, b) -> {
            if (b) {
                edittext_unit_typeRepeat.showDropDown();
                toaster.show(getResources().getString(com.draradex.proto.R.string.message_taskCreate_typeSelectDialog_toast_unitHelp));
                showKeyboardByView(view);
            } else hideKeyboardByView(view);
        });

        // One watcher serves all three unit fields. Every change, including text set by the
        // presenter, asks the presenter for a new adapter filtered by the current text and
        // installs it on all three fields.
        TextWatcher unitTypeAllCallback = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                setAdapterUnitViews(presenter.getUnitAdapter(charSequence.toString()));
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };

        edittext_unit_typeAll.addTextChangedListener(unitTypeAllCallback);
        edittext_unit_typeRange.addTextChangedListener(unitTypeAllCallback);
        edittext_unit_typeRepeat.addTextChangedListener(unitTypeAllCallback);

        // On the keyboard's Done action the keyboard and every unit drop-down close. Returning
        // false leaves the default editor-action handling in place.
        TextView.OnEditorActionListener onCallKeyBoardNextListener = (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboardByView(v);
                dismissUnitDropDown();
            }
            return false;
        };

        edittext_unit_typeAll.setOnEditorActionListener(onCallKeyBoardNextListener);
        edittext_unit_typeRange.setOnEditorActionListener(onCallKeyBoardNextListener);
        edittext_unit_typeRepeat.setOnEditorActionListener(onCallKeyBoardNextListener);
    }

    @Override
    public void setTextToAmountAllType(String text) {
        editText_amount_All.setText(text);
    }

    @Override
    public void setTextToAmountRepeatType(String text) {
        editText_Amount_typeRepeat.setText(text);
    }

    @Override
    public void setTextToAmountTimeType(String strAmountTimeType) {
        textView_timeContent.setText(strAmountTimeType);
    }

    @Override
    public void setTextToDescription(String value) {
        textView_description.setText(value);
    }

    @Override
    public void setTextToEndRange(String endRange) {
        editText_endRagne.setText(endRange);
    }

    @Override
    public void setTextToStartRange(String startRange) {
        editText_startRange.setText(startRange);
    }

    @Override
    public void setTextToTitle(String value) {
        textView_title.setText(value);
    }

    @Override
    public void setTextToUnitAllType(String unit) {
        edittext_unit_typeAll.setText(unit);
    }

    @Override
    public void setTextToUnitRangeType(String unit) {
        edittext_unit_typeRange.setText(unit);
    }

    @Override
    public void setTextToUnitRepeatType(String unit) {
        edittext_unit_typeRepeat.setText(unit);
    }

    /**
     * Each of the four style methods highlights one label and resets the other three to the
     * default look.
     */
    @Override
    public void setTypeTextClickedStyleAllType() {
        setClickedStyleTypeText(textView_typeAll);
        setDefaultStyleTypeText(textView_typeRange);
        setDefaultStyleTypeText(textView_typeRepeat);
        setDefaultStyleTypeText(textView_typeTime);
    }

    @Override
    public void setTypeTextClickedStyleRangeType() {
        setClickedStyleTypeText(textView_typeRange);
        setDefaultStyleTypeText(textView_typeAll);
        setDefaultStyleTypeText(textView_typeRepeat);
        setDefaultStyleTypeText(textView_typeTime);
    }

    @Override
    public void setTypeTextClickedStyleRepeatType() {
        setClickedStyleTypeText(textView_typeRepeat);
        setDefaultStyleTypeText(textView_typeRange);
        setDefaultStyleTypeText(textView_typeAll);
        setDefaultStyleTypeText(textView_typeTime);

    }

    @Override
    public void setTypeTextClickedStyleTimeType() {
        setClickedStyleTypeText(textView_typeTime);
        setDefaultStyleTypeText(textView_typeRange);
        setDefaultStyleTypeText(textView_typeRepeat);
        setDefaultStyleTypeText(textView_typeAll);
    }

    /**
     * Maps each validation exception type to a toast. An exception matching none of the branches
     * shows nothing. The presenter's data is read up front but is only used for the unit in the
     * invalid-range message.
     */
    @Override
    public void showErrorMsg(Exception e, TaskType type) {
        TaskCreateViewData createViewData = presenter.getData();
        if (e instanceof NameError.Empty) {
            toaster.show(com.draradex.proto.R.string.message_input_plan_name);
        } else if (e instanceof UnitError.Empty) {
            toaster.show(com.draradex.proto.R.string.message_input_unit);
        } else if (e instanceof AmountError.InvlidRange) {
            // The message template receives the current unit twice, once for the start value and
            // once for the end value.
            toaster.show(
                    String.format(
                            getString(com.draradex.proto.R.string.message_end_bigger_than_start)
                            , createViewData.getUnit(), createViewData.getUnit()));
        } else if (e instanceof AmountError.ZeroRange) {
            toaster.show(getString(com.draradex.proto.R.string.message_input_range_amount));
        } else if (e instanceof AmountError.ZeroTotalAmount
                || e instanceof AmountError.ZeroDailyAmount) {
            toaster.show(getString(com.draradex.proto.R.string.mesaage_input_total_amount));
        } else if (e instanceof DateError.LongPeriod) {
            toaster.show(com.draradex.proto.R.string.message_num_of_day_must_less_than_3500);
        } else if (e instanceof DateError.IllegalEndDate) {
            toaster.show(com.draradex.proto.R.string.message_end_date_must_greater_than_start_date);
        } else if (e instanceof DateError.ShortPeriod) {
            // The three amount-based types (total_by_amount, range_by_amount, daily) get the
            // amount-is-zero message; every other type gets the time-is-zero message.
            if (type == TaskType.total_by_amount
                    || type == TaskType.range_by_amount
                    || type == TaskType.daily) {
                toaster.show(com.draradex.proto.R.string.message_expect_amount_is_zero);
            } else {
                toaster.show(com.draradex.proto.R.string.message_expect_time_is_zero);
            }
        } else if (e instanceof TimeError.ZeroTime) {
            toaster.show(com.draradex.proto.R.string.message_input_time_second);
        }
    }

    /**
     * The picker is shown on the child fragment manager so it belongs to this dialog. The chosen
     * hour and minute go back to the presenter, which can then update textView_timeContent through
     * setTextToAmountTimeType.
     */
    @Override
    public void showTimeSelectDialog(int hour, int minute) {
        TimeSelectDialog
                .builder()
                .hour(hour)
                .minute(minute)
                .build()
                .setListener((theHour, minute1) -> presenter.onTimePicked(theHour, minute1))
                .show(getChildFragmentManager());
    }

    /**
     * Opens the drop-down on all three unit fields, mirroring dismissUnitDropDown.
     */
    @Override
    public void showUnitDropDown() {
        edittext_unit_typeRepeat.showDropDown();
        edittext_unit_typeRange.showDropDown();
        edittext_unit_typeAll.showDropDown();
    }
}
