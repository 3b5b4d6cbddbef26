/*
 * Describes one banner, with its image given either as a drawable resource id or as a URL, plus
 * its click handler. Builder fills a single instance field by field, and build returns that same
 * instance.
 */
package com.ixmero.android.application.mvp.setting.helper;

import android.view.View;

public class BannerItem {

    public int imageResId;
    public String imageUrl;

    public View.OnClickListener clickListener;

    /**
     * True for any non-null URL, even an empty one; with a null URL the resource id is the image
     * source.
     */
    public boolean isNeedLoadFile(){
        return imageUrl != null;
    }

    public static class Builder {
        /**
         * Every setter writes into this one item, so calling build twice returns the same object.
         */
        BannerItem item;

        public Builder() {
            item = new BannerItem();
        }

        public BannerItem build() {
            return item;
        }

        public Builder imageResId(int imageResId) {
            item.imageResId = imageResId;
            return this;
        }

        public Builder imageUrl(String url) {
            item.imageUrl = url;
            return this;
        }
        public Builder clickListener(View.OnClickListener onClickListener) {
            item.clickListener = onClickListener;
            return this;
        }
    }
}
