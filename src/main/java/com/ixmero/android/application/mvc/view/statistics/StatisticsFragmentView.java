/*
 * Holds the statistics screen's cards and lets a caller drive them. It switches between the weekly
 * and monthly average cards by period type, sets where the see-more card leads, and starts each
 * card's data load with a loader the caller supplies. The binding subclass fills in the card
 * fields, so every method here needs the views bound first. Only the period switch tolerates
 * missing cards.
 */
package com.ixmero.android.application.mvc.view.statistics;

import android.content.Context;
import android.view.View;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.card.CardView;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.mvc.helper.statistics.AchievementRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.AverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.DoneSecondRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.MonthlyAverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.helper.statistics.SeeMoreDataCardView;
import com.ixmero.android.application.mvc.helper.statistics.WeeklyAverageCardView;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_;

public class StatisticsFragmentView {
    public static final int LAYOUT_ID = R.layout.fragment_statistics;


    /**
     * Used when the see-more card is clicked, to start the next screen.
     */
    Context context;

    WeeklyAverageCardView weeklyAverageCardView;

    MonthlyAverageCardView monthlyAverageCardView;

    AverageCardView averageCardView;

    AchievementRankingCardView achievementRankingCardView;

    DoneSecondRankingCardView doneSecondRankingCardView;

    SeeMoreDataCardView seeMoreDataCardView;

    public void initAfterViews() {

    }



    /**
     * Shows exactly one of the two cards for WEEK or MONTH. Any other value, including null, hides
     * both, since both equals calls return false. Example: MONTH sets the weekly card to GONE and
     * the monthly card to VISIBLE.
     */
    public void bringToFrontPeriodAverageCard(PeriodType type) {
        if (weeklyAverageCardView != null) {
            weeklyAverageCardView.setVisibility(PeriodType.WEEK.equals(type) ? View.VISIBLE : View.GONE);
        }
        if (monthlyAverageCardView != null) {
            monthlyAverageCardView.setVisibility(PeriodType.MONTH.equals(type) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Replaces any earlier click listener. The flag and position are captured when this is called,
     * so a change in either needs another call. Studymates go to the daily report list; everyone
     * else gets the purchase dialog tagged with the feedback-button context.
     */
    public void onClickSeeMoreDataCardView(final boolean isStudymate, final UserPosition userPosition) {
        seeMoreDataCardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isStudymate)
                    DailyReportListActivity_.intent(context).start();
                else
                    PurchaseDialogActivity.Companion.showPurchaseDialog(context, userPosition, PurchaseDialogContext.FEEDBACK_BUTTON_DID_CLICK);
            }
        });
    }


    /*******************************************************************************************************************
     *
     * read statistics
     *
     *******************************************************************************************************************/

    public void startWeeklyAverageDataLoad(CardView.DataLoader<WeeklyAverageCardView.Data> dataLoader) {
        // Each start method hands its loader straight to the matching card, with no null check on
        // the card.
        weeklyAverageCardView.startDataLoad(dataLoader);
    }

    public void startMonthlyAverageDataLoad(CardView.DataLoader<MonthlyAverageCardView.Data> dataLoader) {
        monthlyAverageCardView.startDataLoad(dataLoader);
    }

    public void startAverageDataLoad(CardView.DataLoader<AverageCardView.Data> dataLoader) {
        averageCardView.startDataLoad(dataLoader);
    }

    public void startAchievementRankingDataLoad(CardView.DataLoader<AchievementRankingCardView.Data> dataLoader) {
        achievementRankingCardView.startDataLoad(dataLoader);
    }


    public void startDoneSecondRankingDataLoad(CardView.DataLoader<DoneSecondRankingCardView.Data> dataLoader) {
        doneSecondRankingCardView.startDataLoad(dataLoader);
    }
}
