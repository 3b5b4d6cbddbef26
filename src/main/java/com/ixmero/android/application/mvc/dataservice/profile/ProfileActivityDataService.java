package com.ixmero.android.application.mvc.dataservice.profile;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

public class ProfileActivityDataService {
    Context context;

    /**
     * Returns null for a null or empty key without calling the fetcher.
     */
    public File getImageFileSync(String profileImageKey) {
        if(TextUtils.isEmpty(profileImageKey)) return null;
        return ImageFetcher.getInstance(context).fetchImageSync("base", profileImageKey);
    }
}
