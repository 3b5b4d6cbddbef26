/*
 * Builds the six slides of the purchase screen and starts fetching their images. The image names
 * are held in fields that the subclass fills from string resources. loadViewPagerDataAndSetAdapter
 * passes those names to ImageFetcher under the "base" key and gets results through a listener.
 * getDescriptionList pairs each fetched file with a slide by its position in the list it is given.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.viper.pro.view.ProPurchaseActivity2;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProPurchaseActivityDataService {

    /**
     * These image name fields and the context are assigned by ProPurchaseActivityDataService_ when
     * it initializes.
     */
    String propurchase_mainlist_imagename;

    String propurchase_timetable_imagename;

    String propurchase_statistics_imagename;

    String propurchase_category_imagename;

    String propurchase_calendar_imagename;

    String propurchase_diary_imagename;

    Context context;

    /**
     * Returns six entries, slide1 through slide6, each with its title and description resource
     * ids. The file at index i sets slide i's imgId, so images must hold at most six files. A
     * shorter list leaves the later slides without an image path from this method.
     */
    public List<ProPurchaseActivity2.ProPurchaseDescriptionData> getDescriptionList (
            List<File> images) {
        List<ProPurchaseActivity2.ProPurchaseDescriptionData> descriptionDataList;
        descriptionDataList = new ArrayList<>();

        ProPurchaseActivity2.ProPurchaseDescriptionData item1 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item1.titleStringId = R.string.label_purchase_slide1_title;
        item1.descriptionStringId = R.string.label_purchase_slide1_description;
        descriptionDataList.add(item1);

        ProPurchaseActivity2.ProPurchaseDescriptionData item2 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item2.titleStringId = R.string.label_purchase_slide2_title;
        item2.descriptionStringId = R.string.label_purchase_slide2_description;
        descriptionDataList.add(item2);

        ProPurchaseActivity2.ProPurchaseDescriptionData item3 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item3.titleStringId = R.string.label_purchase_slide3_title;
        item3.descriptionStringId = R.string.label_purchase_slide3_description;
        descriptionDataList.add(item3);

        ProPurchaseActivity2.ProPurchaseDescriptionData item4 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item4.titleStringId = R.string.label_purchase_slide4_title;
        item4.descriptionStringId = R.string.label_purchase_slide4_description;
        descriptionDataList.add(item4);

        ProPurchaseActivity2.ProPurchaseDescriptionData item5 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item5.titleStringId = R.string.label_purchase_slide5_title;
        item5.descriptionStringId = R.string.label_purchase_slide5_description;
        descriptionDataList.add(item5);

        ProPurchaseActivity2.ProPurchaseDescriptionData item6 =
                new ProPurchaseActivity2.ProPurchaseDescriptionData();
        item6.titleStringId = R.string.label_purchase_slide6_title;
        item6.descriptionStringId = R.string.label_purchase_slide6_description;
        descriptionDataList.add(item6);

        // Attach each fetched image to the slide at the same position
        int cnt = 0;
        // The first file goes to slide1, the second to slide2, and so on. A seventh file would
        // make get throw IndexOutOfBoundsException.
        for (File file : images) {
            ProPurchaseActivity2.ProPurchaseDescriptionData data = descriptionDataList.get(cnt);
            data.imgId = file.getPath();
            descriptionDataList.set(cnt++, data);
        }

        return descriptionDataList;
    }

    /**
     * Asks the shared ImageFetcher to fetch all six images. Results arrive through the listener,
     * since this method returns nothing.
     */
    public void loadViewPagerDataAndSetAdapter (ImageFetcher.OnImageFetchedListener listener) {
        List<String> imageFileNameList = getViewImageNames();
        ImageFetcher.getInstance(context).fetchImages("base", imageFileNameList, listener);
    }

    /**
     * The order is statistics, calendar, timetable, category, mainlist, diary, not the order the
     * fields are declared. Each name's position here decides its place in the fetch request.
     */
    private List<String> getViewImageNames() {
        return Arrays.asList(propurchase_statistics_imagename,
                propurchase_calendar_imagename, propurchase_timetable_imagename,
                propurchase_category_imagename, propurchase_mainlist_imagename,
                propurchase_diary_imagename);
    }

}
