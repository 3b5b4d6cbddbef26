/*
 * Creates a ViewModel bound to a Context: the factory and rebind both store the context and copy
 * it into the inherited context field used for string lookups.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.content.Context;

public final class ViewModel_ extends ViewModel {
    private Context appContext;

    private ViewModel_(Context context) {
        super();
        appContext = context;
        init();
    }

    public static ViewModel_ getInstance_(Context context) {
        return new ViewModel_(context);
    }

    private void init() {
        this.context = appContext;
    }

    public void rebind(Context context) {
        appContext = context;
        init();
    }

}
