/*
 * Stores chart points as parallel lists of float values and optional x-axis labels, and answers
 * the ISeries queries from them. Values are formatted through the SeriesValueFormatter when one is
 * set, or with String.valueOf otherwise. The reported maximum is padded so the chart keeps
 * headroom above its tallest point.
 */
package com.ixnovik.framework.widget.chart.model;

import com.ixnovik.framework.widget.chart.SeriesValueFormatter;

import java.util.ArrayList;

public class Series implements ISeries {

    private SeriesValueFormatter seriesValueFormatter;
    private ArrayList<Float> values;
    private ArrayList<String> xAxisLabels;

    public Series() {
        xAxisLabels = new ArrayList<String>();
        values = new ArrayList<Float>();
    }

    public void addData(String xAxisLabel, float value) {
        // A null label adds only the value, so value index i lines up with label index i only
        // while every label added so far was non-null.
        if (null != xAxisLabel) {
            xAxisLabels.add(xAxisLabel);
        }
        values.add(value);
    }

    @Override
    public String getFormatMaxValueString() {
        // exceptional
        if (null == seriesValueFormatter) {
            return String.valueOf(getMaxValue());
        }
        return seriesValueFormatter.format(getMaxValue());
    }

    @Override
    public String getFormatValueStringAt(int index) {
        // exceptional
        if (null == seriesValueFormatter) {
            return String.valueOf(getValueAt(index));
        }
        return seriesValueFormatter.format(getValueAt(index));
    }

    @Override
    public float getMaxValue() {
        float maxValue;
        // Scans for the largest value, then adds 20% with a floor of 3. A maximum of 5 gives 6.0,
        // a maximum of 2 or all-negative values give 3.6, and an empty series gives 1.2.
        if (0 < values.size()) {
            maxValue = values.get(0);
            for (Float value : values) {
                if (maxValue < value) {
                    maxValue = value;
                }
            }
            // 여유분을 위해 20% 증가
            return 3 < maxValue ? (maxValue * 1.2f) : (3 * 1.2f);
        } else {
            return 1 * 1.2f;
        }
    }

    @Override
    public SeriesValueFormatter getSeriesValueFormatter() {
        return seriesValueFormatter;
    }

    @Override
    public float getValueAt(int index) {
        return values.get(index);
    }

    @Override
    public String getXAxisLabelAt(int index) {
        return xAxisLabels.get(index);
    }

    @Override
    public void setSeriesValueFormatter(SeriesValueFormatter seriesValueFormatter) {
        this.seriesValueFormatter = seriesValueFormatter;
    }

    @Override
    public int size() {
        return values.size();
    }

}
