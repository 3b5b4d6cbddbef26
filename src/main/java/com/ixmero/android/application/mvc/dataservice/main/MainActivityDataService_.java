/*
 * Creates a MainActivityDataService with its context and a newly loaded CachingNeededImages_
 * instance. rebind replaces the context and rebuilds both, so no image names loaded from the old
 * context remain.
 */
package com.ixmero.android.application.mvc.dataservice.main;

import android.content.Context;

public final class MainActivityDataService_ extends MainActivityDataService {

    private Context context_;

    private MainActivityDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static MainActivityDataService_ getInstance_(Context context) {
        return new MainActivityDataService_(context);
    }

    private void init_() {
        cachingImages = CachingNeededImages_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
