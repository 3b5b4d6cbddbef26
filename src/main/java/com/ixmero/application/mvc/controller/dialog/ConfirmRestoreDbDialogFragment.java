/*
 * Asks the user to confirm restoring the database, showing a message text above cancel and OK
 * buttons from a custom layout. The listener passed to showDialog learns which button was tapped,
 * and the dialog then dismisses itself. With no listener, a tap just closes it.
 */
package com.ixmero.application.mvc.controller.dialog;

import com.draradex.proto.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class ConfirmRestoreDbDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private TextView textView_message;
    private Button button_cancel, button_ok;
    private OnConfirmRestoreDbListener onConfirmRestoreListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        View dialogRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_restore_db, null);

        textView_message = (TextView) dialogRoot.findViewById(R.id.textView_message);
        // Formatting with no arguments still processes escapes, so a literal percent sign in the
        // message string must be written as "%%" or formatting throws.
        textView_message.setText(String.format(getString(R.string.message_confirm_restore_db)));

        button_cancel = (Button) dialogRoot.findViewById(R.id.button_cancel);
        button_cancel.setOnClickListener(this);

        button_ok = (Button) dialogRoot.findViewById(R.id.button_ok);
        button_ok.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogRoot);

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onClick(View view) {
        // Both buttons share this handler. The view id decides whether onCancel or onRestore runs,
        // and either way the dialog is dismissed after the callback.
        switch (view.getId()) {
            case R.id.button_cancel:
                if (onConfirmRestoreListener != null)
                    onConfirmRestoreListener.onCancel();
                this.dismiss();
                break;

            case R.id.button_ok:
                if (onConfirmRestoreListener != null)
                    onConfirmRestoreListener.onRestore();
                this.dismiss();
                break;
        }
    }

    /**
     * Sets the listener before showing, so it is ready for the first tap.
     */
    public void showDialog(FragmentManager fragmentManager, OnConfirmRestoreDbListener onConfirmRestoreDbListener) {
        this.onConfirmRestoreListener = onConfirmRestoreDbListener;
        show(fragmentManager, "CheckBackUpExistDataDialogFragment");
    }

    public static ConfirmRestoreDbDialogFragment newInstance() {
        ConfirmRestoreDbDialogFragment fragment = new ConfirmRestoreDbDialogFragment();
        return fragment;
    }

    /**
     * Receives the user's choice: onRestore means OK was tapped, and onCancel means cancel was
     * tapped.
     */
    public interface OnConfirmRestoreDbListener {

        void onCancel();

        void onRestore();
    }
}
