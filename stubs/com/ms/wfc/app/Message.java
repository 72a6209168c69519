/*
 * Replacement of the WFC UI library for Java, on Swing: a window message posted to a control's handle.
 */
package com.ms.wfc.app;

public class Message
{
	public int hWnd;
	public int msg;
	public int wParam;
	public int lParam;

	public Message(int hWnd, int msg, int wParam, int lParam)
	{
		this.hWnd = hWnd;
		this.msg = msg;
		this.wParam = wParam;
		this.lParam = lParam;
	}
}
