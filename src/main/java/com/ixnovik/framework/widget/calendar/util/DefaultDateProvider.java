/*
 * Reports today as the current system clock time, read fresh on every call.
 */
package com.ixnovik.framework.widget.calendar.util;

import java.util.Date;

public class DefaultDateProvider implements DateProvider {

	@Override
	public Date getTodayDate() {
		return new Date();
	}

}
