/*
 * Replacement of the WFC UI library for Java, on Swing: a resource of a form; the project ships none, so it is a blank placeholder.
 */
package com.ms.wfc.ui;

public class ImageListStreamer
{
}
