/*
 * Replacement of the WFC UI library for Java: a file on disk. Failures throw java.io.UncheckedIOException.
 */
package com.ms.wfc.io;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

public class File extends DataStream
{
	private final RandomAccessFile raf;

	private File(String path, String mode)
	{
		try
		{
			raf = new RandomAccessFile(path, mode);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/** Creates the file, or empties it when it exists, for writing. */
	public static File create(String path)
	{
		File f = new File(path, "rw");
		try
		{
			f.raf.setLength(0);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return f;
	}

	public static File openRead(String path)
	{
		return new File(path, "r");
	}

	public static boolean exists(String path)
	{
		return new java.io.File(path).exists();
	}

	void write(byte[] b)
	{
		try
		{
			raf.write(b);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	void read(byte[] b)
	{
		try
		{
			raf.readFully(b);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public long getLength()
	{
		try
		{
			return raf.length();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void setPosition(long p)
	{
		try
		{
			raf.seek(p);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public void close()
	{
		try
		{
			raf.close();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
