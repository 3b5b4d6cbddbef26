package com.ixmero.android.application.mvc.controller.curriculum;

import org.androidannotations.api.builder.FragmentBuilder;

public class CurriculumTaskCreateDialog_$FragmentBuilder_
    extends FragmentBuilder<CurriculumTaskCreateDialog_$FragmentBuilder_, CurriculumTaskCreateDialog>
{


    /**
     * Always builds the generated subclass, so injection and argument reading happen. Only term
     * travels in the arguments; title, curriculum and listener must still be set through the
     * setters.
     */
    @Override
    public CurriculumTaskCreateDialog build() {
        CurriculumTaskCreateDialog_ fragment_ = new CurriculumTaskCreateDialog_();
        fragment_.setArguments(args);
        return fragment_;
    }

    public CurriculumTaskCreateDialog_$FragmentBuilder_ term(int term) {
        args.putInt("term", term);
        return this;
    }

}
