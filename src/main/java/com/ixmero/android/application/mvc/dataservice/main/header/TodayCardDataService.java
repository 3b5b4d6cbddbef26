/*
 * Data service for the today card; it declares no fields or methods.
 */
package com.ixmero.android.application.mvc.dataservice.main.header;

public class TodayCardDataService {

}
