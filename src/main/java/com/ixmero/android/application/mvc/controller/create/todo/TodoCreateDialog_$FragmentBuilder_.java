package com.ixmero.android.application.mvc.controller.create.todo;

import org.androidannotations.api.builder.FragmentBuilder;

public class TodoCreateDialog_$FragmentBuilder_
    extends FragmentBuilder<TodoCreateDialog_$FragmentBuilder_, TodoCreateDialog>
{


    @Override
    public TodoCreateDialog build() {
        TodoCreateDialog_ fragment_ = new TodoCreateDialog_();
        // Arguments are set before the fragment is returned, so they are present when onCreate
        // injects them.
        fragment_.setArguments(args);
        return fragment_;
    }

    public TodoCreateDialog_$FragmentBuilder_ taskId(long taskId) {
        args.putLong(TodoCreateDialog_.TASK_ID_ARG, taskId);
        return this;
    }

    public TodoCreateDialog_$FragmentBuilder_ editMode(boolean editMode) {
        args.putBoolean(TodoCreateDialog_.EDIT_MODE_ARG, editMode);
        return this;
    }
}
