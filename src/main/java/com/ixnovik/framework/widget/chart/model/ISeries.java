package com.ixnovik.framework.widget.chart.model;

import com.ixnovik.framework.widget.chart.SeriesValueFormatter;

/**
 * A chart series: one y value per x position, plus a formatted text form of each value and of the
 * axis maximum.
 */
public interface ISeries {

    /**
     * Expected to format getMaxValue() with the series formatter when one is set.
     */
    String getFormatMaxValueString();

    String getFormatValueStringAt(int position);

    /**
     * get the maximum y value
     */
    float getMaxValue();

    SeriesValueFormatter getSeriesValueFormatter();

    /**
     * get the Y value at the given position
     *
     * @return the Y value at the given position
     */
    float getValueAt(int index);

    /**
     * get the name of the X-axis label at the given position
     *
     * @param index
     *            0 based x axis label index
     * @return the name of the X-axis label at the given position
     */
    String getXAxisLabelAt(int index);

    /**
     * Passing null makes formatted strings fall back to plain float text in the implementations
     * shown.
     */
    void setSeriesValueFormatter(SeriesValueFormatter seriesValueFormatter);

    /**
     * get the current number of values in the series
     *
     * @return the number of values in the series
     */
    int size();

}
