/*
 * Names image asset files and groups them: ten default images, four pro feature images, a pro
 * purchase image and a drawer header background. Each array or list method builds a new collection
 * on every call, so callers can change the result without affecting anyone else. getRandomImage
 * picks uniformly from the default array.
 */
package com.ixmero.android.application.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BaseImages {

    public static final String IC_DEFAULT_IMAGE_00 = "ic_default_image_00.jpg";

    public static final String IC_DEFAULT_IMAGE_01 = "ic_default_image_01.jpg";

    public static final String IC_DEFAULT_IMAGE_02 = "ic_default_image_02.jpg";

    public static final String IC_DEFAULT_IMAGE_03 = "ic_default_image_03.jpg";

    public static final String IC_DEFAULT_IMAGE_04 = "ic_default_image_04.jpg";

    public static final String IC_DEFAULT_IMAGE_05 = "ic_default_image_05.jpg";

    public static final String IC_DEFAULT_IMAGE_06 = "ic_default_image_06.jpg";

    public static final String IC_DEFAULT_IMAGE_07 = "ic_default_image_07.jpg";

    public static final String IC_DEFAULT_IMAGE_08 = "ic_default_image_08.jpg";

    public static final String IC_DEFAULT_IMAGE_09 = "ic_default_image_09.jpg";

    /**
     * PNG assets, unlike the JPEG default images.
     */
    public static final String IC_PRO_FEATURE_CALENDAR = "ic_pro_feature_calendar.png";
    public static final String IC_PRO_FEATURE_DIARY = "ic_pro_feature_diary.png";
    public static final String IC_PRO_FEATURE_STATISTICS = "ic_pro_feature_statistics.png";
    public static final String IC_PRO_FEATURE_TIMETABLE = "ic_pro_feature_timetable.png";
    public static final String IC_PRO_PURCHASE = "ic_pro_purchase.png";

    public static final String IC_DRAWER_HEADER_BACKGROUND = "ic_drawer_header_background.png";

    /**
     * Builds a new Random on each call. nextInt(10) yields 0 to 9, so each of the ten defaults has
     * an equal chance.
     */
    public static String getRandomImage() {

        String[] array = getDefaultIamgeArray();
        Random random = new Random();

        return array[random.nextInt(array.length)];
    }

    /**
     * Array order follows the numeric suffix, 00 through 09, so index i holds image i.
     */
    public static String[] getDefaultIamgeArray() {

        String[] array = new String[] {
                IC_DEFAULT_IMAGE_00,
                IC_DEFAULT_IMAGE_01,
                IC_DEFAULT_IMAGE_02,
                IC_DEFAULT_IMAGE_03,
                IC_DEFAULT_IMAGE_04,
                IC_DEFAULT_IMAGE_05,
                IC_DEFAULT_IMAGE_06,
                IC_DEFAULT_IMAGE_07,
                IC_DEFAULT_IMAGE_08,
                IC_DEFAULT_IMAGE_09
        };

        return array;
    }

    /**
     * The order differs from the constant declarations: timetable, diary, calendar, statistics.
     * Callers that pick by index depend on this order.
     */
    public static String[] getProFeatureIamgeArray() {

        String[] array = new String[] {
                IC_PRO_FEATURE_TIMETABLE,
                IC_PRO_FEATURE_DIARY,
                IC_PRO_FEATURE_CALENDAR,
                IC_PRO_FEATURE_STATISTICS
        };

        return array;
    }

    /**
     * Fifteen entries: the ten defaults, then the purchase image, then the four feature images in
     * alphabetical order, unlike the feature array. The drawer header background is left out.
     */
    public static List<String> getImageList(){

        List<String> imageList = new ArrayList<>();

        imageList.add(IC_DEFAULT_IMAGE_00);
        imageList.add(IC_DEFAULT_IMAGE_01);
        imageList.add(IC_DEFAULT_IMAGE_02);
        imageList.add(IC_DEFAULT_IMAGE_03);
        imageList.add(IC_DEFAULT_IMAGE_04);
        imageList.add(IC_DEFAULT_IMAGE_05);
        imageList.add(IC_DEFAULT_IMAGE_06);
        imageList.add(IC_DEFAULT_IMAGE_07);
        imageList.add(IC_DEFAULT_IMAGE_08);
        imageList.add(IC_DEFAULT_IMAGE_09);
        imageList.add(IC_PRO_PURCHASE);
        imageList.add(IC_PRO_FEATURE_CALENDAR);
        imageList.add(IC_PRO_FEATURE_DIARY);
        imageList.add(IC_PRO_FEATURE_STATISTICS);
        imageList.add(IC_PRO_FEATURE_TIMETABLE);

        return imageList;
    }
}
