/*
 * Shows a list of stamp choices for the wake-up confirmation screen and reports taps to an
 * OnClickStampListener. Each WakeUpConfirmationStampItem's stampType picks the view type. Built-in
 * image and color stamps share one holder, while gallery items use a holder that prefers a
 * Drawable over a resource id. Holders size their images from the screen width passed in, mark the
 * selected item with an overlay and set a new click listener on every bind. setDatas must be
 * called before the list is laid out.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;

import java.util.List;

public class WakeUpConfirmationStampImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_NONE = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GALLERY = 2;
    public static final int TYPE_COLOR = 3;

    /**
     * Held by reference, not copied, so callers that change the list must notify the adapter
     * themselves.
     */
    private List<WakeUpConfirmationStampItem> datas;
    /**
     * Width in pixels used to size every stamp cell as one fifth of it.
     */
    private int screenWidth;

    private WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener;


    public WakeUpConfirmationStampImageAdapter(WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener, int screenWidth) {
        this.onClickStampListener = onClickStampListener;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if setDatas has not been called yet, since datas starts
        // null.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Any stampType other than IMAGE or GALLERY is treated as a color stamp, including
        // TYPE_NONE, which is 0 and is the value left by a Builder that never set the type.
        if (datas.get(position).stampType  == TYPE_IMAGE) {
            viewType = TYPE_IMAGE;
        } else if (datas.get(position).stampType  == TYPE_GALLERY) {
            viewType = TYPE_GALLERY;
        } else {
            viewType = TYPE_COLOR;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The two holder types are checked separately; NoneView matches neither and is left
        // unbound.
        if (holder instanceof WakeUpConfirmationStampItemView) {
            ((WakeUpConfirmationStampItemView) holder).bindView(datas.get(position), position);
        }

        if (holder instanceof WakeUpConfirmationStampInCustomItemView) {
            ((WakeUpConfirmationStampInCustomItemView) holder).bindView(datas.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // IMAGE and COLOR share one layout; the holder's click handler tells them apart by the
        // stored stampType.
        if (TYPE_IMAGE == viewType || TYPE_COLOR == viewType) {
            return new WakeUpConfirmationStampItemView(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_wake_up_confirmation_stamp_image, parent, false)
            , onClickStampListener, screenWidth);
        }

        if (TYPE_GALLERY == viewType) {
            return new WakeUpConfirmationStampInCustomItemView(
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.view_wake_up_confirmation_stamp_gallery_image, parent, false)
            , onClickStampListener, screenWidth);
        }

        // Fallback for any other view type: an empty View with nothing bound to it.
        return new NoneView(new View(parent.getContext()));
    }

    public static class WakeUpConfirmationStampItem {
        public int stampImageRes;
        public Drawable stampImageDrawable;
        public boolean isSelected;
        public int stampType;

        public static class Builder {
            /**
             * build returns this same instance every time, so using the Builder again after build
             * changes the item already built.
             */
            WakeUpConfirmationStampItem wakeUpConfirmationStampItem = new WakeUpConfirmationStampItem();

            public Builder stampImageRes(int stampImageRes) {
                wakeUpConfirmationStampItem.stampImageRes = stampImageRes;
                return this;
            }

            public Builder stampImageDrawable(Drawable stampImageDrawable) {
                wakeUpConfirmationStampItem.stampImageDrawable = stampImageDrawable;
                return this;
            }

            public Builder isSelected(boolean isSelected) {
                wakeUpConfirmationStampItem.isSelected = isSelected;
                return this;
            }

            public Builder stampType(int stampType) {
                wakeUpConfirmationStampItem.stampType = stampType;
                return this;
            }

            public WakeUpConfirmationStampItem build() {
                return wakeUpConfirmationStampItem;
            }

        }
    }

    public static class WakeUpConfirmationStampItemView extends RecyclerView.ViewHolder {
        ImageView stampImage;
        ImageView selectedItemImage;
        WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener;
        int stampType;

        public WakeUpConfirmationStampItemView(View itemView, WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener, int screenWidth) {
            super(itemView);
            stampImage = itemView.findViewById(R.id.imageView_wakeUpConfirmationStamp);
            selectedItemImage = itemView.findViewById(R.id.imageView_wakeUpConfirmationStampSelected);

            // A 1080 px wide screen gives 1080/5 = 216 px square cells, and integer division drops
            // any remainder. The overlay gets its own params object of the same size.
            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(screenWidth/5, screenWidth/5);
            stampImage.setLayoutParams(layout);

            FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(screenWidth/5, screenWidth/5);
            selectedItemImage.setLayoutParams(layout2);
            this.onClickStampListener = onClickStampListener;
        }

        public void bindView(final WakeUpConfirmationStampItem item, final int position) {
            Glide.with(itemView.getContext()).load(item.stampImageRes).into(stampImage);
            // Stored on the holder so that the click listener reads the type of the item most
            // recently bound here.
            this.stampType = item.stampType;

            if (item.isSelected) {
                selectedItemImage.setVisibility(View.VISIBLE);
            } else {
                selectedItemImage.setVisibility(View.INVISIBLE);
            }

            // A new listener replaces the old one on every bind, so a recycled holder reports the
            // item it now shows, with the position captured at bind time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (stampType == TYPE_COLOR) {
                        onClickStampListener.onClickColorStamp();
                    } else {
                        onClickStampListener.onClickBuiltInStamp(item.stampImageRes, position);
                    }
                }
            });
        }
    }

    public static class WakeUpConfirmationStampInCustomItemView extends RecyclerView.ViewHolder {
        ImageView customStampImage;
        ImageView selectedItemImage;
        WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener;

        public WakeUpConfirmationStampInCustomItemView(View itemView, WakeUpConfirmationCreateActivity.OnClickStampListener onClickStampListener, int screenWidth) {
            super(itemView);
            customStampImage = itemView.findViewById(R.id.imageView_customSelectedImage);
            selectedItemImage = itemView.findViewById(R.id.imageView_wakeUpConfirmationStampSelected);

            FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(screenWidth/5, screenWidth/5);
            customStampImage.setLayoutParams(layout);
            FrameLayout.LayoutParams layout2 = new FrameLayout.LayoutParams(screenWidth/5, screenWidth/5);
            selectedItemImage.setLayoutParams(layout2);
            this.onClickStampListener = onClickStampListener;
        }

        public void bindView(final WakeUpConfirmationStampItem item) {
            // A picked Drawable wins; without one, the resource id is set directly rather than
            // loaded through Glide as in the built-in holder.
            if (item.stampImageDrawable != null) {
                customStampImage.setImageDrawable(item.stampImageDrawable);
            } else {
                customStampImage.setImageResource(item.stampImageRes);
            }

            if (item.isSelected) {
                selectedItemImage.setVisibility(View.VISIBLE);
            } else {
                selectedItemImage.setVisibility(View.INVISIBLE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gallery cells ignore the item and its position and only signal that the
                    // custom stamp was tapped.
                    onClickStampListener.onClickCustomStamp();
                }
            });
        }
    }

    private class NoneView extends RecyclerView.ViewHolder {
        public NoneView(View itemView) {
            super(itemView);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so refreshing the list is left to the caller.
     */
    public void setDatas(List<WakeUpConfirmationStampItem> datas) {
        this.datas = datas;
    }
}
