package com.ixmero.android.application.mvc.controller.create.plan;

/**
 * Runnable posted to the main handler that carries the created task's id.
 */
class TaskCreateFragment_$8
        implements Runnable {

    final TaskCreateFragment_ fragment;
    final long taskId;

    TaskCreateFragment_$8(TaskCreateFragment_ fragment, long taskId) {
        this.fragment = fragment;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        // Calls the superclass completion directly, avoiding the override that would post again.
        TaskCreateFragment_.accessCompleteTaskCreation(fragment, taskId);
    }

}
