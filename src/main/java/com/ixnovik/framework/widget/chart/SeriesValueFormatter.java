/*
 * Contract for turning a float series value into the string that is displayed.
 */
package com.ixnovik.framework.widget.chart;

public interface SeriesValueFormatter 
{
	String format(float value);
}
