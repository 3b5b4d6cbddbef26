/*
 * Each getInstance_ call returns a new CurriculumTaskCreateDialogView. The given context is stored
 * and copied into the inherited context field, at construction and again whenever rebind supplies
 * another context.
 */
package com.ixmero.android.application.mvc.view.curriculum;

import android.content.Context;

/**
 * Holds a CurriculumTaskCreateDialogView built for a context; init_ fills in the root context.
 */
public final class CurriculumTaskCreateDialogView_
    extends CurriculumTaskCreateDialogView
{
    private Context context_;

    private CurriculumTaskCreateDialogView_(Context context) {
        context_ = context;
        init_();
    }

    public static CurriculumTaskCreateDialogView_ getInstance_(Context context) {
        return new CurriculumTaskCreateDialogView_(context);
    }

    private void init_() {
        this.context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
