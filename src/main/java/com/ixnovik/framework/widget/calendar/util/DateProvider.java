/*
 * Supplies the date that a caller should treat as today.
 */
package com.ixnovik.framework.widget.calendar.util;

import java.util.Date;

public interface DateProvider {
	public Date getTodayDate();
}
