/*
 * Scales the stored vertices about centre along the view axes. update(end) turns the on-screen
 * offset of end from the centre into x and y factors. update(vtf, sx, sy, sz) builds a scale about
 * the view-space centre and combines it with vtf, updating dir and inv together. tformVector
 * applies the result only to matched vertices, recording them in result when canWrite is set.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

public class TFVScale extends TFVert
{
	long ctxt;
	int len;
	double[] centre = new double[3];
	
	int pos = 0;
	
	@Override 
	public void edit(double[] out, double[] in) 
	{ 
		this.tform_Vector(out, in, false);
	}
	
	public TFVScale (long ctxt, double[] verts, double[] center)
	{
		this.ctxt = ctxt;
		
		if (verts == null)
		{
			len = 0;
			this.verts = null;
		}
		else 
		{
			len = verts.length/3;
			this.verts = new double[verts.length];
			result = new double[verts.length];
			EditorUtil.copyArray(this.verts, verts);
		}
		centre[0] = center[0];
		centre[1] = center[1];
		centre[2] = center[2];
	}
	
	public void update(Tform vtf, double sx, double sy, double sz)
	{
		double[] pt = new double[3];
		vtf.tform_Vector(pt, centre, false);
		
		this.scale(pt, sx, sy, sz);
		
		this.tformTform(this, vtf);
		// dir and inv take vtf's matrices on opposite sides so that they still form a forward and
		// reverse pair.
		Tform.matr_matrix(this.dir, this.dir, vtf.inv);
		Tform.matr_matrix(this.inv, vtf.dir, this.inv);
	}
	
	public void update(double sx, double sy, double sz)
	{
		Tform vtf = bCAD.getViewTform(ctxt);
		update(vtf, sx, sy, sz);
	}
	
	public void update(double[] end)
	{
		Tform vtf = bCAD.getViewTform(ctxt);
		Tform stf = bCAD.getScreenTform(ctxt);
		
		double[] pt = new double[3];
		double[] et = new double[3];
		
		vtf.tform_Vector(pt, centre, false);
		vtf.tform_Vector(et, end, false);
		
		stf.tform_Vector(pt, pt, false);
		stf.tform_Vector(et, et, false);
		
		// 100 screen units of offset mean a factor of 1, e.g. offsets of 150 and 50 give sx 1.5
		// and sy 0.5. abs means the factors are never negative, so there is no mirroring, and a
		// zero offset collapses that axis.
		double sx = (Math.abs(et[0] - pt[0])) / 100;
		double sy = (Math.abs(et[1] - pt[1])) / 100;
		double sz = 1.0;
		
		this.update(vtf, sx, sy, sz);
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
