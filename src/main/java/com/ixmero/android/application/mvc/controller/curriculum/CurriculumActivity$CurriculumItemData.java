package com.ixmero.android.application.mvc.controller.curriculum;

import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixmero.android.application.mvc.helper.curriculum.Curriculum;

/**
 * One list row: the jacket image URL and the curriculum it opens.
 */
class CurriculumActivity$CurriculumItemData extends ItemData {
        String imageUrl;
        Curriculum curriculum;
        public CurriculumActivity$CurriculumItemData(String imageUrl, Curriculum curriculum) {
            this.imageUrl = imageUrl;
            this.curriculum = curriculum;
        }
    }
