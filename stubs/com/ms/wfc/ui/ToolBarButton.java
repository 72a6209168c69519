/*
 * Replacement of the WFC UI library for Java, on Swing: a tool bar button whose pushed state only the code sets; style 3 is a separator.
 * The images are blank placeholders, so the button shows its image index and, on hover, its tool-tip text.
 */
package com.ms.wfc.ui;

import javax.swing.BorderFactory;
import javax.swing.JButton;

public class ToolBarButton
{
	final JButton button = new JButton("0");
	private boolean pushed;
	private int imageIndex;
	private int style;

	public void setPushed(boolean b)
	{
		pushed = b;
		button.setBorder(b ? BorderFactory.createLoweredBevelBorder() : BorderFactory.createRaisedBevelBorder());
	}

	public boolean getPushed()
	{
		return pushed;
	}

	public void setToolTipText(String s)
	{
		button.setToolTipText(s);
	}

	public void setImageIndex(int i)
	{
		imageIndex = i;
		button.setText(String.valueOf(i));
	}

	public int getImageIndex()
	{
		return imageIndex;
	}

	public void setStyle(int s)
	{
		style = s;
	}

	int getStyle()
	{
		return style;
	}

	public void setEnabled(boolean b)
	{
		button.setEnabled(b);
	}

	public boolean getEnabled()
	{
		return button.isEnabled();
	}

	public void setVisible(boolean b)
	{
		button.setVisible(b);
	}

	/** Clicks the button as a user would. */
	public void performClick()
	{
		button.doClick(0);
	}
}
