/*
 * Replacement of the WFC UI library for Java, on Swing: a control placed on a Swing component; its handle finds it for posted messages.
 */
package com.ms.wfc.ui;

import com.ms.wfc.app.Message;

import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Control
{
	private static final HashMap<Integer, Control> handles = new HashMap<>();
	private static int nextHandle = 1;

	private final int handle;
	final java.awt.Component comp;
	String text = "";

	public Control()
	{
		this(new JPanel(null));
	}

	protected Control(java.awt.Component comp)
	{
		this.comp = comp;
		synchronized (handles)
		{
			handle = nextHandle++;
			handles.put(handle, this);
		}
	}

	/** Queues the message for the wndProc of the form with its handle; false when there is none. */
	public static boolean post(Message m)
	{
		Control c;
		synchronized (handles)
		{
			c = handles.get(m.hWnd);
		}
		if (!(c instanceof Form))
			return false;
		SwingUtilities.invokeLater(() -> ((Form)c).wndProc(m));
		return true;
	}

	public int getHandle()
	{
		return handle;
	}

	/** Where the children go. */
	java.awt.Container children()
	{
		return (java.awt.Container)comp;
	}

	public void setNewControls(Control[] controls)
	{
		java.awt.Container p = children();
		p.removeAll();
		for (Control c : controls)
			p.add(c.comp);
		p.revalidate();
		p.repaint();
	}

	public void setLocation(Point p)
	{
		comp.setLocation(p.x, p.y);
	}

	public void setSize(Point p)
	{
		comp.setSize(p.x, p.y);
	}

	public void setTabIndex(int i)
	{
	}

	public void setAnchor(int a)
	{
	}

	public void setText(String s)
	{
		text = s;
	}

	public String getText()
	{
		return text;
	}

	public void setEnabled(boolean b)
	{
		comp.setEnabled(b);
	}

	public boolean getEnabled()
	{
		return comp.isEnabled();
	}

	public void setVisible(boolean b)
	{
		comp.setVisible(b);
	}

	public void invalidate()
	{
		comp.invalidate();
	}

	public void update()
	{
		if (comp instanceof JComponent)
			((JComponent)comp).paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
	}
}
