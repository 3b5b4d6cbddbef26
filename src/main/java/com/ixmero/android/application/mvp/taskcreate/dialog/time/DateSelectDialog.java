/*
 * Asks the user for a date in an AlertDialog built around a DateAndTimeView, starting from the int
 * date field. When confirm is pressed, it reports the chosen Date to a Listener. bindView inflates
 * the layout and sets up the view, and onCreateDialog attaches the button handlers once the dialog
 * is shown.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.time;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

import java.util.Date;

public class DateSelectDialog extends BaseDialogFragment {

    int date;

    String title;

    private Listener listener;
    private View bindView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_date_select, null);


        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);

        // The picker starts from the date field, which stays 0 when nothing assigned it.
        dateAndTimeView.setLayoutToDate(date);

        return view;
    }

    public static DateSelectDialog_.FragmentBuilder_ builder() {
        return DateSelectDialog_.builder();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment is recreated from saved state, the dialog dismisses itself instead of
        // restoring the earlier selection.
        if (savedInstanceState != null)
            dismiss();

        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Overriding the button listeners here stops AlertDialog from closing the dialog
                // on its own. Confirm passes the view's current Date to the listener, which must
                // already be set, and then dismisses the fragment. Cancel only closes the dialog,
                // with no callback.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onResult(dateAndTimeView.getDate());
                        dismiss();
                    }
                });

                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }


        });
        return dialog;
    }


    DateAndTimeView dateAndTimeView;

    public DateSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public static interface Listener {
        public void onResult(Date date);
    }
}
