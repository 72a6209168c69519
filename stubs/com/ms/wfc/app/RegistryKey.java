/*
 * Replacement of the WFC UI library for Java, on Swing: a registry key; its path, with '\\' as '/', names a java.util.prefs node.
 */
package com.ms.wfc.app;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class RegistryKey
{
	private final Preferences root;
	private final String path;

	RegistryKey(Preferences root, String path)
	{
		this.root = root;
		this.path = path;
	}

	public RegistryKey getSubKey(String name)
	{
		String sub = name.replace('\\', '/');
		return new RegistryKey(root, path.isEmpty() ? sub : path + "/" + sub);
	}

	/** The value's text, or null when the key or the value is missing. */
	public Object getValue(String name)
	{
		try
		{
			return root.nodeExists(path) ? root.node(path).get(name, null) : null;
		}
		catch (BackingStoreException e)
		{
			return null;
		}
	}
}
