/*
 * Binds StatisticsFragmentView to a context and its views. Construction registers the instance
 * with OnViewChangedNotifier and copies the context into the parent's context field. When views
 * become available, onViewChanged looks up all six cards by id and then calls initAfterViews.
 */
package com.ixmero.android.application.mvc.view.statistics;

import android.content.Context;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.statistics.AchievementRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.AverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.DoneSecondRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.MonthlyAverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.SeeMoreDataCardView;
import com.ixmero.android.application.mvc.helper.statistics.WeeklyAverageCardView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsFragmentView_
    extends StatisticsFragmentView
    implements OnViewChangedListener
{

    private Context context_;

    private StatisticsFragmentView_(Context context) {
        context_ = context;
        init_();
    }

    public static StatisticsFragmentView_ getInstance_(Context context) {
        return new StatisticsFragmentView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The parent reads context, not context_, when a click starts another screen, so this copy
        // is the one it uses.
        context = context_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        weeklyAverageCardView = ((WeeklyAverageCardView) hasViews.internalFindViewById(R.id.weeklyAverageCardView));
        monthlyAverageCardView = ((MonthlyAverageCardView) hasViews.internalFindViewById(R.id.monthlyAverageCardView));
        averageCardView = ((AverageCardView) hasViews.internalFindViewById(R.id.averageCardView));
        achievementRankingCardView = ((AchievementRankingCardView) hasViews.internalFindViewById(R.id.achievementRankingCardView));
        doneSecondRankingCardView = ((DoneSecondRankingCardView) hasViews.internalFindViewById(R.id.doneSecondRankingCardView));
        seeMoreDataCardView = ((SeeMoreDataCardView) hasViews.internalFindViewById(R.id.seeMoreDataCardView));
        // Runs only after every card field is assigned, so anything added to initAfterViews can
        // rely on them.
        initAfterViews();
    }

    /**
     * A new context reaches the parent only through init_, which also registers again for the next
     * view change.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
