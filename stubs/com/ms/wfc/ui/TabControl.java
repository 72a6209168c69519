/*
 * Replacement of the WFC UI library for Java, on Swing: tabs that switch their pages.
 */
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import javax.swing.JTabbedPane;

/**
 * Shows each control given to setNewControls as a JTabbedPane page titled by its text, and keeps
 * the chosen index for pages added later.
 */
public class TabControl extends Control
{
	private int selected;

	public TabControl()
	{
		super(new JTabbedPane(JTabbedPane.TOP, JTabbedPane.SCROLL_TAB_LAYOUT));
	}

	private JTabbedPane tabs()
	{
		return (JTabbedPane)comp;
	}

	public void setNewControls(Control[] controls)
	{
		Form.onUIThread(() -> {
			tabs().removeAll();
			for (Control c : controls)
				tabs().addTab(c.getText(), c.comp);
			if (selected < tabs().getTabCount())
				tabs().setSelectedIndex(selected);
		});
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		for (int i = 0; i < tabs().getTabCount(); i++)
			tabs().setEnabledAt(i, b);
	}

	public void setSelectedIndex(int i)
	{
		selected = i;
		if (i < tabs().getTabCount())
			tabs().setSelectedIndex(i);
	}

	public int getSelectedIndex()
	{
		return tabs().getSelectedIndex();
	}

	public void addOnSelectedIndexChanged(EventHandler h)
	{
		tabs().addChangeListener(e -> h.invoke(this, new Event()));
	}
}
