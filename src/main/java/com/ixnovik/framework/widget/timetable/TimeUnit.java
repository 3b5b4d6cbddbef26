package com.ixnovik.framework.widget.timetable;

/**
 * TimetableView 에서 시간 눈금이 그려질 단위이다.<br>
 * HOUR 는 1시간 단위로 눈금이 그려지는 형식이다. 30분 단위는 HALF_HOUR, 15분 단위는 QUARTER 로 표현된다.
 * 
 */
public enum TimeUnit {

    /**
     * 60분으로 나눈다.
     */
    HOUR(0),

    /**
     * 30분으로 나눈다.
     */
    HALF_HOUR(1),

    /**
     * 15분으로 나눈다.
     */
    QUARTER(3);

    private int value;

    private TimeUnit(final int value) {
        this.value = value;
    }

    /**
     * Minutes between two base lines, falling back to 60.
     */
    public int getDivideNumber() {
        switch (this) {
            case HOUR:
                return 60;
            case HALF_HOUR:
                return 30;
            case QUARTER:
                return 15;
        }
        return 60;
    }

    /**
     * Integer stored for this unit.
     */
    public int getValue() {
        return value;
    }

    /**
     * Any value other than 1 or 2 maps to HOUR.
     */
    public static TimeUnit valueOf(final int value) {
        switch (value) {
            case 1:
                return HALF_HOUR;
            case 2:
                return QUARTER;
        }
        return HOUR;
    }
}
