/*
 * Replacement of the WFC UI library for Java, on Swing: the data of an event.
 */
package com.ms.wfc.core;

public class Event
{
}
