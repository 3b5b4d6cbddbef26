/*
 * Dialog fragment that lets the user change the end point of an amount range. It shows a
 * DateAndTimeView set up from the start point, end point, total end point and unit. Confirm
 * reports the widget's end point with isAuto false and closes; the neutral button reports the
 * preset autoEndPoint with isAuto true; cancel just closes. A listener must be set, or any
 * reporting button throws.
 */
package com.ixmero.android.application.mvp.brief.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView;

public class AmountRangeSelectDialog extends BaseDialogFragment {
    DateAndTimeView dateAndTimeView;

    boolean isAuto = false;

    int startPoint;
    int endPoint;
    int autoEndPoint;
    int totalEndPoint;
    String unit;

    private Listener listener;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams") @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A restored instance is dismissed at once. The listener lives only in a field set by code
        // and is not part of saved state, so a recreated fragment would have none.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Positive and negative get null listeners here and are rewired in onShow, because
        // getButton returns a button only after the dialog is shown. Replacing a button's click
        // listener also bypasses AlertDialog's automatic dismiss, which is why the confirm handler
        // calls dismiss itself. The neutral button keeps its builder listener and is dismissed
        // automatically.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .setNeutralButton(R.string.label_auto_distribution, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        listener.onResult(autoEndPoint, true);
                    }
                }).create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onResult(dateAndTimeView.getEndPoint(), false);
                        dismiss();
                    }
                });
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    private View bindView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_time_brief, null);
        dateAndTimeView = (DateAndTimeView) view.findViewById(R.id.dateAndTimeView);
        ((TextView) view.findViewById(R.id.text_title)).setText(R.string.label_range_change);
        dateAndTimeView.setLayoutToAmountRange(startPoint, endPoint, totalEndPoint, unit);
        return view;
    }

    public static AmountRangeSelectDialog_.FragmentBuilder_ builder() {
        return AmountRangeSelectDialog_.builder();
    }

    public AmountRangeSelectDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public interface Listener {
        void onResult(int amount, boolean isAuto);
    }
}
