package com.ixmero.android.application.mvc.controller.create.plan;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Collects arguments before building, so they are ready when the fragment's onCreate injects them.
 */
public class TaskCreateFragment_$FragmentBuilder_
        extends FragmentBuilder<TaskCreateFragment_$FragmentBuilder_, TaskCreateFragment> {


    @Override
    public TaskCreateFragment build() {
        // Always builds the generated subclass, so the fragment gets injection and wiring.
        TaskCreateFragment_ fragment_ = new TaskCreateFragment_();
        // Every value set on the builder becomes an argument; keys never set stay absent and keep
        // their field defaults.
        fragment_.setArguments(args);
        return fragment_;
    }

    public TaskCreateFragment_$FragmentBuilder_ categoryId(long categoryId) {
        // Keys match the constants that injectFragmentArguments_ reads.
        args.putLong(TaskCreateFragment_.CATEGORY_ID_ARG, categoryId);
        return this;
    }

    public TaskCreateFragment_$FragmentBuilder_ editMode(boolean editMode) {
        args.putBoolean(TaskCreateFragment_.EDIT_MODE_ARG, editMode);
        return this;
    }

    public TaskCreateFragment_$FragmentBuilder_ taskId(long taskId) {
        args.putLong(TaskCreateFragment_.TASK_ID_ARG, taskId);
        return this;
    }

}
