/*
 * Replacement of the WFC UI library for Java, on Swing: a list of images; the project ships no image stream, so each image is a blank placeholder.
 */
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ImageList
{
	private Point size = new Point(16, 16);

	public void setImageSize(Point p)
	{
		size = p;
	}

	public void setImageStream(ImageListStreamer s)
	{
	}

	public void setBackColor(Color c)
	{
	}

	ImageIcon getImage(int index)
	{
		return new ImageIcon(new BufferedImage(size.x, size.y, BufferedImage.TYPE_INT_ARGB));
	}
}
