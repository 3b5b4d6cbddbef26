package com.ixmero.android.application.mvc.controller.curriculum;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;

/**
 * The row view. A tap forwards the bound data to the listener, if one is set.
 */
public class CurriculumActivity$CurriculumItemView extends RecyclerItemView<CurriculumActivity$CurriculumItemData> {
        private static final int LAYOUT_ID = 2130903291;
        /**
         * Initialised before the constructor body runs, so this lookup happens after super() has
         * finished.
         */
        private FrameLayout frameLayout_container = (FrameLayout) findViewById(2131689678);
        private ImageView imageView_event;
        CurriculumActivity$CurriculumItemView$Listener listener;

        public CurriculumActivity$CurriculumItemView(Context context, View view) {
            super(context, view);
            frameLayout_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClickEvent(getData());
                    }
                }
            });
            imageView_event = (ImageView) findViewById(2131690277);
        }

        @Override
        protected void refreshView(CurriculumActivity$CurriculumItemData data) {
            // A low-resolution thumbnail at 0.1 of full size shows first while the full image
            // loads.
            Glide.with(getContext())
                    .load(data.imageUrl)
                    .thumbnail(0.1f)
                    .into(imageView_event);
        }

        public void setListener(CurriculumActivity$CurriculumItemView$Listener listener) {
            this.listener = listener;
        }
    }
