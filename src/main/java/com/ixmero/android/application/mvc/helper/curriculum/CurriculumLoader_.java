/*
 * getInstance_ creates a CurriculumLoader around one context. It stores the context in context_,
 * and init_ copies it into the inherited field that downloadCurriculum reads the assets from.
 */
package com.ixmero.android.application.mvc.helper.curriculum;

import android.content.Context;

/**
 * Holds a CurriculumLoader built for a context; init_ fills in the root context.
 */
public final class CurriculumLoader_
    extends CurriculumLoader
{
    private Context context_;

    private CurriculumLoader_(Context context) {
        context_ = context;
        init_();
    }

    public static CurriculumLoader_ getInstance_(Context context) {
        return new CurriculumLoader_(context);
    }

    private void init_() {
        this.context = context_;
    }

    /**
     * Rebinding changes which context's assets later loads read.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
