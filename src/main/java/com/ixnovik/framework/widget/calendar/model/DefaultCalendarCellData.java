package com.ixnovik.framework.widget.calendar.model;

/**
 * 달력 한 칸("한 날짜" 한정) 의 데이터를 생성할 때에 적용되는 Default Class. CalendarCellData 를 상속받아 구현한 클래스입니다.
 *
 * @apiviz.landmark
 *
 */
public class DefaultCalendarCellData extends CalendarCellData {

	/**
	 * @param date
	 *            해당 cell이 나타내는 date 값(ex: 20141001)
	 */
	public DefaultCalendarCellData(int date) {
		// The date is a yyyyMMdd integer, so 1 October 2014 arrives as 20141001; no extra state is
		// added beyond the base class.
		super(date);
	}
}
