/*
 * Pairs any data with a numeric value for ranking. compareTo compares the other value against this
 * one, so sorting puts the highest first: values 3 and 5 sort as 5, 3.
 */
package com.ixmero.application.model.util.statistics;

public class RankingData<DATA> implements Comparable<RankingData<DATA>> {
    private DATA data;
    private double value;

    public RankingData(DATA data, double value) {
        this.data = data;
        this.value = value;
    }

    public DATA getData() {
        return data;
    }

    public double getValue() {
        return value;
    }

    public void setData(DATA data) {
        this.data = data;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int compareTo(RankingData<DATA> rankingData) {
        return Double.valueOf(rankingData.getValue()).compareTo(this.value);
    }
}
