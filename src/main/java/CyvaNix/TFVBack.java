/*
 * Maps a point back through two parallel arrays of xyz triples: the first triple in from within
 * 0.001 of the input on every axis is replaced by the triple at the same index in to, and any
 * other point passes through unchanged.
 */
package CyvaNix;

import unnamed.Tform;

public class TFVBack extends Tform
{ 
	double[] from,to;
	int len;
	
	int pos = 0;
	
	public TFVBack(double[] from, double[] to)
	{
		this.from = from;
		this.to = to;
		
		if (to != null)
		{
			// len counts doubles in to, so from must hold at least as many.
			len = to.length;
		}
		else len = 0;
	}
	
	public void update(double[] from, double[] to)
	{
		this.from = from;
		this.to = to;
		
		if (to != null)
		{
			len = to.length;
		}
		else len = 0;
	}
	
	public void tformVector(double[] out, double[] in)
	{
		out[0] = in[0];
		out[1] = in[1];
		out[2] = in[2];
		
		for (int i=0; i<len; i+=3)
		{
			pos = i;
			if ((Math.abs(from[pos] - in[0]) <= 0.001) &&
					(Math.abs(from[pos+1] - in[1]) <= 0.001) &&
					(Math.abs(from[pos+2]- in[2]) <= 0.001))
			{
				out[0] = to[pos];
				out[1] = to[pos+1];
				out[2] = to[pos+2];
				return;
			}
		}
	}
}
