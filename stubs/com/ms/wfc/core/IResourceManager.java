/*
 * Replacement of the WFC UI library for Java, on Swing: a source of a form's resources.
 */
package com.ms.wfc.core;

public interface IResourceManager
{
	Object getObject(String key);
}
