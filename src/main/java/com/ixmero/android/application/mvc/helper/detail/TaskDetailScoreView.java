/*
 * Shows a task's score in a RatingBar, reports user-made rating changes to an
 * OnScoreChangedListener, and lets a tap on a one-star rating clear it. The rating listener and
 * the touch listener share the ratingRemovable flag. Both are attached in initAfterViews, which
 * TaskDetailScoreView_ calls after binding ratingBar_score.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class TaskDetailScoreView extends LinearLayout {
    Context context;
    RatingBar ratingBar_score;

    OnScoreChangedListener listener;

    /**
     * True when the most recent rating change left exactly one star, whether the change came from
     * the user or from setScore.
     */
    private boolean ratingRemovable;

    public interface OnScoreChangedListener {
        void onScoreChanged(float score);
    }

    public TaskDetailScoreView(Context context) {
        super(context);
        this.context = context;
    }

    public TaskDetailScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    void initAfterViews() {
        ratingBar_score.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Ratings set from code, as in setScore, have fromUser false and are not passed to
                // the listener, yet they still update ratingRemovable below.
                if (fromUser && listener != null) {
                    listener.onScoreChanged(rating);
                }
                if (1.0 == ratingBar_score.getRating()) {
                    ratingRemovable = true;
                } else {
                    ratingRemovable = false;
                }
            }
        });
        // tapping a single star again clears the rating
        ratingBar_score.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    if (ratingRemovable) {
                        if (1.0 == ratingBar_score.getRating()) {
                            ratingBar_score.setRating(0);
                        }
                    }
                }
                // Returning false lets the RatingBar handle the touch itself as well.
                return false;
            }
        });
    }

    public void setOnScoreChangedListener(final OnScoreChangedListener listener) {
        this.listener = listener;
    }

    public void setScore(float score) {
        ratingBar_score.setRating(score);
    }
}
