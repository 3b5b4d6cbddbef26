package com.ixnovik.framework.widget.calendar.util;

/**
 * 달력을 어떤 형태로 보여줄 것인가를 나타내는 enum value 입니다.
 * 
 */
public enum CalendarViewMode {
	/** 
	 * 한 달 전체를 보여줌
	 */
	MONTH,
	/**
	 * 한 주 전체를 보여줌
	 */
	WEEK;
}
