/*
 * Replacement of the WFC UI library for Java, on Swing: a check box that keeps its checked state.
 */
package com.ms.wfc.ui;

import javax.swing.JCheckBox;

public class CheckBox extends Control
{
	public CheckBox()
	{
		super(new JCheckBox());
	}

	public void setText(String s)
	{
		super.setText(s);
		((JCheckBox)comp).setText(s);
	}

	public boolean getChecked()
	{
		return ((JCheckBox)comp).isSelected();
	}

	public void setChecked(boolean b)
	{
		((JCheckBox)comp).setSelected(b);
	}
}
