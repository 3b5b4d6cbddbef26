/*
 * Loads every CachingNeededImages field from the app's string and string-array resources as soon
 * as an instance is built. getInstance_ creates a new object on each call, so callers never share
 * one instance or its fields. rebind replaces the Context and reloads all fields from the new
 * Context's resources. Lists that were collected before a rebind keep the names they already held.
 */
package com.ixmero.android.application.mvc.dataservice.main;

import android.content.Context;
import android.content.res.Resources;

import com.draradex.proto.R;

public final class CachingNeededImages_ extends CachingNeededImages {

    /**
     * This is the Context whose resources init_ reads. It is kept so that rebind can replace it.
     */
    private Context context_;

    /**
     * The constructor is private, so instances come only from getInstance_. That guarantees the
     * fields are loaded before any collector can run.
     */
    private CachingNeededImages_(Context context) {
        context_ = context;
        init_();
    }

    public static CachingNeededImages_ getInstance_(Context context) {
        return new CachingNeededImages_(context);
    }

    /**
     * Reads eleven single names with getString and four arrays with getStringArray, overwriting
     * whatever the fields held before.
     */
    private void init_() {
        Resources resources_ = context_.getResources();
        propurchase_timetable_imagename = resources_.getString(R.string.propurchase_timetable_imagename);
        prorecommand_calendar_imagename = resources_.getString(R.string.prorecommand_calendar_imagename);
        prorecommand_timetable_imagename = resources_.getString(R.string.prorecommand_timetable_imagename);
        prorecommand_category_imagename = resources_.getString(R.string.prorecommand_category_imagename);
        propurchase_statistics_imagename = resources_.getString(R.string.propurchase_statistics_imagename);
        propurchase_category_imagename = resources_.getString(R.string.propurchase_category_imagename);
        propurchase_calendar_imagename = resources_.getString(R.string.propurchase_calendar_imagename);
        propurchase_mainlist_imagename = resources_.getString(R.string.propurchase_mainlist_imagename);
        prorecommand_statistics_imagename = resources_.getString(R.string.prorecommand_statistics_imagename);
        propurchase_diary_imagename = resources_.getString(R.string.propurchase_diary_imagename);
        prorecommand_diary_imagename = resources_.getString(R.string.prorecommand_diary_imagename);
        protutorial_category_imagename = resources_.getStringArray(R.array.protutorial_category_imagename);
        protutorial_statistics_imagename = resources_.getStringArray(R.array.protutorial_statistics_imagename);
        protutorial_calendar_imagename = resources_.getStringArray(R.array.protutorial_calendar_imagename);
        protutorial_diary_imagename = resources_.getStringArray(R.array.protutorial_diary_imagename);
    }

    /**
     * Reassigns the context and reruns init_, overwriting all fifteen fields. Arrays fetched
     * earlier are not changed; the fields simply point to newly read arrays.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
