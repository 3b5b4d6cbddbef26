package com.ixmero.android.application.mvc.dataservice.create.todo;

/**
 * Has no members; all behaviour lives in the subclass.
 */
public class RepeatSettingDialogDataService {

}
