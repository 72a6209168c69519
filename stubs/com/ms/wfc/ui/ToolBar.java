/*
 * Replacement of the WFC UI library for Java, on Swing: a row of tool bar buttons; a click raises ToolBarButtonClickEvent.
 */
package com.ms.wfc.ui;

import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Lays the buttons out in one row, with a style 3 button as a vertical separator; the image list,
 * size, dock, appearance, divider, arrow, tool-tip and text-align setters are empty in this stub.
 */
public class ToolBar extends Control
{
	private final ArrayList<ToolBarButtonClickEventHandler> handlers = new ArrayList<>();
	private ToolBarButton[] buttons = new ToolBarButton[0];

	public ToolBar()
	{
		super(new JPanel(new GridLayout(1, 0)));
	}

	public void setButtons(ToolBarButton[] b)
	{
		buttons = b;
		children().removeAll();
		for (ToolBarButton t : b)
		{
			if (t.getStyle() == 3)
			{
				children().add(new JSeparator(SwingConstants.VERTICAL));
				continue;
			}
			t.button.setMargin(new java.awt.Insets(0, 0, 0, 0));
			t.button.addActionListener(e -> {
				for (ToolBarButtonClickEventHandler h : new ArrayList<>(handlers))
					h.invoke(this, new ToolBarButtonClickEvent(t));
			});
			children().add(t.button);
		}
	}

	public int getButtonCount()
	{
		return buttons.length;
	}

	public ToolBarButton getButton(int i)
	{
		return buttons[i];
	}

	public void addOnButtonClick(ToolBarButtonClickEventHandler h)
	{
		handlers.add(h);
	}

	public void setImageList(ImageList l)
	{
	}

	public void setButtonSize(Point p)
	{
	}

	public void setDock(int d)
	{
	}

	public void setAppearance(int a)
	{
	}

	public void setDivider(boolean b)
	{
	}

	public void setDropDownArrows(boolean b)
	{
	}

	public void setShowToolTips(boolean b)
	{
	}

	public void setTextAlign(int a)
	{
	}
}
