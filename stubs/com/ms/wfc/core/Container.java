/*
 * Replacement of the WFC UI library for Java, on Swing: the designer's component container; the forms add nothing to it.
 */
package com.ms.wfc.core;

public class Container
{
	public void dispose()
	{
	}
}
