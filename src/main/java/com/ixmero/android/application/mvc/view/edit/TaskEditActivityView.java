/*
 * An AndroidAnnotations bean whose activity field is injected as the root context it was built
 * with. setToolbarTitle writes straight to that activity's title.
 */
package com.ixmero.android.application.mvc.view.edit;

import androidx.appcompat.app.AppCompatActivity;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * The task editing screen's title: the name of the task being edited.
 */
@EBean
public class TaskEditActivityView {

    @RootContext
    AppCompatActivity activity;

    public void setToolbarTitle(String title) {
        activity.setTitle(title);
    }
}
