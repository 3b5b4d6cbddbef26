/*
 * A concrete ProPurchaseActivityDataService created through getInstance_. It fills the six
 * image-name fields from the given context's string resources and copies that context into the
 * base class's context field. rebind repeats the same loading for a new context, so the names
 * follow that context's resources.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;
import android.content.res.Resources;

import com.draradex.proto.R;

public final class ProPurchaseActivityDataService_
    extends ProPurchaseActivityDataService
{
    private Context context_;

    private ProPurchaseActivityDataService_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Creates a new instance on every call; nothing is cached or shared between callers.
     */
    public static ProPurchaseActivityDataService_ getInstance_(Context context) {
        return new ProPurchaseActivityDataService_(context);
    }

    private void init_() {
        Resources resources_ = context_.getResources();
        propurchase_mainlist_imagename = resources_.getString(R.string.propurchase_mainlist_imagename);
        propurchase_timetable_imagename = resources_.getString(R.string.propurchase_timetable_imagename);
        propurchase_statistics_imagename = resources_.getString(R.string.propurchase_statistics_imagename);
        propurchase_category_imagename = resources_.getString(R.string.propurchase_category_imagename);
        propurchase_calendar_imagename = resources_.getString(R.string.propurchase_calendar_imagename);
        propurchase_diary_imagename = resources_.getString(R.string.propurchase_diary_imagename);
        // Gives the base class's fetch code the same context whose resources supplied the names.
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
