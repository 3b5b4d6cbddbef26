/*
 * Drives the whole-period statistics screen. The view builds its layout, and then the fragment
 * hands it six data loaders, one per card. Five of them query the current account's non-archived
 * tasks from Realm, pass them to StatisticsLogic and copy out the figures their card needs. The
 * combo card reads its counts from IxmeroPreference instead. Each Realm-using loader opens and
 * closes its own instance, while a separate instance held by the fragment lives from onAttach to
 * onDetach. Loaders that call getActivity() when they run return empty data if the fragment has no
 * activity by then.
 */
package com.ixmero.application.mvc.controller.activity.statistics.entire;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.application.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.widget.card.CardView;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.application.model.util.statistics.StatisticsLogic;
import com.ixmero.application.model.util.statistics.TaskPresentCondition;
import com.ixmero.application.mvc.view.statistics.entire.EntireFragmentLayout;
import com.ixmero.application.mvc.view.statistics.entire.EntireFragmentLayoutListener;
import com.ixmero.application.mvc.view.statistics.entire.cardview.AverageCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.ComboCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.RankingCardView;
import com.ixmero.application.mvc.view.statistics.entire.cardview.WeeklyAverageCardView;
import com.ixmero.application.util.IxmeroPreference;

import io.realm.Realm;

import java.util.List;

public class EntireFragment extends BaseFragment implements EntireFragmentLayoutListener {

    /**
     * Built in onCreateView, and every loader is set on it afterwards, so calculateStatisticsData
     * must run after it exists.
     */
    private EntireFragmentLayout fragmentLayout;
    /**
     * Opened on attach and closed on detach; no loader in this fragment reads it, because each one
     * opens its own instance.
     */
    private Realm realm;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with the close in onDetach, so each attach opens one instance and each detach
        // releases it.
        realm = IxmeroRealm.instance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentLayout = new EntireFragmentLayout(this, this, inflater, container);

        // Must follow the layout's creation because every step inside sets a loader on
        // fragmentLayout.
        calculateStatisticsData();

        return fragmentLayout.getRootView();
    }

    private void calculateStatisticsData() {

        // Average card: the overall average achievement percent and the total done seconds across
        // the account's non-archived tasks.
        fragmentLayout.setAverageCardView(new CardView.DataLoader<AverageCardView.Data>() {
            @Override
            public AverageCardView.Data onLoadDataAsync() {

                final Context context = getActivity();
                // With no activity there is no account to query, so the card gets a Data with its
                // default field values.
                if(context == null) {
                    return new AverageCardView.Data();
                }

                // A fresh instance rather than the field: Realm instances are confined to the
                // thread that opened them, so this loader does not depend on where it runs.
                Realm realm = IxmeroRealm.instance();

                // Only tasks that are not archived and whose user's email equals the signed-in
                // account's email are counted; other users' tasks in the same database are left
                // out.
                List<Task> tasks = realm
                        .where(Task.class)
                        .equalTo("archived", false)
                        .equalTo("user.email", AccountHelper.from(context).getEmail())
                        .findAll();

                StatisticsLogic statisticsLogic = StatisticsLogic.newBuilder(context)
                        .setTasks(tasks)
                        .build();

                AverageCardView.Data data = new AverageCardView.Data();
                data.averageAchivementPercent = statisticsLogic.getAverageAchievementPercent();
                data.totalDoneSecond = statisticsLogic.getTotalDoneSecond();

                // Closed only after StatisticsLogic has produced its numbers, because Realm query
                // results can't be read once their Realm is closed.
                realm.close();

                return data;
            }
        });

        // Combo card: current and best combo counts come from preferences, so no Realm is opened
        // here; when detached, the fields keep their defaults.
        fragmentLayout.setComboCardView(new CardView.DataLoader<ComboCardView.Data>() {
            @Override
            public ComboCardView.Data onLoadDataAsync() {

                ComboCardView.Data data = new ComboCardView.Data();

                Context context = getActivity();

                if(context != null) {

                    IxmeroPreference preference = IxmeroPreference.getInstance();

                    data.combo = preference.getComboCount(context);
                    data.maxCombo = preference.getMaxComboCount(context);
                }

                return data;
            }
        });

        fragmentLayout.setTaskPresentCondition(new CardView.DataLoader<TaskPresentCondition>() {
            // Taken when the loader is made: the fragment may be detached by the time it runs,
            // and the card can't show a missing condition.
            private final Context context = getActivity();

            @Override
            public TaskPresentCondition onLoadDataAsync() {

                Realm realm = IxmeroRealm.instance();

                List<Task> tasks = realm
                        .where(Task.class)
                        .equalTo("archived", false)
                        .equalTo("user.email", AccountHelper.from(context).getEmail())
                        .findAll();

                StatisticsLogic statisticsLogic = StatisticsLogic.newBuilder(context)
                        .setTasks(tasks)
                        .build();

                TaskPresentCondition taskPresentCondition = statisticsLogic.getTaskPresentCondition();

                realm.close();

                return taskPresentCondition;
            }
        });

        // Ranking of tasks by achievement percent, along with its title and a formatter applied to
        // each value.
        fragmentLayout.setAchievementRateRanking(new CardView.DataLoader<RankingCardView.Data>() {

            @Override
            public RankingCardView.Data onLoadDataAsync() {
                RankingCardView.Data data = new RankingCardView.Data();

                final Context context = getActivity();

                if(context != null) {

                    Realm realm = IxmeroRealm.instance();

                    List<Task> tasks = realm
                            .where(Task.class)
                            .equalTo("archived", false)
                            .equalTo("user.email", AccountHelper.from(context).getEmail())
                            .findAll();

                    StatisticsLogic statisticsLogic = StatisticsLogic.newBuilder(context)
                            .setTasks(tasks)
                            .build();

                    data.title = context.getString(R.string.title_ranking_by_achievement);
                    data.rankingDataList = statisticsLogic.getTaskRankingByAchievementPercent();

                    data.valueFormatter = new RankingCardView.ValueFormatter() {
                        @Override
                        public String format(double value) {
                            // -1 marks a task with no record and shows as "- %"; other values are
                            // truncated by the int cast, so 87.6 shows as "87%".
                            return -1d == value ?
                                    "- %" :
                                    String.format("%d%%", (int)value);
                        }
                    };

                    realm.close();
                }
                return data;
            }
        });

        // Ranking of tasks by total done time, held in seconds.
        fragmentLayout.setDoneSecondRanking(new CardView.DataLoader<RankingCardView.Data>() {

            @Override
            public RankingCardView.Data onLoadDataAsync() {
                RankingCardView.Data data = new RankingCardView.Data();

                final Context context = getActivity();

                if(context != null) {

                    Realm realm = IxmeroRealm.instance();

                    List<Task> tasks = realm
                            .where(Task.class)
                            .equalTo("archived", false)
                            .equalTo("user.email", AccountHelper.from(context).getEmail())
                            .findAll();

                    StatisticsLogic statisticsLogic = StatisticsLogic.newBuilder(context)
                            .setTasks(tasks)
                            .build();

                    data.title = context.getString(R.string.title_ranking_by_done_time);
                    data.rankingDataList = statisticsLogic.getTaskRankingByDoneSecond();

                    data.valueFormatter = new RankingCardView.ValueFormatter() {
                        @Override
                        public String format(double value) {

                            String formatted;
                            if (-1d == value) {
                                // -1 again marks no record and is shown with the label string
                                // instead of a time.
                                formatted = context.getString(R.string.label_no_record);
                            } else {
                                // The cast applies before the division, so the seconds are
                                // truncated first; 5430.0 gives 5430 / 3600 = 1 hour.
                                int hour = (int) value / 3600;
                                // Leftover seconds become whole minutes: 5430 % 3600 = 1830, and
                                // 1830 / 60 = 30, so 5430 seconds reads as 1 hour 30 minutes.
                                int min = (int) value % 3600 / 60;
                                formatted = context.getString(R.string.format_hour_minute_text_2, hour, min);
                            }
                            return formatted;
                        }
                    };

                    realm.close();
                }
                return data;
            }
        });

        // Weekly card: the average achievement rate and the average done seconds for each day of
        // the week.
        fragmentLayout.setWeeklyAverage(new CardView.DataLoader<WeeklyAverageCardView.Data>() {
            // Taken when the loader is made, as above: the card's chart can't take empty data.
            private final Context context = getActivity();

            @Override
            public WeeklyAverageCardView.Data onLoadDataAsync() {

                Realm realm = IxmeroRealm.instance();

                List<Task> tasks = realm
                        .where(Task.class)
                        .equalTo("archived", false)
                        .equalTo("user.email", AccountHelper.from(context).getEmail())
                        .findAll();

                StatisticsLogic statisticsLogic = StatisticsLogic.newBuilder(context)
                        .setTasks(tasks)
                        .build();

                WeeklyAverageCardView.Data data = new WeeklyAverageCardView.Data();
                data.averageAchivementRateByDayOfWeek = statisticsLogic.getAverageAchievementRateByDayOfWeek();
                data.averageDoneSecondByDayOfWeek = statisticsLogic.getAverageDoneSecondByDayOfWeek();

                realm.close();

                return data;
            }
        });
    }

    @Override
    public void onDetach() {
        // Releases the instance opened in onAttach before the base class finishes detaching.
        realm.close();
        super.onDetach();
    }

    /**
     * Takes no arguments; everything the fragment shows is read from Realm and preferences by its
     * loaders.
     */
    public static EntireFragment newInstance() {
        EntireFragment fragment = new EntireFragment();
        return fragment;
    }
}
