/*
 * Shows toasts through one Toast kept per instance. Each show cancels the previous toast, so rapid
 * messages replace each other rather than queue. The resource-id and prefix/suffix overloads build
 * the text and forward to the CharSequence methods, which run on the UI thread.
 */
package com.ixmero.android.application.util;

import android.content.Context;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

@EBean
public class Toaster {

    @RootContext
    Context context;

    private Toast toast;

    /**
     * Builds a new Toaster_ on each call, so cancelling the previous toast only covers toasts from
     * the same instance.
     */
    public static Toaster_ get(Context context){
        return Toaster_.getInstance_(context);
    }

    public void show(int resId) {
        show(context.getString(resId));
    }

    public void showLongTime(int resId) {
        showLongTime(context.getString(resId));
    }

    public void show(CharSequence prefix, int resId, CharSequence suffix) {
        // A null prefix or suffix is skipped, e.g. prefix "3 ", resource text "items" and a null
        // suffix give "3 items".
        String message = "";
        if (prefix != null) {
            message += prefix;
        }
        message += context.getString(resId);

        if (suffix != null) {
            message += suffix;
        }
        show(message);
    }


    @UiThread
    public void showLongTime(CharSequence message){
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();

    }
    @UiThread
    public void show(CharSequence message) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
    }
}
