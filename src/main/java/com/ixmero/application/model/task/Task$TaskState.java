package com.ixmero.application.model.task;

/**
 * Task states; Task.state itself is stored as an int, not this enum.
 */
public enum Task$TaskState {
	DONE,
	BEFORE_STARTING,
	IN_PROGRESS,
	EXPIRED
}
