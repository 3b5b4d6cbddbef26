/*
 * Rejects a repeat interval of zero or less by throwing a plain Exception; positive values pass.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import org.androidannotations.annotations.EBean;

@EBean
public class RepeatDayDialogDataService {

    public void checkValidation(int repeatDay) throws Exception {
        if (repeatDay <= 0) throw new Exception();
    }

}
