/*
 * Replacement of the WFC UI library for Java, on Swing: a page of a tab control.
 */
package com.ms.wfc.ui;

import javax.swing.JTabbedPane;

public class TabPage extends Control
{
	public void setText(String s)
	{
		super.setText(s);
		if (comp.getParent() instanceof JTabbedPane)
		{
			JTabbedPane t = (JTabbedPane)comp.getParent();
			t.setTitleAt(t.indexOfComponent(comp), s);
		}
	}
}
