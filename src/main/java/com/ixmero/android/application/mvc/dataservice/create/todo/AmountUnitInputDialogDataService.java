/*
 * Parses and validates a dialog's amount and unit. An empty amount counts as zero, and a unit is
 * required only when the amount is positive.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.text.TextUtils;

import com.ixmero.android.application.mvc.helper.global.exception.UnitError;

import org.androidannotations.annotations.EBean;

@EBean
public class AmountUnitInputDialogDataService {

    public int parseAmount(String amountString) {
        // Null or empty gives 0, and non-numeric text makes Integer.parseInt throw
        // NumberFormatException.
        return TextUtils.isEmpty(amountString) ? 0 : Integer.parseInt(amountString);
    }

    public void checkValidation(int amount, String unit) throws UnitError.Empty {
        if (amount > 0 && TextUtils.isEmpty(unit)) {
            throw new UnitError.Empty();
        }
    }

}
