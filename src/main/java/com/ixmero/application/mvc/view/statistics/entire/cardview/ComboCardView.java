/*
 * Shows a current and a maximum combo count on a card. onLayoutInflated caches the two text views,
 * and onDataLoaded fills them from a Data. onDataLoaded relies on those cached fields, so it can
 * only run after the layout has been inflated.
 */
package com.ixmero.application.mvc.view.statistics.entire.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;

public class ComboCardView extends CardView<ComboCardView.Data> {
    private TextView textView_combo;
    private TextView textView_maxCombo;

    public ComboCardView(Context context) {
        super(context);
    }

    public ComboCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.card_view_combo;
    }

    @Override
    protected void onLayoutInflated() {
        textView_combo = (TextView) findViewById(R.id.textView_combo);
        textView_maxCombo = (TextView) findViewById(R.id.textView_maxCombo);
    }

    @Override
    protected void onDataLoaded(Data data) {
        // Each number is passed as an argument to a localized format string, so the label text and
        // the number's placement come from the string resource.
        textView_combo.setText(getContext().getString(R.string.fragment_entire_card_combo_textview_combo_format, data.combo));
        textView_maxCombo.setText(getContext().getString(R.string.fragment_entire_card_combo_textview_max_combo_format, data.maxCombo));
    }

    /**
     * Plain holder for the two counts; both default to 0 when unset.
     */
    public static class Data {
        public int combo;
        public int maxCombo;
    }
}
