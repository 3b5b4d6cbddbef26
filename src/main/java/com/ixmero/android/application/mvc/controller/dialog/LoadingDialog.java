/*
 * Shows a non-cancelable progress dialog over the activity and hides it again. The dialog is built
 * lazily on the first show. It is dropped on dismiss or when a show fails, so the next show
 * rebuilds it. Both operations are marked for the main thread, and the activity is injected.
 */
package com.ixmero.android.application.mvc.controller.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class LoadingDialog implements DialogInterface.OnDismissListener {
    /**
     * Each call returns a new instance, because LoadingDialog_.getInstance_ constructs one every
     * time; show and dismiss must go through the same instance.
     */
    public static LoadingDialog_ getInstance(Context context){
        return LoadingDialog_.getInstance_(context);
    }

    private AlertDialog loadingDailog;

    /**
     * Read only when the dialog is built, so a message set while a dialog exists takes effect only
     * after the next dismiss.
     */
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }

    @UiThread
    public void show(){
        if(null == loadingDailog){
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_loading, null);

            if(!TextUtils.isEmpty(message)){
                ((TextView) view.findViewById(R.id.textView_wait)).setText(message);
            }

            builder.setView(view);
            builder.setCancelable(false);

            loadingDailog = builder.create();
        }

        // A show that throws clears the reference, so the next call starts from a fresh dialog.
        if(!loadingDailog.isShowing()) {
            try {
                loadingDailog.setOnDismissListener(this);
                loadingDailog.show();
            } catch (Exception e) {
                loadingDailog = null;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }

    @UiThread
    public void dismiss() {
        // Skips when nothing is showing; the reference is cleared even if dismiss throws.
        if(loadingDailog != null && loadingDailog.isShowing()) {
            try {
                loadingDailog.dismiss();
            } catch (Exception e) {
                // ignore
            } finally {
                loadingDailog = null;
            }
        }
    }

    @RootContext
    Activity activity;
}
