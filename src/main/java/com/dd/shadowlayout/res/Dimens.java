/*
 * Integer resource IDs for the layout's default corner and shadow radii.
 */
package com.dd.shadowlayout.res;

public final class Dimens
{
	public static final int default_corner_radius = 2131165306;
	public static final int default_shadow_radius = 2131165311;
}
