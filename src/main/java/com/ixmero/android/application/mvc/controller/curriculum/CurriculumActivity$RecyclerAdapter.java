package com.ixmero.android.application.mvc.controller.curriculum;

import android.content.Context;
import android.view.ViewGroup;

import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;

/**
 * Gives every row view the same click listener.
 */
class CurriculumActivity$RecyclerAdapter extends ManjongRecyclerAdapter<CurriculumActivity$CurriculumItemData, CurriculumActivity$CurriculumItemView> {

        private CurriculumActivity$CurriculumItemView$Listener listener;

        public CurriculumActivity$RecyclerAdapter(Context context) {
            super(context, CurriculumActivity$CurriculumItemView.class, 2130903291);
        }

        @Override
        public CurriculumActivity$CurriculumItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            CurriculumActivity$CurriculumItemView view = super.onCreateViewHolder(parent, viewType);
            // Set only when a view is created, so calling setListener after rows exist does not
            // update those rows.
            view.setListener(listener);
            return view;
        }

        public void setListener(CurriculumActivity$CurriculumItemView$Listener listener) {
            this.listener = listener;
        }
    }
