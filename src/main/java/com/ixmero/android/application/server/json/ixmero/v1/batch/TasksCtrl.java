package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder class that only groups the task create and update types.
 */
public class TasksCtrl {
}
