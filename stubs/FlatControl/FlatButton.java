/*
 * Replacement of the third-party FlatControl library, on Swing: a flat push button with text and an image
 * (a blank placeholder) that raises its click handlers.
 */
package FlatControl;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.ImageList;

import java.util.ArrayList;

import javax.swing.JButton;

public class FlatButton extends Control
{
	private final JButton button;
	private final ArrayList<EventHandler> click = new ArrayList<>();

	public FlatButton()
	{
		this(new JButton());
	}

	private FlatButton(JButton b)
	{
		super(b);
		button = b;
		b.setMargin(new java.awt.Insets(0, 0, 0, 0));
		b.addActionListener(e -> {
			for (EventHandler h : new ArrayList<>(click))
				h.invoke(this, new Event());
		});
	}

	public void setText(String s)
	{
		super.setText(s);
		button.setText(s);
	}

	public void addOnClick(EventHandler h)
	{
		click.add(h);
	}

	/** Clicks the button as a user would. */
	public void performClick()
	{
		button.doClick(0);
	}

	public void setTextAlign(int a)
	{
	}

	public void setImageAlign(int a)
	{
	}

	public void setImageIndex(int i)
	{
	}

	public void setImageList(ImageList l)
	{
	}

	public void setPushed(boolean b)
	{
	}

	public void setAutoUp(boolean b)
	{
	}
}
