/*
 * Translates the stored vertices by the vector from a start point to a current end point. The
 * constructor copies verts and start, then calls update(end) to set dist. tformVector adds dist to
 * an input only when it matches a stored vertex within 0.001 on every axis, and stores the moved
 * point in result when canWrite is set.
 */
package CyvaNix;

public class TFVMove extends TFVert
{
	long ctxt;
	double[] from = new double[3];
	double[] dist = new double[3];
	int len;
	
	int pos = 0;
	
	@Override 
	public void edit(double[] out, double[] in) 
	{ 
		out[0] = in[0] + dist[0];
		out[1] = in[1] + dist[1];
		out[2] = in[2] + dist[2];
	}
	
	public TFVMove (long ctxt, double[] verts, double[] start, double[] end)
	{
		this.ctxt = ctxt;
		
		if (verts == null)
		{
			len = 0;
			this.verts = null;
			result = null;
		}
		else 
		{
			len = verts.length/3;
			this.verts = new double[verts.length];
			result = new double[verts.length];
			EditorUtil.copyArray(this.verts, verts);
		}
		
		from[0] = start[0];
		from[1] = start[1];
		from[2] = start[2];
		
		update(end);
	}
	
	public void update(double[] end)
	{
		// dist is recomputed from the fixed start on each drag, e.g. from (1,2,0) and end (4,2,1)
		// give dist (3,0,1).
		dist[0] = end[0] - from[0];
		dist[1] = end[1] - from[1];
		dist[2] = end[2] - from[2];
	}
	
	public void tformVector(double[] out, double[] in)
	{
		out[0] = in[0];
		out[1] = in[1];
		out[2] = in[2];
		
		for (int i=0; i<len; i++)
		{
			pos = i*3;
			if ((Math.abs(verts[pos] - in[0]) <= 0.001) &&
				(Math.abs(verts[pos+1] - in[1]) <= 0.001) &&
				(Math.abs(verts[pos+2]- in[2]) <= 0.001))
			{
				edit(out, in);
				if (canWrite)
				{
					result[pos] = out[0];
					result[pos+1] = out[1];
					result[pos+2] = out[2];
				}
			}
		}
	}

}
