/*
 * Empty base class that DateFragmentDataService_ extends to add context binding.
 */
package com.ixmero.android.application.mvc.dataservice.calendar;

public class DateFragmentDataService {

}
