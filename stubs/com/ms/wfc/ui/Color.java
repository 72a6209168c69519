/*
 * Replacement of the WFC UI library for Java, on Swing: a colour.
 */
package com.ms.wfc.ui;

public class Color
{
	public static final Color LIGHTGRAY = new Color(java.awt.Color.LIGHT_GRAY);

	final java.awt.Color awt;

	Color(java.awt.Color awt)
	{
		this.awt = awt;
	}
}
