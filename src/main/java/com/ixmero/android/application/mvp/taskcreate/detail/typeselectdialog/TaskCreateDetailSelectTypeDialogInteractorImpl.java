/*
 * Validates the values typed for each task type before the dialog closes. Each public check calls
 * one amount rule and then the unit rule; the time check instead applies a single seconds rule.
 * Failure is reported only by throwing, so a completed call always returns true. Because the
 * amount rule runs first, input with both a zero amount and an empty unit reports the amount
 * error.
 */
package com.ixmero.android.application.mvp.taskcreate.detail.typeselectdialog;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.util.Toaster;

public class TaskCreateDetailSelectTypeDialogInteractorImpl implements TaskCreateDetailSelectTypeDialogInteractor {

    Context context;

    Toaster toaster;

    @Override
    public boolean checkValidationFromAllType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        isValidTotalAmount(data.getAmount());
        isValidUnit(data.getUnit());
        return true;
    }

    @Override
    public boolean checkValidationFromRangeType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        isValidRangeAmount(data.getStartPoint(), data.getEndPoint());
        isValidUnit(data.getUnit());
        return true;
    }

    @Override
    public boolean checkValidationFromRepeatType(TaskCreateViewData data) throws UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange, AmountError.ZeroRange, AmountError.ZeroTotalAmount {
        isValidDailyAmount(data.getAmount());
        isValidUnit(data.getUnit());
        return true;
    }

    @Override
    public boolean checkValidationFromTimeType(TaskCreateViewData data) throws TimeError.ZeroTime {
        // Rejects zero and negative seconds. The presenter stores 0 when the picker is set to 0
        // hours 0 minutes, so that choice fails here.
        if(data.getTimeSecond() <= 0) { throw new TimeError.ZeroTime(); }
        return true;
    }

    /**
     * Only exactly 0 is rejected, both here and in isValidTotalAmount. The presenter writes 0
     * whenever the amount text fails to parse.
     */
    private void isValidDailyAmount(int dailyAmount) throws AmountError.ZeroDailyAmount { if(dailyAmount == 0) { throw new AmountError.ZeroDailyAmount(); } }
    private void isValidRangeAmount(int startAmount, int endAmount) throws AmountError.ZeroRange, AmountError.InvlidRange {
        // The zero test comes before the order test, so 0..3 throws ZeroRange. After that, 8..3
        // throws InvlidRange while 5..5 passes, since only a start greater than the end is
        // rejected.
        if(startAmount == 0 || endAmount == 0) { throw new AmountError.ZeroRange(); }
        if(startAmount > endAmount) { throw new AmountError.InvlidRange(); }
    }
    private void isValidTotalAmount(int totalAmount) throws AmountError.ZeroTotalAmount { if(totalAmount == 0) { throw new AmountError.ZeroTotalAmount(); } }
    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a unit made only of spaces, such as "
     * ", passes.
     */
    public void isValidUnit(String unit) throws UnitError.Empty {
        if (TextUtils.isEmpty(unit)) {
            throw new UnitError.Empty();
        }
    }

}
