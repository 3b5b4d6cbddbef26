/*
 * Shows an invitation-code entry dialog and checks the typed code with the server before reporting
 * it. The OK button parses the text to an int, and a parse failure shows a toast. A parsed code
 * goes to validate(), which asks the v1 API off the main thread and passes the Boolean answer to
 * completeValidation() on the main thread. A valid code is handed to the registered listener and
 * closes the dialog. A rejected code or a failed request only shows a toast, so the user can edit
 * the code and try again.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@EFragment
public class FriendInvitationInputDialog extends BaseDialogFragment {

    /**
     * Optional prefill supplied through the generated builder; bindViews() copies it into the
     * field when it is non-null.
     */
    @FragmentArg
    String invitationCode;
    @Bean
    Toaster toaster;
    @Bean
    SoftKeyController softKeyController;
    private EditText editText_invitationCode;
    private OnInvitationCodeListener listener;
    /**
     * Holds the pending server check so onDestroy() can cancel it; it is reassigned on every
     * submit.
     */
    private Disposable validationDisposable;

    private View bindViews() {
        View view = LayoutInflater
                .from(getActivity())
                .inflate(R.layout.dialog_friend_invitation, null);

        editText_invitationCode = (EditText) view.findViewById(R.id.editText_invitationCode);

        if (invitationCode != null) {
            editText_invitationCode.setText(invitationCode);
        }

        return view;
    }

    @SuppressWarnings("unused")
    public static FriendInvitationInputDialog_.FragmentBuilder_ builder() {
        return FriendInvitationInputDialog_.builder();
    }

    /**
     * Returns null for any text Integer.parseInt rejects: empty input, letters, spaces, or values
     * past the int range. For example, "" or "2147483648" both give null, while "42" gives 42.
     */
    @Nullable
    private Integer getInputInvitationCode() {
        Editable text = editText_invitationCode.getText();

        try {
            return Integer.parseInt(text.toString());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hides the soft keyboard before dismissing so it does not stay on screen over the activity.
     */
    private void onCancel() {
        softKeyController.hideSoftKeyboard();
        dismiss();
    }

    private void onSubmit() {
        final Integer invitationCode = getInputInvitationCode();
        if (invitationCode != null) {
            validate(invitationCode);
        } else {
            toaster.show(R.string.message_invalid_invite_code);
        }
    }

    /**
     * 초대코드 인증 후의 동작.
     *
     * @param invitationCode 입력한 초대코드.
     * @param valid          초대코드 인증 성공 여부.
     */
    void completeValidation(final int invitationCode, final boolean valid) {
        // The listener is set only through listener(); a dialog shown without calling it just
        // closes on a valid code.
        if (valid) {
            if (listener != null) {
                listener.onInvitationCodeVerified(invitationCode);
            }
            onCancel();
        } else {
            // The dialog stays open here, so the user can correct the code and submit again.
            toaster.show(R.string.message_invalid_invite_code);
        }
    }

    public FriendInvitationInputDialog listener(OnInvitationCodeListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setView(bindViews());
        // Null listeners only create the buttons. onStart() replaces their click handlers so a tap
        // does not auto-dismiss the dialog before the code is checked.
        builder.setPositiveButton(R.string.label_confirm, null);
        builder.setNegativeButton(R.string.label_cancel, null);

        return builder.create();
    }

    @Override
    public void onDestroy() {
        // Disposing stops a late server answer from reaching completeValidation() or the toaster
        // after the fragment is gone.
        if (validationDisposable != null) {
            validationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // DialogFragment shows its dialog inside super.onStart(), so getButton() only returns the
        // buttons after that call. The listeners must be set after it.
        final AlertDialog dialog = (AlertDialog) getDialog();

        if (dialog != null) {
            dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSubmit();
                }
            });
            dialog.getButton(Dialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCancel();
                }
            });
        }
    }

    /**
     * 초대코드 인증.
     */
    void validate(final int invitationCode) {

        // The code is sent as its decimal string. The request runs on the IO scheduler, and both
        // callbacks run on the main thread, where the dialog and toasts are touched.
        validationDisposable = APIManager.Companion.getV1Client()
                .validateInvitation(String.valueOf(invitationCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        completeValidation(invitationCode, aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Throwable cause = throwable;
                        if (cause instanceof CompositeException) {
                            // When the error is a CompositeException, only its first inner
                            // exception decides which message is shown.
                            cause = ((CompositeException) cause).getExceptions().get(0);
                        }

                        if (cause instanceof RetrofitException.NetworkException) {
                            toaster.show(R.string.message_connect_network);
                        } else {
                            toaster.show(R.string.message_unexpected_error_has_occurred);
                        }
                    }
                });
    }

    /**
     * Receives a code only after the server has accepted it.
     */
    public interface OnInvitationCodeListener {
        void onInvitationCodeVerified(final int invitationCode);
    }
}
