/*
 * Replacement of the WFC UI library for Java: a byte stream with little-endian ints and doubles and ANSI text.
 */
package com.ms.wfc.io;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public abstract class DataStream
{
	private static final Charset ANSI = Charset.forName("windows-1252");

	abstract void write(byte[] b);

	/** Fills b from the current position, or throws when the stream ends first. */
	abstract void read(byte[] b);

	public abstract long getLength();

	public abstract void setPosition(long position);

	public abstract void close();

	public void writeInt(int v)
	{
		write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array());
	}

	public int[] readInts(int count)
	{
		byte[] b = new byte[count * 4];
		read(b);
		int[] v = new int[count];
		ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(v);
		return v;
	}

	public void writeDoubles(double[] v)
	{
		ByteBuffer bb = ByteBuffer.allocate(v.length * 8).order(ByteOrder.LITTLE_ENDIAN);
		bb.asDoubleBuffer().put(v);
		write(bb.array());
	}

	public double[] readDoubles(int count)
	{
		byte[] b = new byte[count * 8];
		read(b);
		double[] v = new double[count];
		ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asDoubleBuffer().get(v);
		return v;
	}

	public void writeStringCharsAnsi(String s)
	{
		write(s.getBytes(ANSI));
	}

	public String readStringCharsAnsi(int count)
	{
		byte[] b = new byte[count];
		read(b);
		return new String(b, ANSI);
	}
}
