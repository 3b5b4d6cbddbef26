/*
 * Asks the user to confirm a database backup, using a dialog built from a custom layout with
 * cancel and OK buttons. The caller supplies a listener through showDialog. A tap on either button
 * calls the matching listener method, if one is set, and then dismisses the dialog.
 */
package com.ixmero.application.mvc.controller.dialog;

import com.draradex.proto.R;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class ConfirmBackupDbDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private Button button_cancel, button_ok;
    private ConfirmBackupDbDialogFragment.OnConfirmBackUpDbListener onConfirmBackUpDbListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction

        View dialogRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_confirm_backup_db, null);

        // Both buttons are wired to this fragment itself, so onClick tells them apart by view id.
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
        switch (view.getId()) {
            case R.id.button_cancel:
                // Without a listener, a tap only closes the dialog.
                if (onConfirmBackUpDbListener != null)
                    onConfirmBackUpDbListener.onCancel();
                this.dismiss();
                break;

            case R.id.button_ok:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (onConfirmBackUpDbListener != null)
                    onConfirmBackUpDbListener.onBackup();
                this.dismiss();
                break;
        }
    }

    /**
     * The listener is stored in a field and show is called right after, so it is in place before
     * any button can be tapped.
     */
    public void showDialog(FragmentManager fragmentManager, ConfirmBackupDbDialogFragment.OnConfirmBackUpDbListener onConfirmRestoreDbListener) {
        this.onConfirmBackUpDbListener = onConfirmRestoreDbListener;
        show(fragmentManager, "CheckBackUpExistDataDialogFragment");
    }

    public static ConfirmBackupDbDialogFragment newInstance() {
        ConfirmBackupDbDialogFragment fragment = new ConfirmBackupDbDialogFragment();
        return fragment;
    }

    /**
     * Callbacks for the two buttons; exactly one of them is called per tap.
     */
    public interface OnConfirmBackUpDbListener {

        void onCancel();

        void onBackup();
    }
}
