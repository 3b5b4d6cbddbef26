/*
 * Drives the dialog in which a user picks how a task is measured and enters its amount, range,
 * unit or time. onCreate parses the incoming JSON into a TaskCreateViewData, remembers its
 * original type index and draws the matching panel. Type clicks switch the panel and the index,
 * and time picks write seconds straight into data. The positive button copies the typed text into
 * data, asks the interactor to validate it and hands the result to the view. The type index held
 * in data is the shared state that decides which panel is shown and which finish path runs.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.content.Context;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.google.gson.Gson;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.create.UnitItemAdapter;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.application.util.IxmeroPreference;

import java.util.List;

public class TaskCreateDetailSelectTypeDialogPresenterImpl implements TaskCreateDetailSelectTypeDialogPresenter {

    TaskCreateDetailSelectTypeDialogInteractor interactor;

    EventTracker eventTracker;

    Context context;

    /**
     * Created in onCreate and read by every other method, so none of them may run before onCreate.
     */
    TaskCreateViewData data;
    View view;
    /**
     * Holds the type index as received in onCreate, before 4 is remapped to 5. It is passed to
     * setDefaultData when a non-editable task is finished.
     */
    int originalTypeIndex;

    /**
     * Loads the saved units for origin and sizes the unit views first: 3 or more units get the
     * fixed-height setting, while 0 to 2 units wrap. The cast to T is unchecked, so a caller whose
     * T is not satisfied by UnitItemAdapter fails with ClassCastException at its own call site.
     */
    @Override
    public <T extends ListAdapter & Filterable> T getUnitAdapter(final String origin) {
        List<String> originlUnits = IxmeroPreference.getInstance().getUnits(context, origin);
        if (2 < originlUnits.size()) {
            view.setHeightTo120DpUnitViews();
        } else {
            view.setHeightToWrapUnitViews();
        }
        UnitItemAdapter adapter = new UnitItemAdapter(context, originlUnits);
        adapter.setOnDeleteUnitListener(new UnitItemAdapter.OnDeleteUnitListener() {
            @Override
            public void onDeleteUnit(String item) {
                // Deleting a unit removes it from preferences and then closes and reopens the
                // drop-down through refreshUnit.
                IxmeroPreference.getInstance().removeUnit(context, item);
                refreshUnit();
            }
        });
        return (T) adapter;
    }

    @Override
    public TaskCreateViewData getData() {
        return data;
    }

    @Override
    public void onClickNegativeButton() {
        view.onFinishFromCancel();
    }


    /**
     * Dispatches on the current type index: 5 or 0 finish as the all type, 6 or 1 as range, 2 as
     * repeat and 3 as time, and any other index does nothing. Every exception thrown on the way,
     * checked validation errors and runtime ones alike, is caught and passed to showErrorMsg, so a
     * failed check leaves the dialog open.
     */
    @Override
    public void onClickPositiveButton() {
        try {
            if (5 == data.getTypeIndex() || 0 == data.getTypeIndex()) {
                onFinishLogicFromAllType();
            } else if (6 == data.getTypeIndex() || 1 == data.getTypeIndex()) {
                onFinishLogicFromRangeType();
            } else if (2 == data.getTypeIndex()) {
                onFinishLogicFromRepeatType();
            } else if (3 == data.getTypeIndex()) {
                onFinishLogicFromTimeType();
            }
        } catch (Exception e) {
            view.showErrorMsg(e, data.getTaskType());
        }
    }

    @Override
    public void onClickTimeTextView() {
        // Presets the picker from the stored seconds. This path passes 0 to the hour and minute
        // getters, while onClickedTimeType passes 3600.
        int inputHour = data.getHourFromTimeSecond(0);
        int inputMinute = data.getMinuteFromTimeSecond(0);
        view.showTimeSelectDialog(inputHour, inputMinute);
    }

    /**
     * A type click always selects index 5, 6, 2 or 3. A task loaded with index 0 or 1 therefore
     * moves to 5 or 6 once its type is clicked.
     */
    @Override
    public void onClickedAllType() {
        data.setTypeIndex(5);
        view.setTypeTextClickedStyleAllType();
        view.replaceAllType();
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_all));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_all));
        eventTracker.event(R.string.event_task_create_type_dialog_total);
    }

    @Override
    public void onClickedRangeType() {
        data.setTypeIndex(6);
        view.setTypeTextClickedStyleRangeType();
        view.replaceRangeType();
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_range));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_range));
        eventTracker.event(R.string.event_task_create_type_dialog_range);
    }

    @Override
    public void onClickedRepeatType() {
        data.setTypeIndex(2);
        view.setTypeTextClickedStyleRepeatType();
        view.replaceRepeatType();
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_repeat));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_repeat));
        eventTracker.event(R.string.event_task_create_type_dialog_daily);
    }

    @Override
    public void onClickedTimeType() {
        data.setTypeIndex(3);
        view.setTypeTextClickedStyleTimeType();
        view.replaceTimeType();
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_time));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_time));
        // Unlike the other type clicks, this one also opens the time picker right away.
        view.showTimeSelectDialog(data.getHourFromTimeSecond(3600), data.getMinuteFromTimeSecond(3600));
        eventTracker.event(R.string.event_task_create_type_dialog_time);
    }

    @Override
    public void onCreate(final View view, String taskString) {
        this.view = view;
        data = new Gson().fromJson(taskString, TaskCreateViewData.class);
        originalTypeIndex = data.getTypeIndex();
        // Index 4 has no panel or finish path of its own, so it is shown and finished as 5, while
        // originalTypeIndex still keeps 4.
        if (4 == data.getTypeIndex()) {
            data.setTypeIndex(5);
        }

        refreshView();
    }

    @Override
    public void onTimePicked(int inputHour, int inputMinute) {
        // Converts the pick to seconds; for example, 1 hour 30 minutes gives 3600 + 1800 = 5400. A
        // pick of 0:00 stores 0, which the time validation rejects, and shows a separate message
        // instead of the formatted time.
        int totalSecond = (inputHour * 3600) + (inputMinute * 60);
        data.setTimeSecond(totalSecond);
        String timeString;
        if (inputHour == 0 && inputMinute == 0) {
            timeString = context.getResources().getString(R.string.message_input_time_second);
        } else {
            timeString = context.getResources().getString(R.string.format_hour_minute_text_2, inputHour, inputMinute);
        }
        view.setTextToAmountTimeType(timeString);
    }

    /**
     * Hides the type list for editable tasks, then draws the panel for the current index. Indices
     * 0 and 1 have their own methods but reuse the all and range panels.
     */
    private void refreshView() {
        if (data.isEditable()) {
            view.hideTypeList();
        }
        if (5 == data.getTypeIndex()) {
            refreshViewToTotalByAmountType();
        } else if (6 == data.getTypeIndex()) {
            refreshViewToRangeByAmountType();
        } else if (2 == data.getTypeIndex()) {
            refreshViewToRepeatType();
        } else if (3 == data.getTypeIndex()) {
            refreshViewToTimeType();
        } else if (0 == data.getTypeIndex()) {
            refreshViewToTotalByTimeType();
        } else if (1 == data.getTypeIndex()) {
            refreshViewToRangeByTimeType();
        }

    }

    private void refreshViewToRangeByAmountType() {
        data.setTypeIndex(6);
        view.setTypeTextClickedStyleRangeType();
        view.replaceRangeType();
        view.setTextToStartRange(String.valueOf(data.getStartPoint()));
        view.setTextToEndRange(String.valueOf(data.getEndPoint()));
        // A missing unit is shown as an empty field.
        view.setTextToUnitRangeType(data.getUnit() == null ? "" : data.getUnit());
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_range));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_range));
    }

    /**
     * Same as refreshViewToRangeByAmountType, except that it keeps index 1 instead of 6.
     */
    private void refreshViewToRangeByTimeType() {
        data.setTypeIndex(1);
        view.setTypeTextClickedStyleRangeType();
        view.replaceRangeType();
        view.setTextToStartRange(String.valueOf(data.getStartPoint()));
        view.setTextToEndRange(String.valueOf(data.getEndPoint()));
        view.setTextToUnitRangeType(data.getUnit() == null ? "" : data.getUnit());
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_range));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_range));
    }

    private void refreshViewToRepeatType() {
        data.setTypeIndex(2);
        view.setTypeTextClickedStyleRepeatType();
        view.replaceRepeatType();
        // An amount of 0 leaves the field untouched rather than showing 0. The daily amount is
        // read through getAmountFromTypeAll, the same getter the all panel uses.
        if (0 != data.getAmountFromTypeAll()) {
            view.setTextToAmountRepeatType(String.valueOf(data.getAmountFromTypeAll()));
        }
        // Unlike the range panels, the unit is passed as it is, without replacing null by an empty
        // string.
        view.setTextToUnitRepeatType(data.getUnit());
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_repeat));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_repeat));
    }

    private void refreshViewToTimeType() {
        data.setTypeIndex(3);
        view.setTypeTextClickedStyleTimeType();
        view.replaceTimeType();
        // With stored seconds of, for example, 5430, hour is 5430 / 3600 = 1 and minute is (5430 -
        // 3600) / 60 = 30, so leftover seconds are dropped. The picker then opens preset to that
        // time. With 0 seconds the text is left unchanged and no picker opens.
        if (0 != data.getTimeSecond()) {
            int timeSecond = data.getTimeSecond();
            int hour = timeSecond / 3600;
            int minute = (timeSecond - hour * 3600) / 60;
            view.setTextToAmountTimeType(context.getResources().getString(R.string.format_hour_minute_text_2, hour, minute));
            view.showTimeSelectDialog(hour, minute);
        }
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_time));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_time));
    }

    private void refreshViewToTotalByAmountType() {
        data.setTypeIndex(5);
        view.setTypeTextClickedStyleAllType();
        view.replaceAllType();
        if (0 != data.getAmountFromTypeAll()) {
            view.setTextToAmountAllType(String.valueOf(data.getAmountFromTypeAll()));
        }
        view.setTextToUnitAllType(data.getUnit());
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_all));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_all));
    }

    /**
     * Differs from refreshViewToTotalByAmountType only in keeping index 0.
     */
    private void refreshViewToTotalByTimeType() {
        data.setTypeIndex(0);
        view.setTypeTextClickedStyleAllType();
        view.replaceAllType();
        if (0 != data.getAmountFromTypeAll()) {
            view.setTextToAmountAllType(String.valueOf(data.getAmountFromTypeAll()));
        }
        view.setTextToUnitAllType(data.getUnit());
        view.setTextToTitle(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_title_all));
        view.setTextToDescription(context.getResources().getString(R.string.message_taskCreate_typeSelectDialog_description_all));
    }

    /**
     * All four finish paths follow the same order. First they copy the view text into data and
     * validate it. Then they update the default week for an editable task, or apply defaults from
     * originalTypeIndex otherwise, and only then pass data to the view. A validation error escapes
     * before that step, but the copied values stay in data.
     */
    private void onFinishLogicFromTimeType() throws TimeError.ZeroTime {
        setTimeTypeDataFRomViews();
        if (interactor.checkValidationFromTimeType(data)) {
            if (data.isEditable()) {
                data.updateDefaultWeek();
            } else {
                data.setDefaultData(originalTypeIndex);
            }
            view.onFinishFromSuccess(data);
        }
    }

    private void onFinishLogicFromRepeatType() throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        setRepeatTypeDataFromViews();
        if (interactor.checkValidationFromRepeatType(data)) {
            if (data.isEditable()) {
                data.updateDefaultWeek();
            } else {
                data.setDefaultData(originalTypeIndex);
            }
            view.onFinishFromSuccess(data);
        }
    }


    private void onFinishLogicFromRangeType() throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        setRangeTypeDataFromViews();
        if (interactor.checkValidationFromRangeType(data)) {
            if (data.isEditable()) {
                data.updateDefaultWeek();
            } else {
                data.setDefaultData(originalTypeIndex);
            }
            view.onFinishFromSuccess(data);
        }
    }

    private void onFinishLogicFromAllType() throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        setAllTypeDataFromViews();
        if (interactor.checkValidationFromAllType(data)) {
            if (data.isEditable()) {
                data.updateDefaultWeek();
            } else {
                data.setDefaultData(originalTypeIndex);
            }
            view.onFinishFromSuccess(data);
        }
    }


    private void setTimeTypeDataFRomViews() { // 시간은 onTimePicked 에서 이미 저장됨
    }

    private void setRepeatTypeDataFromViews() {
        // UI 로부터 가져오기
        try {
            // Any parse failure, such as empty text or letters, stores 0, so the interactor
            // reports the zero-amount error instead of a format error.
            data.setAmount(Integer.valueOf(view.getTextFromAmountRepeatType()));
        } catch (Exception e) {
            data.setAmount(0);
        }
        data.setUnit(view.getTextFromUnitRepeatType());
    }

    private void setRangeTypeDataFromViews() {
        // UI 로부터 가져오기
        try {
            // If the start parses but the end does not, the catch resets both to 0, so the range
            // check then throws ZeroRange.
            data.setStartPoint(Integer.valueOf(view.getTextFromStartRange()));
            data.setEndpoint(Integer.valueOf(view.getTextFromEndRange()));
        } catch (Exception e) {
            data.setStartPoint(0);
            data.setEndpoint(0);
        }
        data.setUnit(view.getTextFromUnitRangeType());
    }

    private void setAllTypeDataFromViews() {
        // UI 로부터 가져오기
        try {
            data.setAmount(Integer.valueOf(view.getTextFromAmountAllType()));
        } catch (Exception e) {
            data.setAmount(0);
        }
        data.setUnit(view.getTextFromUnitAllType());
    }


    /**
     * Called after a unit is deleted from the adapter, so the drop-down is closed and shown again.
     */
    public void refreshUnit() {
        view.dismissUnitDropDown();
        view.showUnitDropDown();
    }
}
