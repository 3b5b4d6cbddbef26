/*
 * Pairs each part value of a wrapped Series with a total value kept in a parallel list. Labels,
 * formatting and size are all forwarded to that Series. The maximum it reports covers both lists,
 * so a chart scaled by it fits the totals as well as the parts.
 */
package com.ixnovik.framework.widget.chart.model;

import com.ixnovik.framework.widget.chart.SeriesValueFormatter;

import java.util.ArrayList;

public class TotalAndPartSeries implements ISeries {

    private Series series;
    private ArrayList<Float> totalValues;

    public TotalAndPartSeries() {
        series = new Series();
        totalValues = new ArrayList<Float>();
    }

    /**
     * @param xAxisLabel
     *            차트에서 x축에 표시될 라벨
     * @param value
     *            해당 요일의 실제 값
     * @param totalValue
     *            실제 값이 증가되는 최대값
     */
    public void addData(String xAxisLabel, float value, float totalValue) {
        series.addData(xAxisLabel, value);
        // Adding to both lists in one call keeps total i matched with value i of the wrapped
        // series.
        totalValues.add(totalValue);
    }

    @Override
    public String getFormatMaxValueString() {
        return series.getFormatMaxValueString();
    }

    @Override
    public String getFormatValueStringAt(int index) {
        return series.getFormatValueStringAt(index);
    }

    @Override
    public float getMaxValue() {
        // Starts from the part series' padded maximum and raises it to 120% of any larger total.
        // For example, parts up to 5 give 6.0, and a total of 10 lifts that to 12.0.
        float maxValue = series.getMaxValue();
        for (Float totalValue : totalValues) {
            if (maxValue < totalValue * 1.2F) {
                maxValue = totalValue * 1.2F;
            }
        }
        return maxValue;
    }

    @Override
    public SeriesValueFormatter getSeriesValueFormatter() {
        return series.getSeriesValueFormatter();
    }

    public float getTotalValueAt(int index) {
        return totalValues.get(index);
    }

    @Override
    public float getValueAt(int index) {
        return series.getValueAt(index);
    }

    @Override
    public String getXAxisLabelAt(int index) {
        return series.getXAxisLabelAt(index);
    }

    @Override
    public void setSeriesValueFormatter(SeriesValueFormatter seriesValueFormatter) {
        series.setSeriesValueFormatter(seriesValueFormatter);
    }

    @Override
    public int size() {
        return series.size();
    }

}
