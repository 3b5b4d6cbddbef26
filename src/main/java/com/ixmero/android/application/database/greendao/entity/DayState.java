/*
 * Lists four states a day can be in; declaration order fixes their ordinals.
 */
package com.ixmero.android.application.database.greendao.entity;

public enum DayState {
    OFF_DAY, OVER, DONE, IN_PROGRESS
}
