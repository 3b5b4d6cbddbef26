/*
 * Returns the local File for an image name from the ImageFetcher singleton, passing "base" as the
 * first argument; a null or empty name returns null and never reaches the fetcher.
 */
package com.ixmero.android.application.mvc.dataservice.image;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

public class ImageFileLoadDataService {

    Context context;

    public File getImageFileSync(String imagename) {

        if (TextUtils.isEmpty(imagename)) {
            return null;
        }

        return ImageFetcher.getInstance(context).fetchImageSync("base", imagename);
    }
}
