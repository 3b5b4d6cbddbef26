package com.ixmero.android.application.mvc.controller.curriculum;

/**
 * Called with the data currently bound to the tapped row.
 */
public interface CurriculumActivity$CurriculumItemView$Listener {
            void onClickEvent(CurriculumActivity$CurriculumItemData data);
        }
