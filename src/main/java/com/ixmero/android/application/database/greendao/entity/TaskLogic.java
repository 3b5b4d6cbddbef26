package com.ixmero.android.application.database.greendao.entity;

import android.text.TextUtils;

import com.ixnovik.framework.util.DateCounter;
import com.ixmero.application.util.DateUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Calculation helpers for a Task. The static methods are pure and take every input as an argument.
 */
class TaskLogic {
    private final Task task;

    public TaskLogic(Task task) {
        this.task = task;
    }

    public String getTaskType() {
        // Unboxes amountType, so a null value throws NullPointerException.
        switch (task.getAmountType()) {
            case Task.AMOUNT_TYPE_DAILY:
                return "daily";
            case Task.AMOUNT_TYPE_RANGE:
                return "range_by_time";
            case Task.AMOUNT_TYPE_TIME:
                return "time";
            case Task.AMOUNT_TYPE_TOTAL:
            default:
                return "total_by_time";
        }
    }

    String jsonToString(String value) {
        String name = null;

        // json string to value
        if (!TextUtils.isEmpty(value)) {
            try {
                JSONArray jsonArray = new JSONArray(value);
                // Only the first array element is used. A parse failure or an empty array is
                // swallowed and yields null.
                name = jsonArray.getString(0);
            } catch (JSONException e) {
            }
        }
        return name;
    }

    /**
     * 특정 날짜(입력받은 날짜 포함)까지 진행한 양
     */
    public int getDoneAmountUntil(int date) {
        int doneAmount = 0;
        List<Day> dayList = task.getNoArchivedDayList();

        for (Day day : dayList) {
            // Inclusive comparison. For example, with day dates 1, 2 and 3 and date = 2, the first
            // two days are summed.
            if (date >= day.getDate()) {
                doneAmount += day.getDoneAmount();
            }
        }

        return doneAmount;
    }

    /**
     * 진행한 총량
     */
    public int getDoneAmount() {
        int doneAmount = 0;
        List<Day> dayList = task.getNoArchivedDayList();
        int size = dayList.size();

        for (int i = 0; i < size; ++i) {
            doneAmount += dayList.get(i).getDoneAmount();
        }

        return doneAmount;
    }

    /**
     * Task의 끝 포인트. (startPoint + amount - 1)
     */
    public int getEndPoint() {
        // For example, startPoint 10 with amount 5 gives 14, so both endpoints count as part of
        // the range.
        return task.getStartPoint() + task.getAmount() - 1;
    }

    /**
     * 특정 날(date)의 시작 포인트
     * date 날의 시작 포인트는 date 전날까지 진행한 양을 startPoint에 더한 값
     */
    public int getStartPointAt(int date) {
        int startPoint = task.getStartPoint();
        // Counts progress only up to the previous day, so the target date's own work is excluded.
        // For example, startPoint 1 with 20 done before the date gives 21.
        int previousDate = DateUtil.getIntDateFrom(date, -1);
        int doneAmountUntilPreviousDay = task.getDoneAmountUntil(previousDate);
        return startPoint + doneAmountUntilPreviousDay;
    }

    public int getStartPointAt(final Day day) {
        return getStartPointAt(day.getDate());
    }

    /**
     * 분당 진행해야 하는 양. 남은 시간이 없으면 0
     */
    static double getAmountPerMinute(final int leftAmount, final int leftTimeInMinute) {
        // The zero check prevents division by zero. Because the result is a double, the division
        // is not truncated: 90 / 60 gives 1.5.
        return (leftTimeInMinute == 0) ? 0.0f : (double) leftAmount / leftTimeInMinute;
    }

    static int getSumInArray(int[] weekAsArray) {
        int sum = 0;
        for (int timeInMinute : weekAsArray) {
            sum += timeInMinute;
        }
        return sum;
    }

    /**
     * 평균을 이용할 경우 총량과 차이가 발생하게 됨.
     */
    static int getRemainderAmount(final int leftAmount, final int[] expectAmounts, final int[] leftDayOfWeekCount) {
        // expectAmounts and leftDayOfWeekCount must each hold at least 7 entries, indexed Sunday
        // (0) through Saturday (6).
        int defaultDoneAmount = 0; // 1. 이 만큼 진행한 걸로 친다.
        for (int i=0; i < 7; ++i) {
            defaultDoneAmount += (expectAmounts[i] * leftDayOfWeekCount[i]);
        }

        // 2. Task의 남은 총량 - 진행한 양 = 추가이동량
        return Math.max(leftAmount - defaultDoneAmount, 0);
    }

    static int getLeftAmount(int amount, int doneAmountUntilYesterday) {
        // Progress beyond the target is clamped, so 100 - 120 gives 0 rather than -20.
        return Math.max(amount - doneAmountUntilYesterday, 0); // set overfill amount to 0
    }

    /**
     * 남은 기간 동안 요일별 시간의 합(분). 요일별로 남은 날 수를 leftDayOfWeekCount에 채움
     */
    static int getLeftTimeInMinute(final int startDate, final int endDate, final int todayDate,
                                   final int[] weekAsArray, final int[] leftDayOfWeekCount) {
        int result = 0;
        // The counts are reset first, so a reused array cannot carry over counts from an earlier
        // call, including when the early return fires.
        Arrays.fill(leftDayOfWeekCount, 0);

        // 계산을 시작하는 날
        final int min;

        // Counting starts from whichever is later, today or startDate. The days before that count
        // as already past.
        if (startDate <= todayDate) { // startDate 가 today 와 같거나 과거인 경우

            if (endDate < todayDate) { // endDate 도 today보다 과거인 경우
                return result; // Task 의 목표기간이 끝남. AmountPerMinute 의 값은 무의미
            }
            min = todayDate;
        } else { // startDate 가 today 보다 미래인 경우
            min = startDate;
        }

        // 주의. Diff 계산에서는 끝나는 날도 계산에 포함
        int numberOfDays = DateUtil.getDiffDayCount(min, endDate) + 1;
        final int sumOfTime = getSumInArray(weekAsArray);
        final int leftTimeInMinute[] = { 0 };

        int leftBeginDate = min;

        // Whole weeks are added in one step. For example, 17 days gives 2 weeks (14 days), and
        // then only the remaining 3 days are iterated one by one.
        if (7 <= numberOfDays) {
            // 온전한 주의 수만큼 한 번에 더해줌.
            int weekCount = numberOfDays / 7;
            leftTimeInMinute[0] += sumOfTime * weekCount;
            for (int i = 0; i < weekAsArray.length; ++i) {
                if (weekAsArray[i] > 0) {
                    leftDayOfWeekCount[i] = weekCount;
                }
            }

            // 더한 주만큼 건너뛰고 나머지 날만 iterate
            leftBeginDate = DateUtil.getIntDateFrom(min, weekCount * 7);
        }

	    // 남은 날의 시작 요일 (1:일 - 7:토)
        final int startDayOfWeekIndex = DateUtil.judgeDayOfWeek(leftBeginDate) - 1; // 0: 일 - 6 : 토 index

        DateCounter.iterate(leftBeginDate, endDate, new DateCounter.Iterator() {
            @Override
            public void dateAt(int index, int date) {
                // Assumes index counts from 0 at leftBeginDate. For example, if the start is
                // Friday (5), index 3 maps to (3 + 5) % 7 = 1, which is Monday.
                final int dayOfWeekIndex = (index % 7 + startDayOfWeekIndex) % 7;
                int expectTimeInMinute = weekAsArray[dayOfWeekIndex];
                if (expectTimeInMinute > 0) {
                    leftTimeInMinute[0] += expectTimeInMinute;
                    leftDayOfWeekCount[dayOfWeekIndex] += 1;
                }
            }
        });

        return leftTimeInMinute[0];
    }

    /**
     * 기대되는 남은할량
     * @return 한 주에서 쉬는 날의 수
     */
    static int getExpectAmount(final int[] weekAsArray, final double amountPerMinute,
                               int[] expectAmounts) {
        int numOfOffDayInWeek = 0;
        for (int i = 0; i < 7; ++i) {
            // The cast truncates toward zero, for example 30 * 1.5 = 45 and 25 * 0.3 = 7.5 becomes
            // 7. getRemainderAmount covers the lost amount.
            expectAmounts[i] = (int) (weekAsArray[i] * amountPerMinute);
            if (weekAsArray[i] == 0) {
                numOfOffDayInWeek += 1;
            }
        }

        return numOfOffDayInWeek;
    }

}
