/*
 * Shows per-category statistics for a chosen period: average achievement rate, total done time,
 * per-day or per-month averages and top-five category rankings. loadData reads everything from the
 * signed-in user's Realm data into fields. refreshView then picks the weekly or monthly average
 * card from periodType and starts each card's loader, whose callbacks only read those fields. A
 * PeriodChangeEvent received over the Otto bus replaces the period and dates and runs the whole
 * load again; the fragment is registered on the bus only between onAttach and onDetach.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.SeriesValueFormatter;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.event.PeriodChangeEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.statistics.AchievementRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.AverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.DoneSecondRankingCardView;
import com.ixmero.android.application.mvc.helper.statistics.MonthlyAverageCardView;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.helper.statistics.WeeklyAverageCardView;
import com.ixmero.android.application.mvc.view.statistics.StatisticsFragmentView;
import com.ixmero.application.util.DateUtil;

import kotlin.Pair;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class StatisticsAsCategoryFragment extends Fragment {

    public static StatisticsAsCategoryFragment_.FragmentBuilder_ builder() {
        return StatisticsAsCategoryFragment_.builder();
    }

    /**
     * Period and its start and end dates, set from fragment arguments or saved state and replaced
     * on each period change.
     */
    PeriodType periodType;
    int startDate;
    int endDate;

    StatisticsFragmentView view;
    LoadingDialog loadingDialog;

    /**
     * Results of loadData, filled before refreshView runs and read later by the card loaders; each
     * new load overwrites them.
     */
    double achievementRateByDaily;
    double doneSecond;
    double scoreAverage;
    List<Pair<Integer, Integer>> achievementRateAndDoneSecond;

    List<Pair<Category, Double>> top5AcievmentRate;
    List<Pair<Category, Integer>> top5DoneSecondRate;

    void initAfterViews() {
        loadData();
    }

    void loadData() {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        // Scales the daily achievement rate by 100 to a percentage, so 0.75 becomes 75.
        achievementRateByDaily = user.achievementRateByDaily(startDate, endDate) * 100f;
        doneSecond = user.doneSecond(startDate, endDate);
        achievementRateAndDoneSecond = user.getAchievementRateAndDoneSecond(startDate, endDate);
        // Category results are copied out of Realm before the instance is closed, so the ranking
        // loaders can still read names and colors afterwards, possibly on another thread.
        top5AcievmentRate = copyCategories(realm, user.getTop5AcievmentRateByCategory(startDate, endDate, new Category()));
        top5DoneSecondRate = copyCategories(realm, user.getTop5DoneSecondRateByCategory(startDate, endDate, new Category()));
        scoreAverage = user.scroreAverage(startDate, endDate);
        // The flag and position are read here, while the Realm is still open, and passed on as
        // plain arguments.
        refreshView(user.isExperienceStudymate(), user.getPosition());
        realm.close();
        loadingDialog.dismiss();
    }

    /**
     * Returns a new list in the same order. Null or already unmanaged categories are kept as they
     * are, only managed ones are detached with copyFromRealm, and the second value of each pair is
     * reused.
     */
    private static <T> List<Pair<Category, T>> copyCategories(Realm realm, List<Pair<Category, T>> list) {
        List<Pair<Category, T>> copied = new ArrayList<>();
        for (Pair<Category, T> pair : list) {
            Category category = pair.getFirst();
            if (category != null && category.isManaged()) {
                category = realm.copyFromRealm(category);
            }
            copied.add(new Pair<>(category, pair.getSecond()));
        }
        return copied;
    }

    void refreshView(boolean isExperienceStudymate, UserPosition position) {
        // Only WEEK and MONTH bring an average card to the front; any other period type skips that
        // card and goes straight to the overall and ranking cards.
        switch (periodType) {
            case WEEK:
                view.bringToFrontPeriodAverageCard(PeriodType.WEEK);
                loadWeeklyAverageData(startDate, endDate);
                break;
            case MONTH:
                view.bringToFrontPeriodAverageCard(PeriodType.MONTH);
                loadMonthlyAverageData(startDate, endDate);
                break;
        }
        loadAverageData(startDate, endDate);
        loadAchievementRankingData(startDate, endDate);
        loadDoneSecondRankingData(startDate, endDate);

        view.onClickSeeMoreDataCardView(isExperienceStudymate, position);
    }

    /**
     * Fills one slot per entry of achievementRateAndDoneSecond, then zeros the slots after the day
     * count DateUtil reports between the dates, up to slot 6. A count of 2 keeps slots 0 to 2 and
     * sets 3 to 6 to zero, clearing days outside the range.
     */
    void loadWeeklyAverageData(final int startDate, final int endDate) {
        view.startWeeklyAverageDataLoad(new CardView.DataLoader<WeeklyAverageCardView.Data>() {
            @Override public WeeklyAverageCardView.Data onLoadDataAsync() {
                WeeklyAverageCardView.Data data = new WeeklyAverageCardView.Data();
                for (int i = 0; i < achievementRateAndDoneSecond.size(); i++) {
                    data.averageAchivementRateByDayOfWeek.setData(i, achievementRateAndDoneSecond.get(i).getFirst().doubleValue());
                    data.averageDoneSecondByDayOfWeek.setData(i, achievementRateAndDoneSecond.get(i).getSecond().doubleValue());
                }

                int diffDayCount = DateUtil.getDiffDayCount(startDate, endDate);
                for (int i = diffDayCount + 1; i < 7; i ++) {
                    data.averageAchivementRateByDayOfWeek.setData(i, 0.0);
                    data.averageDoneSecondByDayOfWeek.setData(i, 0.0);
                }
                return data;
            }
        });
    }

    void loadMonthlyAverageData(final int startDate, final int endDate) {
        view.startMonthlyAverageDataLoad(new CardView.DataLoader<MonthlyAverageCardView.Data>() {
            @Override public MonthlyAverageCardView.Data onLoadDataAsync() {
                MonthlyAverageCardView.Data data = new MonthlyAverageCardView.Data();
                for (int i = 0; i < achievementRateAndDoneSecond.size(); i ++) {
                    // Each entry becomes one unlabeled point in the two monthly series, in list
                    // order.
                    data.achievementRateSeries.addData(" ", achievementRateAndDoneSecond.get(i).getFirst());
                    data.doneSecondSeries.addData(" ", achievementRateAndDoneSecond.get(i).getSecond());
                }
                data.achievementRateSeries.setSeriesValueFormatter(new SeriesValueFormatter() {
                    @Override public String format(float value) {
                        // Drops the fraction and appends a percent sign, so 87.6 shows as 87%.
                        return String.format("%d%%", (int)value);
                    }
                });
                data.doneSecondSeries.setSeriesValueFormatter(new SeriesValueFormatter() {
                    @Override public String format(float value) {
                        // The cast happens before the division, so 5430 seconds gives 90 minutes,
                        // which is 1 hour and 30 minutes, shown as 01:30.
                        int totalMin = (int) value / 60;
                        int hour = totalMin / 60;
                        int min = totalMin % 60;

                        return String.format("%02d:%02d", hour, min);
                    }
                });
                return data;
            }
        });
    }

    void loadAverageData(final int startDate, final int endDate) {
        view.startAverageDataLoad(new CardView.DataLoader<AverageCardView.Data>() {
            @Override public AverageCardView.Data onLoadDataAsync() {
                AverageCardView.Data data = new AverageCardView.Data();
                data.averageAchivementPercent = achievementRateByDaily;
                // Total done time is truncated to whole seconds for the card.
                data.totalDoneSecond = (int)doneSecond;
                return data;
            }
        });
    }

    void loadAchievementRankingData(final int startDate, final int endDate) {
        view.startAchievementRankingDataLoad(new CardView.DataLoader<AchievementRankingCardView.Data>() {
            @Override public AchievementRankingCardView.Data onLoadDataAsync() {
                AchievementRankingCardView.Data data = new AchievementRankingCardView.Data();
                data.showAsTask = false;
                for (int i = 0; i < top5AcievmentRate.size(); i ++) {
                    data.nameList[i] = top5AcievmentRate.get(i).component1().getViewName(getContext());
                    // Caps the bar at 100, so a 123.4 rate is drawn full.
                    data.progressList[i] = Math.min(top5AcievmentRate.get(i).component2().floatValue(), 100);
                    data.progressColorList[i] = (int) top5AcievmentRate.get(i).component1().getViewColor();
                }

                // fill the remaining ranks with empty entries
                for (int i = top5AcievmentRate.size(); i < 5; i++) {
                    // With three categories, ranks 3 and 4 get a dash, the fixed color value and
                    // zero progress.
                    data.nameList[i] = "-";
                    data.progressColorList[i] = -9079183;
                    data.progressList[i] = 0;
                }
                return data;
            }
        });
    }

    void loadDoneSecondRankingData(final int startDate, final int endDate) {
        view.startDoneSecondRankingDataLoad(new CardView.DataLoader<DoneSecondRankingCardView.Data>() {
            @Override public DoneSecondRankingCardView.Data onLoadDataAsync() {
                DoneSecondRankingCardView.Data data = new DoneSecondRankingCardView.Data();
                data.showAsTask = false;
                // Same layout as the achievement ranking: up to five categories with their done
                // seconds and colors, and the rest padded with dashes and zeros.
                for (int i = 0; i < top5DoneSecondRate.size(); i ++) {
                    data.nameList[i] = top5DoneSecondRate.get(i).component1().getViewName(getContext());
                    data.doneSecondList[i] = top5DoneSecondRate.get(i).component2();
                    data.colorList[i] = (int) top5DoneSecondRate.get(i).component1().getViewColor();
                }

                for (int i = top5DoneSecondRate.size(); i < 5; i++) {
                    data.nameList[i] = "-";
                    data.colorList[i] = -9079183;
                    data.doneSecondList[i] = 0;
                }
                return data;
            }
        });
    }

    /**
     * Replaces the period and dates and reloads every card through initAfterViews, which here is
     * the full loadData path.
     */
    @Subscribe
    public void onPeriodChanged(PeriodChangeEvent event) {
        periodType = event.getPeriodType();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        initAfterViews();
    }

    /**
     * Registers on the Otto bus when attached and unregisters before detaching, so period events
     * only reach an attached fragment.
     */
    @Override public void onAttach(Context context) {
        super.onAttach(context);
        OttoUtil.getInstance().register(this);
    }

    @Override public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }
}
