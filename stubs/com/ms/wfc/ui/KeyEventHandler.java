/*
 * Replacement of the WFC UI library for Java, on Swing: a handler that calls the named method (sender, KeyEvent) of its target.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.EventHandler;

public class KeyEventHandler extends EventHandler
{
	public KeyEventHandler(Object target, String methodName)
	{
		super(target, methodName);
	}
}
