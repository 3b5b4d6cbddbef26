package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.server.error.ImageUploadError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;

public class RegistrationActivityDataService {

    Context context;

    public RegistrationActivityDataService() {
    }


    public PreferenceDTO getPreferenceDTO() {
        return PreferenceDTO.Companion.from();
    }

    public void uploadImagesSync(String localMainImagePath, PreferenceDTO preferenceDTO) throws UnexpectedError, ImageUploadError {
        // A null local path skips that upload; any failed upload aborts with ImageUploadError
        // before later ones run.
        if (localMainImagePath != null) {
            if (! S3.getInstance(context).upload(localMainImagePath)) {
                throw new ImageUploadError();
            }
        }

        // Empty or null main image name on the preferences is skipped.
        if (! TextUtils.isEmpty(preferenceDTO.getMainImage())) {
            if (! S3.getInstance(context).upload(preferenceDTO.getMainImage())) {
                throw new ImageUploadError();
            }
        }
    }

}
