/*
 * Defines the model operations the task-create presenter relies on: loading a dto, validating it,
 * looking up category colors, and saving the task.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

public interface TaskCreateInteractor {
    /**
     * Hands the result to the listener instead of returning it.
     */
    void loadAndCreateDTO(int taskId, TaskCreatePresenterImpl.LoadTaskListener listener);

    /**
     * Returns normally only when every rule passes; the first failed rule is reported as the
     * matching checked error.
     */
    void isValidTask(TaskCreateViewData dto) throws NameError.Empty, UnitError.Empty,
            AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange,
            AmountError.ZeroTotalAmount, DateError.IllegalEndDate,
            DateError.LongPeriod, DateError.ShortPeriod, TimeError.ZeroTime;

    int getCategoryColorFromDbSync(long id);
    void syncTaskToServer(TaskCreateViewData data, TaskCreatePresenterImpl.SyncTaskListener listener);
}
