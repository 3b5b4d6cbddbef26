/*
 * Attribute ID array for the shadow layout, with constants giving each attribute's position in
 * that array.
 */
package com.dd.shadowlayout.res;

public final class Styleables
{
	/**
	 * The order matters: each index constant below must match its attribute's slot in this array.
	 */
	public static final int[] ShadowLayout = {
			2130969358, 2130969359, 2130969360, 2130969361, 2130969362
	};
	// Indices into the ShadowLayout attribute array
	public static final int ShadowLayout_sl_cornerRadius = 0;
	public static final int ShadowLayout_sl_dx = 1;
	public static final int ShadowLayout_sl_dy = 2;
	public static final int ShadowLayout_sl_shadowColor = 3;
	public static final int ShadowLayout_sl_shadowRadius = 4;
}
