/*
 * Replacement of the WFC UI library for Java, on Swing: the click on a tool bar button.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class ToolBarButtonClickEvent extends Event
{
	public ToolBarButton button;

	public ToolBarButtonClickEvent(ToolBarButton button)
	{
		this.button = button;
	}
}
