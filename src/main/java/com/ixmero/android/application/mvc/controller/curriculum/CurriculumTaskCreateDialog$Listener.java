package com.ixmero.android.application.mvc.controller.curriculum;

/**
 * Called once per creation attempt. result is true only when the whole save finished without an
 * exception.
 */
public interface CurriculumTaskCreateDialog$Listener	{
		void onCompleteCreateTasks(boolean result);
	}
