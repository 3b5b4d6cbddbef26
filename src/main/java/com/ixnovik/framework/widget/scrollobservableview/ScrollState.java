package com.ixnovik.framework.widget.scrollobservableview;

/**
 * 현재 스크롤 하고 있는 상태를 가져 온다.
 * <ul>
 * <li>UP
 * <li>DOWN
 * <li>STOP
 * </ul>
 */
public enum ScrollState {

    UP,
    STOP,
    DOWN;

    /**
     * A negative dy maps to DOWN, a positive one to UP, and exactly 0 to STOP.
     */
    public static ScrollState getScrollState(final float dy) {
        if (0 > dy) {
            return DOWN;
        } else if (0 < dy) {
            return UP;
        }
        return STOP;
    }
}
