/*
 * Helpers for the profile screen. One fetches a profile image file by name, returning null for a
 * null name. One rejects an empty user name with EmptyNameException. One wraps the profile image
 * name in a JSON array string that holds no entries when the name is empty.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.mvc.helper.global.exception.EmptyNameException;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

import org.json.JSONArray;

public class ProfileFragmentDataService {

    Context context;

    /**
     * The fetch runs synchronously through ImageFetcher, so the caller waits for it.
     */
    public File getIamgeFileSync(String profileImageName) {
        if (profileImageName == null) {
            return null;
        }

        return ImageFetcher.getInstance(context).fetchImageSync(profileImageName);
    }

    /**
     * 이름을 입력하지 않은 경우
     */
    public void checkValidation(String userName) throws EmptyNameException {
        // TextUtils.isEmpty treats both null and "" as empty; a name made only of spaces passes.
        if (TextUtils.isEmpty(userName)){
            throw new EmptyNameException();
        }
    }

    /**
     * 프로필 이미지 이름 목록 (JSON 배열 문자열)
     */
    public String getImageNames(String profileImage) {

        JSONArray jsonArray = new JSONArray();

        // A null or empty name yields "[]"; "a.jpg" yields ["a.jpg"].
        if (!TextUtils.isEmpty(profileImage)){
            jsonArray.put(profileImage);
        }

        return jsonArray.toString();
    }
}
