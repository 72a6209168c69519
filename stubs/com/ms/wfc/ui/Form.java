/*
 * Replacement of the WFC UI library for Java, on Swing: a top-level window on a JDialog. showDialog and Application.run block until it closes;
 * onClosing may cancel a close; the key preview hands key presses to the form's handlers first.
 */
package com.ms.wfc.ui;

import com.ms.wfc.app.Message;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;

import java.awt.KeyboardFocusManager;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Builds the form on a Swing JDialog whose close button runs close and whose activation runs
 * onActivate; showModeless blocks until dispose releases it, and showDialog, which wraps it,
 * always returns 0 in this stub rather than the dialog result the WFC form gives.
 */
public class Form extends Control
{
	private final JDialog dialog;
	private final JPanel client = new JPanel(null);
	private final ArrayList<KeyEventHandler> keyDown = new ArrayList<>();
	private boolean keyPreview;
	private boolean activated;
	private volatile CountDownLatch shown;
	private SecondaryLoop loop;

	public Form()
	{
		this(new JDialog((Window)null));
	}

	private Form(JDialog d)
	{
		super(d);
		dialog = d;
		dialog.setContentPane(client);
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				close();
			}

			public void windowActivated(WindowEvent e)
			{
				activate();
			}
		});
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
			if (!keyPreview || e.getID() != java.awt.event.KeyEvent.KEY_PRESSED || !dialog.isVisible()
				|| SwingUtilities.getWindowAncestor(e.getComponent()) != dialog && e.getComponent() != dialog)
				return false;
			KeyEvent k = new KeyEvent(e.getKeyCode());
			for (KeyEventHandler h : new ArrayList<>(keyDown))
				h.invoke(this, k);
			return k.handled;
		});
	}

	/** Runs r on the UI thread and waits for it. */
	public static void onUIThread(Runnable r)
	{
		if (SwingUtilities.isEventDispatchThread())
			r.run();
		else
			try
			{
				SwingUtilities.invokeAndWait(r);
			}
			catch (Exception e)
			{
				throw new IllegalStateException(e);
			}
	}

	java.awt.Container children()
	{
		return client;
	}

	private void activate()
	{
		activated = true;
		onActivate(new Event());
	}

	/** Shows the form and returns when it is closed. */
	public void showModeless()
	{
		CountDownLatch latch = new CountDownLatch(1);
		shown = latch;
		onUIThread(() -> {
			dialog.pack();
			activated = false;
			dialog.setVisible(true);
			// Without a window manager no activation may come: the shown form counts as activated.
			SwingUtilities.invokeLater(() -> {
				if (!activated && dialog.isVisible())
					activate();
			});
		});
		if (SwingUtilities.isEventDispatchThread())
		{
			loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			if (latch.getCount() > 0)
				loop.enter();
		}
		else
			try
			{
				latch.await();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
	}

	public int showDialog()
	{
		showModeless();
		return 0;
	}

	public boolean isShown()
	{
		return dialog.isVisible();
	}

	/** Closes the form unless onClosing cancels it. */
	public void close()
	{
		onUIThread(() -> {
			if (!dialog.isDisplayable())
				return;
			CancelEvent e = new CancelEvent();
			onClosing(e);
			if (!e.cancel)
				dispose();
		});
	}

	public void dispose()
	{
		onUIThread(() -> {
			dialog.dispose();
			CountDownLatch latch = shown;
			if (latch != null)
				latch.countDown();
			if (loop != null)
				loop.exit();
			loop = null;
		});
	}

	protected void onClosing(CancelEvent e)
	{
	}

	protected void onActivate(Event e)
	{
	}

	protected void wndProc(Message m)
	{
	}

	public void addOnKeyDown(KeyEventHandler h)
	{
		keyDown.add(h);
	}

	public void setKeyPreview(boolean b)
	{
		keyPreview = b;
	}

	public void setText(String s)
	{
		super.setText(s);
		dialog.setTitle(s);
	}

	public void setLocation(int x, int y)
	{
		dialog.setLocation(x, y);
	}

	public void setClientSize(Point p)
	{
		client.setPreferredSize(new java.awt.Dimension(p.x, p.y));
		dialog.pack();
	}

	/**
	 * The auto-scale, border, control box, icon, maximize, minimize and start position setters
	 * below are empty in this stub, so the window keeps Swing's default look and place, unlike
	 * WFC, where these change the window.
	 */
	public void setAutoScaleBaseSize(Point p)
	{
	}

	public void setBorderStyle(int s)
	{
	}

	public void setControlBox(boolean b)
	{
	}

	public void setIcon(Icon i)
	{
	}

	public void setMaximizeBox(boolean b)
	{
	}

	public void setMinimizeBox(boolean b)
	{
	}

	public void setStartPosition(int p)
	{
	}
}
