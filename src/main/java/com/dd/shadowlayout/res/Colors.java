/*
 * Integer resource IDs for the layout's default fill and shadow colors.
 */
package com.dd.shadowlayout.res;

public final class Colors
{
	public static final int default_fill_color = 2131099786;
	public static final int default_shadow_color = 2131099789;
}
