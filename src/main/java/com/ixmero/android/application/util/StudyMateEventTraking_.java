/*
 * A generated subclass that wires the bean's fields: getInstance_ returns a new instance on each
 * call, and init_ sets MA from MA_.getInstance_ and copies the context. rebind reruns init_ for a
 * new context, replacing MA as well.
 */
package com.ixmero.android.application.util;

import android.content.Context;

public final class StudyMateEventTraking_
        extends StudyMateEventTraking
{

    private Context context_;

    private StudyMateEventTraking_(Context context) {
        context_ = context;
        init_();
    }

    public static StudyMateEventTraking_ getInstance_(Context context) {
        return new StudyMateEventTraking_(context);
    }

    private void init_() {
        MA = MA_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
