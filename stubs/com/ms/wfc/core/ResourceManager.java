/*
 * Replacement of the WFC UI library for Java, on Swing: a form's resources. The project ships no resources, so its icon and image
 * list are blank placeholders.
 */
package com.ms.wfc.core;

import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageListStreamer;

public class ResourceManager implements IResourceManager
{
	private final String name;

	public ResourceManager(Object owner, String name)
	{
		this.name = name;
	}

	public Object getObject(String key)
	{
		if (key.equals("this_icon"))
			return new Icon();
		if (key.equals("imageList_imageStream"))
			return new ImageListStreamer();
		throw new IllegalArgumentException("no resource " + key + " in " + name);
	}
}
