/*
 * Loads a signed-in user's task statistics for a date range and feeds them into the cards of a
 * statistics screen. loadData reads the user from Realm and computes the achievement rate, done
 * seconds, score average, per-day pairs and top-five lists into fields. It then calls refreshView,
 * which picks the weekly or monthly card by period type and starts each card's loader. The loaders
 * read only those fields, not Realm, so loadData must fill them before any loader runs. A period
 * change event from the Otto bus overwrites the period fields and runs the whole load again; the
 * bus registration lasts from attach to detach.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.card.CardView;
import com.ixnovik.framework.widget.chart.SeriesValueFormatter;
import com.ixmero.android.application.database.realm.IxmeroRealm;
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

import java.util.List;

public class StatisticsAsTaskFragment extends Fragment {
    StatisticsFragmentView view;
    Context context;
    /**
     * Period and range come from fragment arguments, saved state or a period change event;
     * refreshView chooses the period card from periodType.
     */
    PeriodType periodType;
    int startDate;
    int endDate;
    LoadingDialog loadingDialog;
    /**
     * Results cached by loadData for the card loaders; achievementRateByDaily holds a percentage,
     * e.g. a fraction of 0.85 is stored as 85.0.
     */
    double achievementRateByDaily;
    double doneSecond;
    double scoreAverage;
    /**
     * Per-day (achievement rate, done seconds) pairs; pair i becomes slot i of the weekly chart or
     * point i of the monthly series.
     */
    List<Pair<Integer, Integer>> achievementRateAndDoneSecond;
    /**
     * Ranked (name, value) pairs; the ranking loaders fill slots from these in order and pad the
     * rest up to five.
     */
    List<Pair<String, Double>> top5AcievmentRate;
    List<Pair<String, Integer>> top5DoneSecondRate;

    /**
     * Returns the subclass builder, so fragments made through it carry the period arguments and
     * the subclass threading.
     */
    public static StatisticsAsTaskFragment_.FragmentBuilder_ builder() {
        return StatisticsAsTaskFragment_.builder();
    }

    /**
     * Runs once the view exists and again after each period change; it only starts loadData.
     */
    void initAfterViews() {
        loadData();
    }

    /**
     * Opens a Realm instance just for this load and closes it on both return paths; the dialog is
     * shown first so it covers the whole computation.
     */
    void loadData() {
        loadingDialog.show();

        Realm realm = IxmeroRealm.get().ixmero();
        User me = AccountHelper.from(context).getSignedUser(realm);
        // Without a signed-in user nothing is computed and the cached fields keep their earlier
        // values.
        if (me == null) {
            realm.close();
            return;
        }

        // The user model gives a fraction, which is scaled here to a percent.
        achievementRateByDaily = me.achievementRateByDaily(startDate, endDate) * 100.0F;
        doneSecond = me.doneSecond(startDate, endDate);

        achievementRateAndDoneSecond = me.getAchievementRateAndDoneSecond(startDate, endDate);
        top5AcievmentRate = me.getTop5AcievmentRate(startDate, endDate);
        top5DoneSecondRate = me.getTop5DoneSecondRate(startDate, endDate);
        scoreAverage = me.scroreAverage(startDate, endDate);

        // The values the view needs from the user are read here, while the Realm is still open,
        // and passed in rather than read later.
        refreshView(me.isExperienceStudymate(), me.getPosition());

        realm.close();
        loadingDialog.dismiss();
    }

    void loadWeeklyAverageData(final int startDate, final int endDate) {
        view.startWeeklyAverageDataLoad(new CardView.DataLoader<WeeklyAverageCardView.Data>() {
            @Override
            public WeeklyAverageCardView.Data onLoadDataAsync() {
                // Slot i takes pair i for each pair, then the slots after the range are set to
                // zero so every day of the week has a value.
                WeeklyAverageCardView.Data data = new WeeklyAverageCardView.Data();

                int i = 0;
                for (; i < achievementRateAndDoneSecond.size(); i++) {
                    data.averageAchivementRateByDayOfWeek.setData(i, achievementRateAndDoneSecond.get(i).getFirst().doubleValue());
                    data.averageDoneSecondByDayOfWeek.setData(i, achievementRateAndDoneSecond.get(i).getSecond().doubleValue());
                }

                // Zero-fill the days of the week after the end of the period
                for (i = DateUtil.getDiffDayCount(startDate, endDate) + 1; i < 7; i++) {
                    // Example: a diff count of 2 means a three-day range, so slots 3 through 6 are
                    // zeroed; a seven-day range skips this loop.
                    data.averageAchivementRateByDayOfWeek.setData(i, 0.0);
                    data.averageDoneSecondByDayOfWeek.setData(i, 0.0);
                }

                return data;
            }
        });
    }

    void loadMonthlyAverageData(final int startDate, final int endDate) {
        view.startMonthlyAverageDataLoad(new CardView.DataLoader<MonthlyAverageCardView.Data>() {
            @Override
            public MonthlyAverageCardView.Data onLoadDataAsync() {
                MonthlyAverageCardView.Data data = new MonthlyAverageCardView.Data();

                // Each pair appends one point to both series, and every point gets the same blank
                // label.
                for (int i = 0; i < achievementRateAndDoneSecond.size(); i++) {
                    data.achievementRateSeries.addData(" ", achievementRateAndDoneSecond.get(i).getFirst());
                    data.doneSecondSeries.addData(" ", achievementRateAndDoneSecond.get(i).getSecond());
                }

                data.achievementRateSeries.setSeriesValueFormatter(new SeriesValueFormatter() {
                    @Override
                    public String format(float val) {
                        // The space flag and width 3 right-align the truncated value, e.g. 75.6
                        // becomes " 75%".
                        return String.format("% 3d%%", (int) val);
                    }
                });

                // Seconds shown as hours:minutes
                data.doneSecondSeries.setSeriesValueFormatter(new SeriesValueFormatter() {
                    @Override
                    public String format(float val) {
                        // Seconds are truncated to whole minutes, e.g. 5430 gives 90 minutes and
                        // "01:30"; hours are not wrapped at 24.
                        int doneMinute = (int) val / 60;
                        int hour = doneMinute / 60;
                        int minute = doneMinute % 60;
                        return String.format("%02d:%02d", hour, minute);
                    }
                });

                return data;
            }
        });
    }

    void loadAverageData(final int startDate, final int endDate) {
        view.startAverageDataLoad(new CardView.DataLoader<AverageCardView.Data>() {
            @Override
            public AverageCardView.Data onLoadDataAsync() {
                AverageCardView.Data data = new AverageCardView.Data();
                data.averageAchivementPercent = achievementRateByDaily;
                // Casting to int drops any fractional seconds.
                data.totalDoneSecond = (int) doneSecond;

                return data;
            }
        });
    }

    void loadAchievementRankingData(final int startDate, final int endDate) {
        view.startAchievementRankingDataLoad(new CardView.DataLoader<AchievementRankingCardView.Data>() {
            @Override
            public AchievementRankingCardView.Data onLoadDataAsync() {
                AchievementRankingCardView.Data data = new AchievementRankingCardView.Data();
                data.showAsTask = true;

                // Ranked rows take colors in order from a resource array; an entry that is not a
                // color falls back to light gray, and recycle releases the TypedArray once it has
                // been read.
                TypedArray colorSet = context.getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
                int setCount = colorSet.length();
                int[] colorList = new int[setCount];

                for (int i = 0; i < setCount; i++) {
                    colorList[i] = colorSet.getColor(i, 0xFFE6E6E6);
                }
                colorSet.recycle();

                // Rank i takes color i, so the color array needs at least as many entries as there
                // are ranked items.
                int i = 0;
                for (; i < top5AcievmentRate.size(); i++) {
                    data.nameList[i] = top5AcievmentRate.get(i).getFirst();
                    data.progressList[i] = top5AcievmentRate.get(i).getSecond().floatValue();
                    data.progressColorList[i] = colorList[i];
                }

                // Empty ranks up to five get a dash, zero progress and dark gray, e.g. three
                // ranked items leave slots 3 and 4 padded.
                for (i = top5AcievmentRate.size(); i < 5; i++) {
                    data.nameList[i] = "-";
                    data.progressColorList[i] = 0xFF757671;
                    data.progressList[i] = 0;
                }
                return data;
            }
        });
    }

    void loadDoneSecondRankingData(final int startDate, final int endDate) {
        view.startDoneSecondRankingDataLoad(new CardView.DataLoader<DoneSecondRankingCardView.Data>() {
            @Override
            public DoneSecondRankingCardView.Data onLoadDataAsync() {
                DoneSecondRankingCardView.Data data = new DoneSecondRankingCardView.Data();
                data.showAsTask = true;

                TypedArray colorSet = context.getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
                int setCount = colorSet.length();
                int[] colorList = new int[setCount];

                for (int i = 0; i < setCount; i++) {
                    colorList[i] = colorSet.getColor(i, 0xFFE6E6E6);
                }
                colorSet.recycle();

                // Uses the same fill and five-slot padding as the achievement ranking, with done
                // seconds in place of progress.
                int i = 0;
                for (; i < top5DoneSecondRate.size(); i++) {
                    data.nameList[i] = top5DoneSecondRate.get(i).getFirst();
                    data.doneSecondList[i] = top5DoneSecondRate.get(i).getSecond();
                    data.colorList[i] = colorList[i];
                }

                for (i = top5DoneSecondRate.size(); i < 5; i++) {
                    data.nameList[i] = "-";
                    data.doneSecondList[i] = 0;
                    data.colorList[i] = 0xFF757671;
                }
                return data;
            }
        });
    }

    @Override
    public void onAttach(Context context1) {
        // Keeps the context for the account lookup and resources, and registers on the bus;
        // onDetach undoes the registration so no events arrive after detach.
        super.onAttach(context1);
        context = context1;
        OttoUtil.getInstance().register(this);
    }

    @Override
    public void onDetach() {
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }

    @Subscribe
    public void onPeriodChanged(PeriodChangeEvent event) {
        // Replaces the period and range, then reruns the full load with them.
        periodType = event.getPeriodType();
        startDate = event.getStartDate();
        endDate = event.getEndDate();
        initAfterViews();
    }

    void refreshView(boolean experienceStudymate, UserPosition userPosition) {

        // Only MONTH and WEEK bring a period card forward and load it; any other type leaves that
        // card as it was.
        switch (periodType) {
            case MONTH:
                view.bringToFrontPeriodAverageCard(PeriodType.MONTH);
                loadMonthlyAverageData(startDate, endDate);
                break;
            case WEEK:
                view.bringToFrontPeriodAverageCard(PeriodType.WEEK);
                loadWeeklyAverageData(startDate, endDate);
                break;
        }

        // The total and both ranking cards load for every period type.
        loadAverageData(startDate, endDate);
        loadAchievementRankingData(startDate, endDate);
        loadDoneSecondRankingData(startDate, endDate);

        // Passes the user values read in loadData, so the view needs no Realm access here.
        view.onClickSeeMoreDataCardView(experienceStudymate, userPosition);
    }

}
