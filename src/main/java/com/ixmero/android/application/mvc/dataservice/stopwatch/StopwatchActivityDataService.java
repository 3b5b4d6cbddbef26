/*
 * Loads stopwatch background images synchronously through ImageFetcher, using the context that
 * AndroidAnnotations injects as the root context.
 */
package com.ixmero.android.application.mvc.dataservice.stopwatch;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class StopwatchActivityDataService {

    @RootContext
    Context context;

    File randomIamgeFile;

    /**
     * Returns null without fetching when imageName is null or empty, or when useBackgroundImage is
     * false. Otherwise it blocks until fetchImageSync returns.
     */
    public File loadImageFileSync (String imageName, boolean useBackgroundImage) {
        File imageFile = null;

        if (!TextUtils.isEmpty(imageName) && useBackgroundImage) {
            imageFile = ImageFetcher.getInstance(context).fetchImageSync(imageName);
        }

        return imageFile;
    }

    /**
     * Fetches one random base image on the first call and returns that same cached file on every
     * later call.
     */
    private File getRandomImageFile () {
        if (randomIamgeFile == null) {
            randomIamgeFile = ImageFetcher.getInstance(context)
                    .fetchImageSync("base", BaseImages.getRandomImage());
        }

        return randomIamgeFile;
    }

}
