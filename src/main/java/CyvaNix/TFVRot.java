/*
 * Rotates the stored vertices about an axis through centre that lies along the view direction.
 * update(end) projects centre, the start point and end into view coordinates, flattens them to z =
 * 0, and takes the difference of their polar angles about the centre. update(vtf, ang) then sets
 * this transform to that rotation. edit applies the rotation, and tformVector applies it only to
 * matched vertices, recording them in result when canWrite is set.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

public class TFVRot extends TFVert
{
	long ctxt;
	int len;
	double[] centre = new double[3];
	double[] spoint = new double[3];
	
	int pos = 0;
	
	@Override 
	public void edit(double[] out, double[] in) 
	{ 
		this.tform_Vector(out, in, false);
	}
	
	public TFVRot (long ctxt, double[] verts, double[] center, double[] startp)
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
		
		spoint[0] = startp[0];
		spoint[1] = startp[1];
		spoint[2] = startp[2];
	}
	
	/**
	 * Returns the angle of pnt around start, counted from +x over 0 to 2π, by using a helper point
	 * 100 units along x. For example, start (0,0) and pnt (0,-1) give π/2 from mth_angle_1, and
	 * since pnt lies below start the result is 3π/2.
	 */
	static double mth_angle_0 (double[] start, double[] pnt)
	{
		double[] s1 = new double[3];
		s1[0] = start[0] + 100.0;
		s1[1] = start[1];
		s1[2] = start[2];

		if  (pnt[1] >= start[1]) return  mth_angle_1 (start, s1, pnt);

		return (2*Math.PI - mth_angle_1 (start, s1, pnt));
	}


	/**
	 * Returns the unsigned angle at a1 between the rays to a2 and a3, found as the acos of their
	 * normalised dot product.
	 */
	static double mth_angle_1 (double[] a1, double[] a2, double[] a3)

	{
		double cx=a2[0] - a1[0];
		double cy=a2[1] - a1[1];
		double cz=a2[2] - a1[2];

		double d1 = cx*cx   +   cy*cy   +   cz*cz;

		double dx=a3[0] - a1[0];
		double dy=a3[1] - a1[1];
		double dz=a3[2] - a1[2];

		double d2 = dx*dx   +   dy*dy   +   dz*dz;

		double v = Math.sqrt (d1*d2);

		double c0 = cx*dx   +   cy*dy   +   cz*dz;

		// If either ray has near-zero length the angle is undefined, so 0 is returned.
		if  (v <= 1.0e-6)		return  0.0;

		v = c0 / v;

		// Rounding can push the cosine just outside [-1,1], which would make acos return NaN, so
		// the ends are clamped.
		if  (v >= 1.0)		return  0.0;
		if  (v <= -1.0)		return  Math.PI;

		return  Math.acos (v);
	}
	
	public void update(Tform vtf, double ang)
	{
		double[] pt = new double[3];
		
		pt[2] = 1;
		// The view-space unit z vector is mapped with the true flag and then offset by centre,
		// giving the second point of the rotation axis.
		vtf.tform_Vector(pt, pt, true);
		
		pt[0] += centre[0];
		pt[1] += centre[1];
		pt[2] += centre[2];
		
		this.rotate(centre, pt, ang);
	}
	
	public void update(double ang)
	{
		Tform vtf = bCAD.getViewTform(ctxt);
		update(vtf, ang);
	}
	
	public void update(double[] end)
	{
		Tform vtf = bCAD.getViewTform(ctxt);
		
		double[] cPoint = new double[3];
		double[] sPoint = new double[3];
		double[] ePoint = new double[3];
		
		vtf.tform_Vector(cPoint, centre, false);
		vtf.tform_Vector(sPoint, spoint, false);
		vtf.tform_Vector(ePoint, end, false);
		
		// Depth is dropped so that the angles are measured in the screen plane only.
		cPoint[2] = 0.0;
		ePoint[2] = 0.0;
		sPoint[2] = 0.0;
		
		double angle_start = mth_angle_0(cPoint, sPoint);
		double angle_end = mth_angle_0(cPoint, ePoint);
		
		update(vtf, angle_end - angle_start);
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
