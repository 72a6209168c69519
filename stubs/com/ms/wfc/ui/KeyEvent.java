/*
 * Replacement of the WFC UI library for Java, on Swing: a key press; keyData is the Windows virtual-key code (Escape 27, F1 112).
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;

public class KeyEvent extends Event
{
	public int keyData;
	public boolean handled;

	public KeyEvent(int keyData)
	{
		this.keyData = keyData;
	}
}
