/*
 * Groups the image names the app caches into three lists: tutorial, recommendation and purchase.
 * Every field starts null, and the collectors only read fields, so they give useful results only
 * on an instance whose fields were loaded beforehand. On such an instance, a tutorial array that
 * is still null makes collectProTutorialImages throw, while a null single name just appears as a
 * null entry.
 */
package com.ixmero.android.application.mvc.dataservice.main;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Image names that must be cached; the fields are filled from resources by CachingNeededImages_.
 */
public class CachingNeededImages {

    String propurchase_timetable_imagename;

    String prorecommand_calendar_imagename;

    String prorecommand_timetable_imagename;

    String prorecommand_category_imagename;

    String propurchase_statistics_imagename;

    String propurchase_category_imagename;

    String propurchase_calendar_imagename;

    String propurchase_mainlist_imagename;

    String prorecommand_statistics_imagename;

    String propurchase_diary_imagename;

    String prorecommand_diary_imagename;

    /**
     * Unlike the single names above, each tutorial field holds a whole string array, and all of
     * its entries are collected.
     */
    String[] protutorial_category_imagename;

    String[] protutorial_statistics_imagename;

    String[] protutorial_calendar_imagename;

    String[] protutorial_diary_imagename;


    /**
     * Concatenates the four tutorial arrays in the order statistics, calendar, category, diary
     * into a new ArrayList the caller may change. For example, arrays of 2, 3, 1 and 2 names give
     * a list of 8. A null array makes Arrays.asList throw NullPointerException.
     */
    public List<String> collectProTutorialImages() {
        List<String> imageList = new ArrayList<String>();
        imageList.addAll(Arrays.asList(protutorial_statistics_imagename));
        imageList.addAll(Arrays.asList(protutorial_calendar_imagename));
        imageList.addAll(Arrays.asList(protutorial_category_imagename));
        imageList.addAll(Arrays.asList(protutorial_diary_imagename));
        return imageList;
    }

    /**
     * Returns a fixed-size view from Arrays.asList, so calling add or remove on it throws
     * UnsupportedOperationException. The five names keep this exact order.
     */
    public Collection<? extends String> collectProRecommandImages() {
        return Arrays.asList(
                prorecommand_calendar_imagename
                , prorecommand_statistics_imagename
                , prorecommand_timetable_imagename
                , prorecommand_category_imagename
                , prorecommand_diary_imagename
        );
    }

    /**
     * Returns six purchase names in fixed order. Unlike the recommendation list, it includes the
     * mainlist name. The result is also a fixed-size Arrays.asList view.
     */
    public Collection<? extends String> collectProPurchaseImages() {
        return Arrays.asList(
                propurchase_statistics_imagename
                , propurchase_calendar_imagename
                , propurchase_timetable_imagename
                , propurchase_category_imagename
                , propurchase_mainlist_imagename
                , propurchase_diary_imagename
        );
    }
}
