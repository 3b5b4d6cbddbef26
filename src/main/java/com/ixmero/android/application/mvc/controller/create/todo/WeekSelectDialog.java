/*
 * Shows a seven-day picker as a dialog fragment and reports the chosen days through its own
 * Listener. The selection lives in weekRowItemData as one boolean per day. setWeek may seed it
 * before the dialog is shown; otherwise it defaults to all seven days marked. onCreateView pushes
 * those marks into the injected view. When the view reports completion with an int array, the data
 * service validates it, the listener receives the same array and the dialog closes.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.dataservice.create.todo.WeekSelectDialogDataService;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvc.helper.global.exception.WeekError;
import com.ixmero.android.application.mvc.view.create.todo.WeekSelectDialogView;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

@EFragment
public class WeekSelectDialog extends BaseDialogFragment implements WeekSelectDialogView.Listener {

    @Bean WeekSelectDialogView view;
    @Bean WeekSelectDialogDataService dataService;
    @Bean Toaster toaster;

    /**
     * Created lazily by either setWeek or getWeekRowItemData, so it is non-null after the first
     * call to either.
     */
    WeekRowItemData weekRowItemData;

    Listener listener;

    @AfterInject
    void initAfterInject(){
        view.setListener(this);
    }

    @Override
    public WeekRowItemData getWeekRowItemData() {
        // If setWeek was not called before the view asks for data, every day starts selected.
        if(weekRowItemData != null){
            return weekRowItemData;
        }else{
            weekRowItemData = new WeekRowItemData();
            weekRowItemData.setMark(new boolean[]{true, true, true, true, true, true, true});
            return weekRowItemData;
        }
    }

    @Override
    public void onComplete(int[] week) {
        try {
            // A WeekError.NoSelected thrown here skips both the listener and dismiss, so the
            // dialog stays open and only a toast is shown.
            dataService.checkValidation(week);
            if (listener != null) {
                listener.onComplete(week);
            }
            dismiss();
        } catch (WeekError.NoSelected e) {
            toaster.show(R.string.message_select_day_of_week);
        }
    }

	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return view.getDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only syncs the marks into the view; returning null leaves the Dialog from onCreateDialog
        // showing its own content.
        view.refreshDayOfWeek(getWeekRowItemData().getMark());
        return null;
    }

    public WeekSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reads the first seven entries, so the array needs at least that many, and any positive value
     * marks the day. For example, {1,0,0,2,0,0,0} marks the first and fourth days. Returns this so
     * it chains with setListener and the builder.
     */
    public WeekSelectDialog setWeek(int[] week){
        if(weekRowItemData == null){
            weekRowItemData = new WeekRowItemData();
        }
        boolean[] mark = new boolean[7];
        for (int i = 0; i < 7; i++) {
            mark[i] = week[i] > 0;
        }
        weekRowItemData.setMark(mark);
        return this;
    }

    public static WeekSelectDialog_.FragmentBuilder_ builder(){
        return WeekSelectDialog_.builder();
    }

	public interface Listener {
		void onComplete(int[] weekDays);
	}
}
