/*
 * Declares TimetableViewAdapter as a public class with no members.
 */
package com.ixnovik.framework.widget.timetable;

public class TimetableViewAdapter {

}
