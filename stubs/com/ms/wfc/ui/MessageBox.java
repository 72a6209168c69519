/*
 * Replacement of the WFC UI library for Java, on Swing: a message box; style 52 asks yes or no with a warning, and the answer is 6 for yes, 7 for no.
 */
package com.ms.wfc.ui;

import javax.swing.JOptionPane;

public class MessageBox
{
	public static int show(String text, String caption, int style)
	{
		int[] answer = new int[1];
		Form.onUIThread(() -> answer[0] = JOptionPane.showConfirmDialog(null, text, caption, JOptionPane.YES_NO_OPTION,
			(style & 0x30) == 0x30 ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE));
		return answer[0] == JOptionPane.YES_OPTION ? 6 : 7;
	}
}
