/*
 * Shows an alert dialog with one text field for a coupon code and checks the code with the server
 * off the UI thread. The positive button's real handler is attached in the show listener, so a
 * click runs the check while the dialog stays open. checkValidateCode calls the data service on a
 * background thread. On success, onSuccess stores the coupon in the couponCode preference and
 * dismisses the dialog; each of the three caught errors instead clears that preference and shows a
 * toast. In every one of those cases a RefreshViewEvent is posted so other screens can redraw from
 * the preference.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.dataservice.pro.ProCouponDataService;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.InvalidProCouponError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.product.ProCouponJson;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment
public class CouponCodeInputDialog extends BaseDialogFragment {

    @Pref GlobalPrefs_ prefs;

    @Bean Toaster toaster;
    @Bean SoftKeyController softKeyController;
    @Bean ProCouponDataService couponDataService;

    /**
     * Both view fields are set by bindViews while onCreateDialog builds the dialog, and are null
     * before then.
     */
    private TextInputLayout textInputLayout_inputCode;
    private EditText editText_inputCode;

    @Bean LoadingDialog loadingDialog;

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment is recreated from saved state, the dialog is dismissed at once instead
        // of being restored. Construction still continues below, so a Dialog is returned either
        // way.
        if (savedInstanceState != null) {
            dismiss();
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindViews())
                .setTitle(R.string.label_coupon_input_title)
                .setPositiveButton(R.string.label_input, null)
                .setNegativeButton(R.string.label_cancel, null).create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override public void onShow(DialogInterface dialogs) {
                // getButton only returns the button once the dialog exists, which is why this
                // wiring sits in the show listener.
                Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        hideKeyboard();
                        checkValidateCode(editText_inputCode.getText().toString());
                    }
                });
                showKeyboard();
            }
        });

        return dialog;
    }

    private void showKeyboard() {
        // Focus is requested first so the keyboard attaches to the code field.
        editText_inputCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText_inputCode.getWindowToken(), 0);
    }

    private View bindViews() {
        // Inflated with a null parent because AlertDialog supplies the container. Layout params on
        // the XML root are therefore not applied.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_coupon_input_code, null);
        textInputLayout_inputCode = (TextInputLayout) view.findViewById(R.id.textInputLayout_inputCode);
        editText_inputCode = (EditText) view.findViewById(R.id.editText_inputCode);
        return view;
    }

    /**
     * Runs on an AndroidAnnotations background thread because the validation request is made
     * synchronously here and can raise NetworkError. loadingDialog is shown before the request and
     * dismissed after all outcomes.
     */
    @Background
    void checkValidateCode(String couponNumber) {
        loadingDialog.show();

        try {
            ProCouponJson couponJson = couponDataService.requestValidateProCoupon(couponNumber);
            // onSuccess is @UiThread, so this call only queues it on the main thread and returns.
            // The preference write may happen after the event and dismiss below.
            onSuccess(couponJson.getProductName(), couponJson.getCode());
        } catch (UnexpectedError e) {
            prefs.couponCode().remove();
            toaster.show(R.string.message_unexpected_error_has_occurred);
        } catch (NetworkError e) {
            prefs.couponCode().remove();
            toaster.show(R.string.message_connect_network);
        } catch (InvalidProCouponError e) {
            prefs.couponCode().remove();
            // The toast is chosen by the server's exact message text. "pro_coupon is no available"
            // gets the already-used message; "no pro_coupon" and any other text get the
            // invalid-coupon message.
            switch (e.getMessage()) {
                case "pro_coupon is no available":
                    toaster.show(R.string.message_already_used_coupon);
                    break;
                case "no pro_coupon":
                default:
                    toaster.show(R.string.message_invalid_coupon);
                    break;
            }
        }

        // Reached after success and after each caught error, so listeners refresh whether the
        // coupon was stored or cleared.
        OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
        loadingDialog.dismiss();
    }

    @UiThread
    void onSuccess(String productName, String code) {
        if (productName != null) {
            // Product name and code are joined by a colon, e.g. product "P" with code "ABC" is
            // stored as "P:ABC".
            prefs.couponCode().put(productName + ":" + code);
        } else {
            // A response without a product name counts as an invalid coupon, so any previously
            // stored coupon is cleared as well.
            prefs.couponCode().remove();
            toaster.show(R.string.message_invalid_coupon);
        }

        // Only this path dismisses. After a caught error the dialog stays open so the user can
        // enter another code.
        dismiss();
    }

    public static CouponCodeInputDialog_.FragmentBuilder_ builder(){
        return CouponCodeInputDialog_.builder();
    }
}
