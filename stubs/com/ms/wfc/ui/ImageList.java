/*
 * Replacement of the WFC UI library for Java, on Swing: a list of images; the project ships no image stream, so each image is a blank placeholder and the buttons show their image index instead.
 */
package com.ms.wfc.ui;

public class ImageList
{
	public void setImageSize(Point p)
	{
	}

	public void setImageStream(ImageListStreamer s)
	{
	}

	public void setBackColor(Color c)
	{
	}
}
