/*
 * Turns detail-setting dialog values into a weekday caption string and a date integer, and
 * validates the end date and repetition settings. checkValidation runs the end-date check first,
 * then delegates to checkRepetitionValidation. The Context used for captions is a plain field that
 * the shown code does not assign.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.WeekError;

public class TodoDetailSettingDialogDataService {
    Context context;

    /**
     * Same mapping as the create dialog: indices 0 to 6 run Sunday to Saturday, any positive value
     * selects a day, and captions are joined with no separator.
     */
    public String getWeekTimeString(int[] week) {
        StringBuilder stringBuilder = new StringBuilder();

        if (week[0] > 0)
            stringBuilder.append(context.getString(R.string.sunday_caption));

        if (week[1] > 0)
            stringBuilder.append(context.getString(R.string.monday_caption));

        if (week[2] > 0)
            stringBuilder.append(context.getString(R.string.tuesday_caption));

        if (week[3] > 0)
            stringBuilder.append(context.getString(R.string.wednesday_caption));

        if (week[4] > 0)
            stringBuilder.append(context.getString(R.string.thursday_caption));

        if (week[5] > 0)
            stringBuilder.append(context.getString(R.string.friday_caption));

        if (week[6] > 0)
            stringBuilder.append(context.getString(R.string.saturday_caption));

        return stringBuilder.toString();
    }

    /**
     * monthOfYear counts from 0, so month index 11 and day 31 in year Y give Y*10000 + 1231.
     * Integers built this way sort in date order, which the end-before-start comparison relies on.
     */
    public int formatDate(int year, int monthOfYear, int dayOfMonth) {
        return year * 10000 + (monthOfYear + 1) * 100 + dayOfMonth;
    }

    public void checkValidation(int startDate, int endDate,
                                Task.RepeatType repeatType,
                                int repeatDay,
                                int[] week,
                                boolean notiMode,
                                int notiDate,
                                int notiHourOfDay,
                                int notiMinute) throws DateError.IllegalEndDate,
            WeekError.NoSelected,
            DateError.ZeroRepeatDay {
        // An end date of 0 or less means no end and skips the check. The notification parameters
        // are accepted but not validated.
        if(endDate > 0 &&
                endDate < startDate)
            throw new DateError.IllegalEndDate();

        checkRepetitionValidation(repeatType, repeatDay, week);
    }

    public void checkRepetitionValidation(Task.RepeatType repeatType,
                                        int repeatDay,
                                        int[] week) throws WeekError.NoSelected,
            DateError.ZeroRepeatDay {
        // WEEK repeat passes as soon as any entry is positive, and an all-zero or empty array
        // throws NoSelected. DAY repeat needs a positive interval, and any other repeat type
        // passes unchecked.
        if (Task.RepeatType.WEEK == repeatType) {
            for(int i=0;i<week.length;i++) {
                if (week[i] > 0)
                    return;
            }
            throw new WeekError.NoSelected();

        } else if (Task.RepeatType.DAY == repeatType) {
            if (repeatDay <= 0)
                throw new DateError.ZeroRepeatDay();
        }
    }
}
