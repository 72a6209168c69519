/*
 * Replacement of the WFC UI library for Java, on Swing: runs a form until it is closed, and closes the running forms on exit.
 */
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;

import java.util.ArrayList;


public class Application
{
	private static final ArrayList<Form> running = new ArrayList<>();

	public static void run(Form form)
	{
		Form.onUIThread(() -> running.add(form));
		form.showModeless();
		Form.onUIThread(() -> running.remove(form));
	}

	public static void exit()
	{
		Form.onUIThread(() -> {
			for (Form f : new ArrayList<>(running))
				f.close();
		});
	}
}
