/*
 * Shows a dialog for picking a repeat day, seeded from the repeatDay argument, and passes the
 * chosen value to a Listener before closing. AndroidAnnotations injects the beans, initAfterInject
 * makes this fragment the view's listener, and the view supplies the Dialog and reports the
 * selection back through onComplete.
 */
package com.ixmero.android.application.mvc.controller.create.todo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.dataservice.create.todo.RepeatDayDialogDataService;
import com.ixmero.android.application.mvc.view.create.todo.RepeatDayDialogView;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class RepeatDayDialog extends BaseDialogFragment implements RepeatDayDialogView.Listener {
    @FragmentArg int repeatDay;

    @Bean RepeatDayDialogDataService dataService;
    @Bean Toaster toaster;
    @Bean RepeatDayDialogView view;

    Listener listener;

    @AfterInject
    void initAfterInject() {
        view.setListener(this);
    }

    /**
     * Stores the choice in the field, notifies the listener if one is set, then dismisses; with no
     * listener the value is kept but no one is told.
     */
    @Override
    public void onComplete(int repeatDay) {
        try {
            this.repeatDay = repeatDay;

            if(listener != null) {
                listener.onComplete(repeatDay);
            }

            dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return view.getDialog();
    }

    /**
     * Only seeds the view with repeatDay, which stays 0 when no argument was given; the Dialog
     * itself comes from onCreateDialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view.setRepeatDay(repeatDay);
        return null;
    }

    public RepeatDayDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Generated builder; for example builder().repeatDay(3).build().setListener(l) gives a dialog
     * that opens on day 3.
     */
    public static RepeatDayDialog_.FragmentBuilder_ builder() {
        return RepeatDayDialog_.builder();
    }

    public interface Listener {
        void onComplete(int repeatDay);
    }
}
