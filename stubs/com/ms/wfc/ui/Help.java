/*
 * Replacement of the WFC UI library for Java, on Swing: help. No help viewer exists here: it reports which help file was asked for.
 */
package com.ms.wfc.ui;

public class Help
{
	public static void showHelp(Control owner, String file)
	{
		System.out.println("help: " + file);
	}
}
