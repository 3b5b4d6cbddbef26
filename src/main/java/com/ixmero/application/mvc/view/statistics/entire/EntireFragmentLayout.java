/*
 * Inflates the entire-statistics screen, finds its six card views and starts each card loading
 * from a DataLoader that the caller supplies. getLayoutResId names the layout, and
 * onLayoutInflated stores each card in a field. Each set method then passes its loader to the
 * matching card's startDataLoad. The set methods read those fields, so they need onLayoutInflated
 * to have run first; until then the fields are null and a call throws NullPointerException. The
 * two RankingCardView fields share a type and differ only by the view id each is found under.
 */
package com.ixmero.application.mvc.view.statistics.entire;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixnovik.framework.widget.card.CardView;
import com.ixmero.application.R;
import com.ixmero.application.model.util.statistics.TaskPresentCondition;
import com.ixmero.application.mvc.view.statistics.entire.cardview.AverageCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.ComboCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.RankingCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.TaskPresentConditionCard;
import com.ixmero.application.mvc.view.statistics.entire.cardview.WeeklyAverageCardView;

public class EntireFragmentLayout extends FragmentLayout<BaseFragment, EntireFragmentLayoutListener> {

    private AverageCardView     averageCardView;
    private ComboCardView       comboCardView;
    private TaskPresentConditionCard taskPresentConditionCard;
    private RankingCardView     rankingCardView_achievementRate;
    private RankingCardView     rankingCardView_doneSecond;
    private WeeklyAverageCardView   weeklyAverageCardView;

    public EntireFragmentLayout(BaseFragment fragment, EntireFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_statistics_entire;
    }

    @Override
    protected void onLayoutInflated() {
        // Each cast assumes that the view under that id in the layout has the named class; a
        // mismatch throws ClassCastException here, while the layout is being set up.
        averageCardView = (AverageCardView) findViewById(R.id.fragment_statistics_entire_averageCardView);
        comboCardView = (ComboCardView) findViewById(R.id.fragment_statistics_entire_comboCardView);
        taskPresentConditionCard = (TaskPresentConditionCard) findViewById(R.id.fragment_statistics_entire_taskPresentConditionCard);
        // The two ranking cards are told apart only by their ids, so setAchievementRateRanking and
        // setDoneSecondRanking must each keep targeting the field that was found under its own id.
        rankingCardView_achievementRate = (RankingCardView) findViewById(R.id.fragment_statistics_entire_rankingCardView_achievementRate);
        rankingCardView_doneSecond = (RankingCardView) findViewById(R.id.fragment_statistics_entire_rankingCardView_doneSecond);
        weeklyAverageCardView = (WeeklyAverageCardView) findViewById(R.id.fragment_statistics_entire_weeklyAverageCardView);
    }

    public void setAverageCardView(CardView.DataLoader<AverageCardView.Data> dataLoader) {
        averageCardView.startDataLoad(dataLoader);
    }

    public void setComboCardView(CardView.DataLoader<ComboCardView.Data> dataLoader) {
        comboCardView.startDataLoad(dataLoader);
    }

    /**
     * This card's loader yields the TaskPresentCondition model type directly, while the other
     * cards take a nested Data class.
     */
    public void setTaskPresentCondition(CardView.DataLoader<TaskPresentCondition> dataLoader) {
        taskPresentConditionCard.startDataLoad(dataLoader);
    }

    public void setAchievementRateRanking(CardView.DataLoader<RankingCardView.Data> dataLoader) {
        rankingCardView_achievementRate.startDataLoad(dataLoader);
    }

    public void setDoneSecondRanking(CardView.DataLoader<RankingCardView.Data> dataLoader) {
        rankingCardView_doneSecond.startDataLoad(dataLoader);
    }

    public void setWeeklyAverage(CardView.DataLoader<WeeklyAverageCardView.Data> dataLoader) {
        weeklyAverageCardView.startDataLoad(dataLoader);
    }
}
