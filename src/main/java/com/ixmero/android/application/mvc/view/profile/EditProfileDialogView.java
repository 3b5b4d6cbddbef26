/*
 * Builds the name dialog and keeps its text field. getDialog makes a fresh EditText each time, and
 * setName, getName and setNameError work on the latest one, so they must follow getDialog. onStart
 * then takes over the positive button once the dialog is shown. After that, a tap only reports
 * onSave, and the dialog stays open until the listener dismisses it, for instance after a
 * setNameError.
 */
package com.ixmero.android.application.mvc.view.profile;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draradex.proto.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The name-editing dialog: one text field and a save button that leaves closing to the listener.
 */
@EBean
public class EditProfileDialogView {

    @RootContext
    Context context;

    Listener listener;

    private EditText editText_name;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public Dialog getDialog() {
        // A new field per dialog, so the accessors below always work on the latest dialog's field.
        editText_name = new EditText(context);
        editText_name.setSingleLine();
        FrameLayout frameLayout = new FrameLayout(context);
        // 16 dp in pixels for the sides and top, truncated: density 2.0 gives 32, density 3.0
        // gives 48.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        frameLayout.setPadding(padding, padding, padding, 0);
        frameLayout.addView(editText_name);
        return new AlertDialog.Builder(context)
                .setView(frameLayout)
                .setPositiveButton(R.string.label_ok, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create();
    }

    /**
     * Call after the dialog is shown, when its buttons exist: saving goes to the listener instead of
     * closing the dialog.
     */
    public void onStart(DialogFragment dialogFragment) {
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        // DialogFragment.getDialog is null when the fragment has no dialog, and then nothing is
        // wired.
        if (dialog != null) {
            Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            // The button's own click listener replaces the dialog's close-on-click handling, so
            // the dialog stays open after a tap.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSave();
                }
            });
        }
    }

    public void setName(String name) {
        editText_name.setText(name);
        editText_name.setSelection(editText_name.length());
    }

    public String getName() {
        return editText_name.getText().toString();
    }

    public void setNameError(String error) {
        editText_name.setError(error);
    }

    public interface Listener {
        void onSave();
    }
}
