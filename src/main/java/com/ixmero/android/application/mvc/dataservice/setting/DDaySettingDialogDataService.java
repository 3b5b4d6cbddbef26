/*
 * Supports a D-Day settings dialog. It reads the signed-in user's first D-Day from Realm, packs a
 * picked date into one integer, and validates the name and end date.
 */
package com.ixmero.android.application.mvc.dataservice.setting;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.util.DateProvider;

import io.realm.Realm;

import java.util.List;

public class DDaySettingDialogDataService {

    Context context;

    /**
     * Returns the signed-in user's first DDay, or null when the user has none.
     */
    public DDay getDDay (Realm realm) {
        User user = AccountHelper.from(context).getSignedUser(realm);
        List<DDay> dDays = user.getDDays();
        DDay dDay = dDays.size() > 0 ? dDays.get(0) : null;
        return dDay;
    }

    // Packs a date into yyyyMMdd; month is zero-based
    public int formatDate (int year, int month, int day) {
        // Example: year Y, month index 11 and day 3 give Y*10000 + 1200 + 3, which reads as
        // December 3 of Y.
        return (year * 10000) + ((month + 1) * 100) + day;
    }

    /**
     * A null or empty name throws NameError.Empty before the date is checked. An end date equal to
     * today's value passes; only an earlier one throws.
     */
    public void checkValidation (String name, int endDate)
            throws NameError.Empty, DateError.IllegalEndDate {

        if (TextUtils.isEmpty(name)) {
            throw new NameError.Empty();
        }

        if (endDate < DateProvider.getInstance().getTodayIntDate()) {
            throw new DateError.IllegalEndDate();
        }
    }

}
