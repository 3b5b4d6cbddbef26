/*
 * Lets the user choose how a task repeats: not at all, on selected weekdays, or every given number
 * of days. The three fields hold the current choice and are seeded from fragment arguments. Each
 * selection callback from the view sets repeatType, updates the view, and reports all three values
 * together to the Listener. Picking none reports at once. Week and day open a nested
 * WeekSelectDialog or RepeatDayDialog seeded with the current values, and report and close this
 * dialog only when that nested dialog completes.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.dataservice.create.todo.RepeatSettingDialogDataService;
import com.ixmero.android.application.mvc.view.create.todo.RepeatSettingDialogView;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class RepeatSettingDialog extends BaseDialogFragment implements RepeatSettingDialogView.Listener {

    /**
     * Always reported as one set, so a choice of NONE still carries the last repeatDay and week.
     */
    @FragmentArg Task.RepeatType repeatType;
    @FragmentArg int repeatDay;
    @FragmentArg int[] week;

    @Bean RepeatSettingDialogDataService dataService;
    @Bean Toaster toaster;
    @Bean RepeatSettingDialogView view;

    Listener listener;

    @AfterInject
    void initAfterInject() {
        view.setListener(this);
    }

    @Override
    public void onSelectNone() {
        repeatType = Task.RepeatType.NONE;
        view.setRepeatType(repeatType);

        if(listener != null) {
            listener.onComplete(repeatType, repeatDay, week);
        }

        dismiss();
    }

    /**
     * This dialog stays open under the nested one; its callback stores the new week before
     * reporting it.
     */
    @Override
    public void onSelectWeek() {
        repeatType = Task.RepeatType.WEEK;
        view.setRepeatType(repeatType);

        WeekSelectDialog.builder().build().setWeek(week).setListener(new WeekSelectDialog.Listener() {
            @Override
            public void onComplete(int[] week) {
                RepeatSettingDialog.this.week = week;

                if(listener != null) {
                    listener.onComplete(repeatType, repeatDay, week);
                }

                dismiss();
            }
        }).show(getFragmentManager());
    }

    @Override
    public void onSelectDay() {
        repeatType = Task.RepeatType.DAY;
        view.setRepeatType(repeatType);

        // The callback parameter shadows the field, hence the qualified assignment. dismiss()
        // there closes this dialog, since RepeatDayDialog.Listener declares no such method.
        RepeatDayDialog.builder().repeatDay(repeatDay).build().setListener(new RepeatDayDialog.Listener() {
            @Override
            public void onComplete(int repeatDay) {
                RepeatSettingDialog.this.repeatDay = repeatDay;

                if(listener != null) {
                    listener.onComplete(repeatType, repeatDay, week);
                }

                dismiss();
            }
        }).show(getFragmentManager());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return view.getDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view.setRepeatType(repeatType);

        return null;
    }

    public RepeatSettingDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static RepeatSettingDialog_.FragmentBuilder_ builder() {
        return RepeatSettingDialog_.builder();
    }

    public interface Listener {
        void onComplete(Task.RepeatType repeatType, int repeatDay, int[] week);
    }
}
