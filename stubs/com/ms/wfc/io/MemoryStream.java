/*
 * Replacement of the WFC UI library for Java: a growable stream in memory.
 */
package com.ms.wfc.io;

import java.util.Arrays;

public class MemoryStream extends DataStream
{
	private byte[] buf = new byte[64];
	private int length;
	private int position;

	void write(byte[] b)
	{
		if (position + b.length > buf.length)
			buf = Arrays.copyOf(buf, Math.max(buf.length * 2, position + b.length));
		System.arraycopy(b, 0, buf, position, b.length);
		position += b.length;
		length = Math.max(length, position);
	}

	void read(byte[] b)
	{
		if (position + b.length > length)
			throw new IllegalStateException("read past the end of the stream");
		System.arraycopy(buf, position, b, 0, b.length);
		position += b.length;
	}

	public long getLength()
	{
		return length;
	}

	public void setLength(long l)
	{
		buf = Arrays.copyOf(buf, Math.max((int)l, 64));
		length = (int)l;
		position = Math.min(position, length);
	}

	public void setPosition(long p)
	{
		position = (int)p;
	}

	public void close()
	{
	}
}
