/*
 * Holds the dialog's working state in a ViewModel and turns each user action into view updates.
 * onAfterInject copies the starting values, and onAfterView draws the day or week layout. Later
 * taps and edits change the model and redraw the affected part. On confirm the count is raised to
 * at least 1, a week selection is checked by dataService, and the result goes to view.onFinish.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.repeat;

import android.text.TextUtils;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.mvc.helper.create.WeekSelectDialogUtil;

public class TaskRepeatDialogPresenterImpl implements TaskRepeatDialogPresenter {
    TaskRepeatDialogPresenter.view view;
    /**
     * Assigned by the subclass's initialisation; here it is used only to check a week selection on
     * confirm.
     */
    WeekSelectDialogUtil dataService;
    ViewModel viewModel;

    /**
     * Both layout methods end by setting the help title and text from the model, so repeatType
     * must be set before either is called.
     */
    private void setLayoutByDay() {
        view.showRepeatLayout();
        view.setClickedLayoutIntoDayTab();
        view.hideWeekLayout();
        view.setRepeatDay(viewModel.repeatDay + "");

        view.setHelpTitle(viewModel.getHelpTitle());
        view.setHelpDescription(viewModel.getHelpDescription());
    }

    private void setLayoutByWeek() {
        view.hideRepeatLayout();
        view.setClickedLayoutIntoWeekTab();
        view.showWeekLayout();
        view.setWeekView(viewModel.week, viewModel.supplementDayOfWeekIndex);

        view.setHelpTitle(viewModel.getHelpTitle());
        view.setHelpDescription(viewModel.getHelpDescription());
    }

    @Override
    public void onChangeRepeatDay(String repeatDay) {
        if (!TextUtils.isEmpty(repeatDay)) {
            // Non-empty text is parsed as it stands, so "0" stores 0 here; onClickConfirm later
            // replaces it with 1.
            viewModel.repeatDay = Integer.parseInt(repeatDay);
        }
    }

    @Override
    public void onClickCancel() {
        view.onCancel();
    }

    @Override
    public void onClickConfirm(String repeatDay) {
        // Example: text "0" or "" sets repeatDay to 1, while "7" keeps the 7 already stored by
        // onChangeRepeatDay.
        if (repeatDay.length() == 0 ||
                Integer.parseInt(repeatDay) == 0) {
            viewModel.repeatDay = 1;
        }
        if (viewModel.repeatType == TaskRepeatType.week) {
            // Any exception from checkValidation keeps the dialog open and shows the select-a-day
            // message instead of finishing.
            try {
                dataService.checkValidation(viewModel.week);
                view.onFinish(viewModel.repeatType, viewModel.repeatDay, viewModel.week, viewModel.supplementDayOfWeekIndex);
            } catch (Exception e) {
                view.showToast(R.string.message_select_day_of_week);
            }
        } else {
            // Day mode finishes without checking week, and the week array is still passed along.
            view.onFinish(viewModel.repeatType, viewModel.repeatDay, viewModel.week, viewModel.supplementDayOfWeekIndex);
        }
    }

    @Override
    public void onClickRepeatTab() {
        viewModel.repeatType = TaskRepeatType.day;
        setLayoutByDay();
    }

    @Override
    public void onClickWeekItem(int index) {
        viewModel.toggleWeek(index);
        view.setWeekView(viewModel.week, viewModel.supplementDayOfWeekIndex);
    }

    @Override
    public void onClickWeekTab() {
        viewModel.repeatType = TaskRepeatType.week;
        setLayoutByWeek();
    }

    @Override
    public void onAfterInject(TaskRepeatDialogPresenter.view view, TaskRepeatType repeatType, int repeatDay, int[] week, int supplementDayOfWeekIndex, boolean supportsSupplementDay) {
        this.view = view;

        viewModel = new ViewModel();
        viewModel.repeatType = repeatType;
        viewModel.repeatDay = repeatDay;
        // Cloned so that taps change only this copy; the caller sees the edits only through the
        // array passed to onFinish. week must not be null.
        viewModel.week = week.clone();
        viewModel.supplementDayOfWeekIndex = supplementDayOfWeekIndex;
        viewModel.supportsSupplementDay = supportsSupplementDay;
    }

    @Override
    public void onAfterView() {
        if (viewModel.repeatType == TaskRepeatType.week) {
            setLayoutByWeek();
        } else {
            setLayoutByDay();
        }
    }

    public class ViewModel {
        TaskRepeatType repeatType;
        int repeatDay;
        int[] week;
        boolean supportsSupplementDay;
        int supplementDayOfWeekIndex;

        /**
         * With supplement support, each tap cycles a day from off to selected to supplement and
         * back to off. Example: with week[4] = 1 and supplement 2, tapping 4 sets week[2] = 1,
         * supplement = 4 and week[4] = 0. Tapping 4 again sets supplement to -1 and leaves week[4]
         * = 0. There is only one supplement day at a time.
         */
        void toggleWeek(int index) {
            if (supportsSupplementDay) {
                if (index == supplementDayOfWeekIndex) {
                    supplementDayOfWeekIndex = -1;
                    week[index] = 0;
                } else {
                    if (week[index] == 0) {
                        week[index] = 1;
                    } else {
                        if (supplementDayOfWeekIndex != -1) {
                            week[supplementDayOfWeekIndex] = 1;
                        }
                        supplementDayOfWeekIndex = index;
                        week[index] = 0;
                    }
                }
            } else {
                // Without support, a tap just flips the day between 0 and 1 and clears any
                // supplement index.
                supplementDayOfWeekIndex = -1;
                week[index] = week[index] > 0 ? 0 : 1;
            }
        }

        /**
         * Any type other than week, including null, picks the N-day strings.
         */
        int getHelpTitle() {
            return repeatType == TaskRepeatType.week ? R.string.label_dialog_repeat_week_title : R.string.label_dialog_repeat_nday_title;
        }

        int getHelpDescription() {
            return repeatType == TaskRepeatType.week ? R.string.label_dialog_repeat_week_description : R.string.label_dialog_repeat_nday_description;
        }
    }
}
