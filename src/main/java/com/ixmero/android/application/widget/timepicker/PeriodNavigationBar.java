/*
 * A horizontal bar with a previous arrow, a period title and a next arrow, used to step through
 * date ranges. Each of the three go methods asks the installed Jumper for a range, and a non-null
 * answer goes to setPeriod, which redraws the title from the DateRange and then notifies the
 * OnPeriodChangedListener. The child view fields are filled in by PeriodNavigationBar_ after its
 * layout is inflated, so the view setters and setPeriod need that to have happened first, and
 * setPeriod also needs a listener to be set.
 */
package com.ixmero.android.application.widget.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmero.application.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class PeriodNavigationBar extends LinearLayout {
    /**
     * Package-private so PeriodNavigationBar_ can assign it once the layout is inflated; it is
     * null before that.
     */
    ImageView imageView_previousPeriod;

    TextView textView_currentPeriod;

    ImageView imageView_nextPeriod;

    OnPeriodChangedListener changedListener;

    Jumper jumper;


    /**
     * Package-private, so code outside this package creates the bar through PeriodNavigationBar_,
     * whose constructor is public.
     */
    PeriodNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Does nothing if no jumper is set or the jumper returns null; in those cases the title stays
     * as it is and the listener is not called.
     */
    void goPrevious() {
        if (jumper != null) {
            PeriodNavigationBar.DateRange dateRange = jumper.previousPeriod();
            if (dateRange != null) {
                setPeriod(dateRange);
            }
        }
    }

    /**
     * Reached by a tap on the title text, and follows the same null rules as goPrevious.
     */
    void goToAnywhere() {
        if (jumper != null) {
            PeriodNavigationBar.DateRange dateRange = jumper.jumpPeriod();
            if (dateRange != null) {
                setPeriod(dateRange);
            }
        }
    }

    void goNextPeriod() {
        if (jumper != null) {
            PeriodNavigationBar.DateRange dateRange = jumper.nextPeriod();
            if (dateRange != null) {
                setPeriod(dateRange);
            }
        }
    }

    /**
     * The new jumper is used from the next tap on; passing null turns all three go methods into
     * no-ops.
     */
    public void setJumper(Jumper jumper) {
        this.jumper = jumper;
    }


    /**
     * Only toggles the view's enabled state; a disabled Android view does not deliver clicks, so
     * taps on it no longer reach goNextPeriod, which itself does no check.
     */
    public void setNextButtonEnabled(boolean enabled) {
        imageView_nextPeriod.setEnabled(enabled);
    }

    public void setOnPeriodChangedListener(OnPeriodChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /**
     * Unlike setPeriodTitle, this also notifies the listener, so changedListener must be set
     * before the first call.
     */
    public void setPeriod(DateRange dateRange) {
        setPeriodTitle(dateRange);
        changedListener.onPeriodChanged();
    }


    /**
     * Puts arbitrary text in place of a formatted range and does not notify the listener.
     */
    public void setPeriodEasterEgg(String text) {
        textView_currentPeriod.setText(text);
    }

    public void setPeriodTitle(DateRange dateRange) {
        textView_currentPeriod.setText(dateRange.formatDateRangeToString());
    }

    public void setPreviousButtonEnabled(boolean enabled) {
        imageView_previousPeriod.setEnabled(enabled);

    }


    public static interface OnPeriodChangedListener {
        void onPeriodChanged();
    }

    public static interface Jumper {

        DateRange jumpPeriod();

        DateRange nextPeriod();

        DateRange previousPeriod();

    }

    /**
     * Holds start and end as int dates that DateUtil.parseDate turns into Date objects for
     * display.
     */
    public static class DateRange {

        protected int startDate;
        protected int endDate;

        public DateRange(int startDate, int endDate) {
            setDateRange(startDate, endDate);
        }

        /**
         * Both ends use the default locale with the pattern yyyy. MM. dd, so month and day are
         * two-digit, and the ends are joined by a dash with two spaces on each side.
         */
        public String formatDateRangeToString() {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy. MM. dd", Locale.getDefault());
            return sdf.format(DateUtil.parseDate(startDate)) + "  -  " +
                    sdf.format(DateUtil.parseDate(endDate));
        }

        public int getEndDate() {
            return endDate;
        }


        public int getStartDate() {
            return startDate;
        }

        /**
         * Overwrites both ends in place and does not check that the start comes before the end.
         */
        public void setDateRange(int startDate, int endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }
}
