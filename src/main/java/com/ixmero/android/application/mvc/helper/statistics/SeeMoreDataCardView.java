/*
 * Card that only inflates its layout: it caches no views, ignores any Data it receives, and its
 * Data type has no fields.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.util.AttributeSet;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;

public class SeeMoreDataCardView extends CardView<SeeMoreDataCardView.Data> {

    public SeeMoreDataCardView(Context context) {
        super(context);
    }

    public SeeMoreDataCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_see_more_data;
    }

    /**
     * Nothing is looked up here because the card binds no values.
     */
    @Override
    protected void onLayoutInflated() {

    }

    @Override
    protected void onDataLoaded(Data data) {

    }

    public static class Data {
        public Data() {
        }
    }
}
