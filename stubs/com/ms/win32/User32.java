/*
 * Replacement of the WFC UI library for Java, on Swing: the window message call that the editors post to their forms.
 */
package com.ms.win32;

import com.ms.wfc.app.Message;
import com.ms.wfc.ui.Control;

public class User32
{
	/** Queues the message for the control with handle hWnd; false when there is none. */
	public static boolean PostMessage(int hWnd, int msg, int wParam, int lParam)
	{
		return Control.post(new Message(hWnd, msg, wParam, lParam));
	}
}
