/*
 * Checks that at least one week day is selected: the method returns at the first positive entry
 * and throws WeekError.NoSelected when there is none, which includes an empty array.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import com.ixmero.android.application.mvc.helper.global.exception.WeekError;

import org.androidannotations.annotations.EBean;

@EBean
public class WeekSelectDialogDataService {

    public void checkValidation(int[] weekDayEnables) throws WeekError.NoSelected {
        for (int i=0; i<weekDayEnables.length; i++) {
            if (weekDayEnables[i] > 0) {
                return;
            }
        }

        throw new WeekError.NoSelected();
    }
}
