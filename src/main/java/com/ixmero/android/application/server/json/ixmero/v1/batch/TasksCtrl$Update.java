package com.ixmero.android.application.server.json.ixmero.v1.batch;

/**
 * Empty holder class that only groups the task update types.
 */
public class TasksCtrl$Update {
}
