/*
 * Replacement of the WFC UI library for Java, on Swing: a handler that calls the named method (sender, ToolBarButtonClickEvent) of its target.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class ToolBarButtonClickEventHandler extends EventHandler
{
	public ToolBarButtonClickEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}
}
