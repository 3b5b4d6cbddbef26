package com.ixmero.android.application.mvc.controller.create.todo;

/**
 * Receives the same int array that passed the validation check in the dialog.
 */
public interface WeekSelectDialog$Listener {
		void onComplete(int[] weekDays);
	}
