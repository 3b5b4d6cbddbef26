/*
 * Declares the validation step of the type-selection dialog. It has one check per task type. Each
 * check takes the edited TaskCreateViewData and either returns true or throws a typed error that
 * names the rule that failed.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;

public interface TaskCreateDetailSelectTypeDialogInteractor {
    boolean checkValidationFromAllType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount;
    boolean checkValidationFromRangeType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount;
    boolean checkValidationFromRepeatType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount;
    /**
     * The time check declares only the zero-time error, while the other three share one list of
     * unit and amount errors.
     */
    boolean checkValidationFromTimeType(TaskCreateViewData data) throws TimeError.ZeroTime;
}
