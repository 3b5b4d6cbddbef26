/*
 * Checks that at least one day-of-week count is positive and throws WeekError.NoSelected
 * otherwise.
 */
package com.ixmero.android.application.mvc.helper.create;

import com.ixmero.android.application.mvc.helper.global.exception.WeekError;

public class WeekSelectDialogUtil {

    /**
     * Stops at the first positive entry. {0,0,2} passes, while all zeros, only negatives or an
     * empty array throw.
     */
    public void checkValidation(int[] dayOfWeekCount) throws WeekError.NoSelected {
        boolean isValid = false;

        for (int i = 0; i < dayOfWeekCount.length; i++) {
            if (dayOfWeekCount[i] > 0) {
                isValid = true;
                break;
            }
        }

        if (!isValid) {
            throw new WeekError.NoSelected();
        }
    }
}
