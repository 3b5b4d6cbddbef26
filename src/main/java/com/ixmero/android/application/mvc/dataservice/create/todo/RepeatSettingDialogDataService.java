/*
 * Declares an injectable bean with no fields or methods of its own.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import org.androidannotations.annotations.EBean;

@EBean
public class RepeatSettingDialogDataService {

}
