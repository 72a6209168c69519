/*
 * Replacement of the WFC UI library for Java, on Swing: an event handler that calls the named method (sender, event) of its target.
 */
package com.ms.wfc.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EventHandler
{
	private final Object target;
	private final Method method;

	public EventHandler(Object target, String methodName)
	{
		this.target = target;
		Method found = null;
		for (Class<?> c = target.getClass(); c != null && found == null; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				if (m.getName().equals(methodName) && m.getParameterCount() == 2)
					found = m;
		if (found == null)
			throw new IllegalArgumentException("no method " + methodName + " in " + target.getClass().getName());
		found.setAccessible(true);
		method = found;
	}

	public void invoke(Object sender, Event e)
	{
		try
		{
			method.invoke(target, sender, e);
		}
		catch (InvocationTargetException x)
		{
			if (x.getCause() instanceof RuntimeException)
				throw (RuntimeException)x.getCause();
			if (x.getCause() instanceof Error)
				throw (Error)x.getCause();
			throw new IllegalStateException(x.getCause());
		}
		catch (IllegalAccessException x)
		{
			throw new IllegalStateException(x);
		}
	}
}
