/*
 * Card that shows a score out of 5. Its overrides supply the layout, look up the score text view
 * once the layout is inflated and fill that view from Data. The score is formatted with
 * format_one_dot_one and colored ixmero_red, and a plain " / 5" follows it.
 */
package com.ixmero.android.application.mvc.helper.statistics;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;

public class ScoreCardView extends CardView<ScoreCardView.Data>{

	TextView textView_score;

	public ScoreCardView(Context context) {
		super(context);
	}

	public ScoreCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutResId() {
    return R.layout.card_view_score;
  }

	@Override
	protected void onLayoutInflated() {
		textView_score = (TextView) findViewById(R.id.textView_score);
	}

	@Override
	protected void onDataLoaded(Data data) {
		int color = getContext().getResources().getColor(R.color.ixmero_red);
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// The color span covers only the formatted score, so the suffix appended after it keeps
		// the text view's default color.
		SpannableString scoreString = new SpannableString(getContext().getString(R.string.format_one_dot_one, data.score));
		scoreString.setSpan(new ForegroundColorSpan(color), 0, scoreString.length(), Spanned.SPAN_COMPOSING);
		builder.append(scoreString);
		builder.append(" / 5");
		textView_score.setText(builder);
	}

	public static class Data {
		public float score;
	}
}
