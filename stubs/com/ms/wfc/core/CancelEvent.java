/*
 * Replacement of the WFC UI library for Java, on Swing: an event whose handler can cancel what raised it.
 */
package com.ms.wfc.core;

public class CancelEvent extends Event
{
	public boolean cancel;
}
