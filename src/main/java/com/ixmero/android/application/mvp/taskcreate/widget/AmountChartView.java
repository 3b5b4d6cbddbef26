/*
 * Draws a seven-day bar chart of amounts or, instead, a repeat panel that shows one, two or three
 * identical amount slots, and animates the switch between them. AmountChartView_ binds the child
 * views and pixel sizes; onAfterViews then builds two parallel lists, indexed Sunday to Saturday,
 * that setLayout walks. setLayout works out the per-day amounts, writes each label, and scales
 * each bar against the week's largest amount, starting from the ratios kept in currentHeightRate.
 * setLayoutRepeat hides the bar chart and picks a slot count from a date span. currentRepeatType
 * keeps the previous count, so each call animates from the state the last call left.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.application.model.task.dlo.TaskDLO;
import com.ixmero.application.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AmountChartView extends FrameLayout {

    /**
     * Bar types chosen by the TaskType overload of setLayout; getWeekAmounts only singles out
     * TYPE_BAR_PLAN, and the other three share the TaskDLO path.
     */
    public final static int TYPE_BAR_TODO = 1;
    public final static int TYPE_BAR_PLAN = 2;
    public final static int TYPE_BAR_TIME = 3;
    public final static int TYPE_BAR_REPEAT = 4;

    public AmountChartView(Context context) {
        super(context);
    }

    public AmountChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmountChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * These package-private fields are null until AmountChartView_.onViewChanged fills them, so
     * setLayout and setLayoutRepeat need an instance built through that subclass.
     */
    View view_repeat;

    View view_sunday_bar;

    View view_monday_bar;

    TextView textView_sunday_amount;

    TextView textView_monday_amount;

    View view_tueday_bar;

    TextView textView_tueday_amount;

    View view_wedday_bar;

    TextView textView_wedday_amount;

    View view_thuday_bar;

    TextView textView_thuday_amount;

    View view_friday_bar;

    TextView textView_friday_amount;

    View view_satday_bar;

    TextView textView_satday_amount;


    TextView textView_amount_left;

    TextView textView_amount_center;

    TextView textView_amount_right;

    DotTextViewInAmountChartView dotTextView1;

    DotTextViewInAmountChartView dotTextView2;

    DotTextViewInAmountChartView dotTextView3;

    View view_barChar;

    /**
     * Index i here is the same day as index i in weekBarViewList and currentHeightRate.
     */
    List<TextView> weekAmountTextViewList; // 일 요일부터 토 요일까지
    List<View> weekBarViewList; // 일 요일부터 토 요일까지

    /**
     * Full bar height in pixels, set by the subclass from a dimension resource; bars keep this
     * layout height and are shrunk only through scaleY pivoted at their bottom.
     */
    int barHeight;

    /**
     * Last scale ratio per day, between 0 and 1, used as the start of the next bar animation; all
     * zero at first, so the first chart grows from nothing.
     */
    float[] currentHeightRate = new float[]{0,0,0,0,0,0,0};
    /**
     * Slot count from the last setLayoutRepeat, 1 to 3; 0 means the panel has not been laid out
     * yet, which picks the fade-in branches in the helpers.
     */
    int currentRepeatType = 0;

    /**
     * Pixel distance that getMoveRepeatAnimator animates to, set by the subclass from a dimension
     * resource.
     */
    int moveDistance;

    /**
     * Copies the bound child references into ordered lists, so it must run after they are bound;
     * the subclass calls it at the end of onViewChanged.
     */
    void onAfterViews() {
        weekAmountTextViewList = new ArrayList<>();
        weekAmountTextViewList.add(textView_sunday_amount);
        weekAmountTextViewList.add(textView_monday_amount);
        weekAmountTextViewList.add(textView_tueday_amount);
        weekAmountTextViewList.add(textView_wedday_amount);
        weekAmountTextViewList.add(textView_thuday_amount);
        weekAmountTextViewList.add(textView_friday_amount);
        weekAmountTextViewList.add(textView_satday_amount);

        weekBarViewList = new ArrayList<>();
        weekBarViewList.add(view_sunday_bar);
        weekBarViewList.add(view_monday_bar);
        weekBarViewList.add(view_tueday_bar);
        weekBarViewList.add(view_wedday_bar);
        weekBarViewList.add(view_thuday_bar);
        weekBarViewList.add(view_friday_bar);
        weekBarViewList.add(view_satday_bar);
    }


    /**
     * A TaskType without a case here leaves barType at 0, which getWeekAmounts handles like the
     * TaskDLO types.
     */
    public void setLayout(TaskType taskType, int repeatType, int unitType, int target_time, int range_start, int range_end, int[] expectAmounts) {
        int barType = 0;
        switch (taskType){
            case daily:
                barType = TYPE_BAR_PLAN;
                break;
            case range_by_time:
            case range_by_amount:
                barType = TYPE_BAR_TODO;
                break;
            case time:
                barType = TYPE_BAR_TIME;
                break;
            case check:
                barType = TYPE_BAR_REPEAT;
                break;
        }

        setLayout(barType, repeatType, unitType, target_time, range_start, range_end, expectAmounts);
    }

    public void setLayout(int barType, int repeatType, int unitType, int target_time, int range_start, int range_end, int[] expectAmounts) {
        // Brings the chart back after setLayoutRepeat hid it. It fades the repeat panel out only
        // while it is fully opaque, so a second call does not restart that fade.
        if (!view_barChar.isShown()) {
            view_barChar.setVisibility(VISIBLE);
        }

        if (view_repeat.getAlpha() >= 1f) {
            ObjectAnimator.ofFloat(view_repeat, "Alpha", 0).setDuration(200).start();
        }

        // Labels are hidden first so each one fades in again together with its bar.
        setClearBarChart();

        int[] weekAmounts = getWeekAmounts(barType, target_time, range_start, range_end, expectAmounts);
        setTextsByAmount(repeatType, unitType, target_time, weekAmounts);

        // The largest day amount becomes the scale reference, so that bar fills barHeight; amounts
        // 0, 30 and 60 give ratios 0, 0.5 and 1.
        float maxExpectAmount = 0f;
        for (int amountInfoEntity : weekAmounts ) {
            if (maxExpectAmount < amountInfoEntity) {
                maxExpectAmount = amountInfoEntity;
            }
        }
        setBarChart(weekAmounts, maxExpectAmount);
    }


    /**
     * Plan bars put target_time on each day with a positive expected amount. Types 5 and 6 pass
     * expectAmounts through unchanged, and every other type goes to TaskDLO.
     */
    private int[] getWeekAmounts(int barType, int target_time, int range_start, int range_end, int[] expectAmounts) {
        int[] weekAmounts = null;
        if (TYPE_BAR_PLAN == barType) {
            weekAmounts = getDailyExpectAmounts(target_time, expectAmounts);
        } else if (5 == barType || 6 == barType) {
            // these types already carry per-day amounts
            weekAmounts = expectAmounts;
        } else {
            weekAmounts = TaskDLO.getTotalOrRangeExpectAmounts(target_time, range_start, range_end, expectAmounts);
        }
        return weekAmounts;
    }

    /**
     * Days whose expectAmounts entry is above 0 get target_time and the rest stay 0; target_time
     * 1800 with {0,1,0,1,0,0,0} gives {0,1800,0,1800,0,0,0}.
     */
    public static int[] getDailyExpectAmounts(int target_time, int[] expectAmounts) {
        int[] weekAmounts = new int[7];
        for (int i = 0; i < expectAmounts.length; i++) {
            if (expectAmounts[i] > 0) {
                weekAmounts[i] = target_time;
            }
        }
        return weekAmounts;
    }

    /**
     * For any repeatType other than 1 the day's own amount is shown. For 1, the amount only
     * decides zero versus non-zero. A non-zero day then shows target_time, formatted as HH:MM when
     * unitType is 3 and as a plain number otherwise; 5400 formats as 01:30.
     */
    private void setTextsByAmount(int repeatType, int unitType, int target_time, int[] weekAmounts) {
        int hour = target_time / 3600;
        int minute = (target_time % 3600) / 60;
        String time = String.format("%02d:%02d", hour, minute);

        // Labels are fetched by the same index, so weekAmounts may hold at most the seven entries
        // the list has.
        for (int i = 0; i < weekAmounts.length; i++) {
            String amount = "";
            if (repeatType != 1) {
                amount = weekAmounts[i] + "";
            } else {
                if (unitType == 3) {
                    if (weekAmounts[i] != 0) {
                        amount = time;
                    } else {
                        amount = "00:00";
                    }
                } else {
                    if (weekAmounts[i] == 0) {
                        amount = "0";
                    } else {
                        amount = target_time + "";
                    }
                }
            }

            this.weekAmountTextViewList.get(i).setText(amount);
        }
    }

    /**
     * Zero days get ratio 0 directly. For a positive day, maxExpectAmount is at least that amount,
     * so its ratio lies in (0, 1].
     */
    private void setBarChart(int[] weekAmounts, float maxExpectAmount) {
        for (int i = 0; i < weekAmounts.length; i++) {
            float yRate = 0f;
            if (weekAmounts[i] == 0) {
                yRate = 0f;
            } else {
                yRate = weekAmounts[i] / maxExpectAmount;
            }

            setAnimation(weekBarViewList.get(i), currentHeightRate[i], yRate, weekAmountTextViewList.get(i));
            // Stored so the next setLayout animates from this height and not from zero.
            currentHeightRate[i] = yRate;
        }
    }

    /**
     * Resets each bar's layout height to the full barHeight; the visible height then comes only
     * from the scaleY that setAnimation applies.
     */
    public void setClearBarChart() {
        for (View view: weekAmountTextViewList ) {
            view.setAlpha(0f);
        }

        for (View weekBar : weekBarViewList) {
            weekBar.getLayoutParams().height = barHeight;
            weekBar.requestLayout();
        }
    }

    /**
     * With the pivot at the bottom edge, the bar shrinks down toward its base. The label jumps at
     * once to just above the bar's final top: barHeight 210 and yRate 0.5 place it 105 px below
     * its layout top. Scale and fade then run together for 1000 ms.
     */
    private void setAnimation(View weekBarView, float currentYRate, float yRate, View amountView) {
        weekBarView.setPivotY(barHeight);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(weekBarView, "ScaleY", currentYRate, yRate);
        objectAnimatorY.setDuration(1000);

        float yPos = amountView.getTop() + (barHeight - barHeight * yRate);
        amountView.setY(yPos);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(amountView, "Alpha", 0, 1).setDuration(1000);
        AnimatorSet aniSet = new AnimatorSet();
        aniSet.playTogether(objectAnimatorY, objectAnimatorAlpha);
        aniSet.start();
    }

    /**
     * The count from DateUtil.getDiffDayCount, integer-divided by resetType, picks the slot count:
     * above 2 gives three, exactly 2 gives two, anything lower gives one. A 6-day span with
     * resetType 2 gives 3, so three slots.
     */
    public void setLayoutRepeat(int unitType, int repeat_amount, int start_date, int end_date, int resetType) {
        Integer diffDay = DateUtil.getDiffDayCount(start_date, end_date) / resetType;
        int repeatType = diffDay > 2 ? 3 : (diffDay == 2 ? 2 : 1);


        if (view_barChar.isShown()) {
            view_barChar.setVisibility(GONE);
        }

        // The panel is forced opaque here; the helpers still replay a fade from 0 when
        // currentRepeatType is 0.
        if (view_repeat.getAlpha() < 1f) {
            view_repeat.setAlpha(1f);
        }

        if (repeatType == 3) {
            setRepeatLayoutByThree();
        } else if (repeatType == 2) {
            setRepeatLayoutByTwo();
        } else {
            setRepeatLayoutByOne();
        }

        // Set only after the helper ran, because each helper branches on the previous count.
        currentRepeatType = repeatType;


        setTextsByTime(unitType, repeat_amount, resetType);
    }

    /**
     * All three amount slots and all three dots get the same text whether or not they are visible,
     * so hidden slots stay hidden only through their alpha.
     */
    private void setTextsByTime(int unitType, int repeat_amount, int resetType) {
        String title;

        if (unitType == 3) {
            int hour = repeat_amount / 3600;
            int minute = (repeat_amount % 3600) / 60;
            title = String.format("%02d:%02d", hour, minute);

            textView_amount_center.setText(title + "");
            textView_amount_right.setText(title + "");
            textView_amount_left.setText(title + "");
        } else {
            textView_amount_center.setText(repeat_amount + "");
            textView_amount_right.setText(repeat_amount + "");
            textView_amount_left.setText(repeat_amount + "");
        }

        // The dot text is resetType followed by the day label resource, such as 3 and that label.
        title = resetType + getContext().getResources().getString(R.string.label_day);
        dotTextView1.setText(title);
        dotTextView2.setText(title);
        dotTextView3.setText(title);

    }

    /**
     * Into two slots. From none, it hides the left slot and third dot, fades the panel in, then
     * shifts left. From one, it shifts left and fades in the right slot and second dot. From
     * three, it shifts left and fades out the left slot and third dot. Staying at two does
     * nothing.
     */
    void setRepeatLayoutByTwo() {

        if (currentRepeatType == 0) {
            textView_amount_left.setAlpha(0f);
            dotTextView3.setAlpha(0f);

            Animator animatorAlphaTo1 = ObjectAnimator.ofFloat(view_repeat, "Alpha", 0f, 1f).setDuration(400);
            animatorAlphaTo1.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // getMoveRepeatAnimator reads the children's X positions when called, so
                    // building it here uses the positions after the fade.
                    Animator anim = getMoveRepeatAnimator(1, null);
                    anim.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animatorAlphaTo1.start();
        }


        if (currentRepeatType == 1) {
            Animator animator = getMoveRepeatAnimator(1, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(dotTextView2, "Alpha", 1f).setDuration(400).start();
                    ObjectAnimator.ofFloat(textView_amount_right, "Alpha", 1f).setDuration(400).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }


        if (currentRepeatType == 3) {
            Animator animator = getMoveRepeatAnimator(1, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(textView_amount_left, "Alpha", 0f).setDuration(400).start();
                    ObjectAnimator.ofFloat(dotTextView3, "Alpha", 0f).setDuration(400).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Into one slot. From none, it hides the outer slots and dots at once, then fades the panel
     * in. From two, it shifts right and then fades them out. From three, it fades them out without
     * moving anything.
     */
    private void setRepeatLayoutByOne() {

        if (currentRepeatType == 0) {
            textView_amount_left.setAlpha(0f);
            textView_amount_right.setAlpha(0f);

            dotTextView3.setAlpha(0f);
            dotTextView2.setAlpha(0f);


            ObjectAnimator objectAnimatorAlphaFrom0To1 = ObjectAnimator.ofFloat(view_repeat, "Alpha", 0f, 1f).setDuration(400);
            objectAnimatorAlphaFrom0To1.start();
        }

        if (currentRepeatType == 2) {
            Animator animator = getMoveRepeatAnimator(-1, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(textView_amount_right, "Alpha", 0f).setDuration(400).start();
                    ObjectAnimator.ofFloat(dotTextView2, "Alpha", 0f).setDuration(400).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }

        if (currentRepeatType == 3) {
            ObjectAnimator.ofFloat(textView_amount_left, "Alpha", 0f).setDuration(400).start();
            ObjectAnimator.ofFloat(textView_amount_right, "Alpha", 0f).setDuration(400).start();

            ObjectAnimator.ofFloat(dotTextView3, "Alpha", 0f).setDuration(400).start();
            ObjectAnimator.ofFloat(dotTextView2, "Alpha", 0f).setDuration(400).start();
        }
    }

    /**
     * Into three slots. From none, it only fades the panel in. From one, it fades the outer slots
     * and dots in. From two, it shifts right and then fades in the left slot and third dot.
     */
    private void setRepeatLayoutByThree() {
        if (currentRepeatType == 0) {
            ObjectAnimator.ofFloat(view_repeat, "Alpha", 0f, 1f).setDuration(400).start();
        }


        if (currentRepeatType == 1) {
            ObjectAnimator.ofFloat(textView_amount_left, "Alpha", 1f).setDuration(400).start();
            ObjectAnimator.ofFloat(textView_amount_right, "Alpha", 1f).setDuration(400).start();

            ObjectAnimator.ofFloat(dotTextView2, "Alpha", 1f).setDuration(400).start();
            ObjectAnimator.ofFloat(dotTextView3, "Alpha", 1f).setDuration(400).start();
        }

        if (currentRepeatType == 2) {
            Animator animator = getMoveRepeatAnimator(-1, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(textView_amount_left, "Alpha", 1f).setDuration(400).start();
                    ObjectAnimator.ofFloat(dotTextView3, "Alpha", 1f).setDuration(400).start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    /**
     * Animates an int from view_repeat's left padding to moveDistance over 1000 ms, and moves all
     * six slot views by move times that value. Move 1 shifts them left and -1 right; with padding
     * 0 and moveDistance 117, move 1 ends each view 117 px left of where it started. The animator
     * is returned unstarted.
     */
    public Animator getMoveRepeatAnimator(int move, Animator.AnimatorListener animatorListener) {
        ValueAnimator va;
        ValueAnimator.AnimatorUpdateListener viewMoveAnimatorListener;

        va = ValueAnimator.ofInt(view_repeat.getPaddingLeft(), moveDistance);

        // Start positions are captured once, so each frame places the views at an absolute offset
        // from them and offsets never pile up within one run.
        float xPos1 = textView_amount_center.getX();
        float xPos2 = textView_amount_left.getX();
        float xPos3 = textView_amount_right.getX();

        float xPos4 = dotTextView1.getX();
        float xPos5 = dotTextView2.getX();
        float xPos6 = dotTextView3.getX();

        viewMoveAnimatorListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                textView_amount_center.setX(xPos1 - move * (Integer) animation.getAnimatedValue());
                textView_amount_left.setX(xPos2 - move * (Integer) animation.getAnimatedValue());
                textView_amount_right.setX(xPos3 - move * (Integer) animation.getAnimatedValue());

                dotTextView1.setX(xPos4 - move * (Integer) animation.getAnimatedValue());
                dotTextView2.setX(xPos5 - move * (Integer) animation.getAnimatedValue());
                dotTextView3.setX(xPos6 - move * (Integer) animation.getAnimatedValue());


            }
        };
        va.addUpdateListener(viewMoveAnimatorListener);

        va.setDuration(1000);
        if (animatorListener != null) {
            va.addListener(animatorListener);
        }
        return va;
    }

}
