/*
 * Replacement of the WFC UI library for Java, on Swing: value conversions.
 */
package com.ms.wfc.util;

public class Value
{
	public static int toInt(String s)
	{
		return Integer.parseInt(s.trim());
	}
}
