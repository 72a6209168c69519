/*
 * Replacement of the WFC UI library for Java, on Swing: the user's registry, kept in java.util.prefs.
 */
package com.ms.wfc.app;

import java.util.prefs.Preferences;

public class Registry
{
	public static final RegistryKey CURRENT_USER = new RegistryKey(Preferences.userRoot(), "");
}
