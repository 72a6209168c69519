/*
 * Bends the stored vertices around an arc in a frame built from a centre point and a start point.
 * Calling update(angle) or update(edge) sets Angle and calls calcHeight, which makes Height the
 * view-plane distance from centre to spoint and rebuilds rt. update() then combines a shift by
 * Height/|Angle|, mirrored in x for negative angles, with rt. tfVector moves points through that
 * frame, and tformVector applies it only to points that match a stored vertex, writing them into
 * result when canWrite is set.
 */
package CyvaNix;

import unnamed.Tform;
import unnamed.bCAD;

public class TFVBend extends TFVert
{
	long ctxt;
	
	double Angle;
	double Height;
	int len;
	double[] centre = new double[3];
	double[] spoint = new double[3];
	Tform rt = new Tform();
	
	int pos = 0;
	
	@Override 
	public void edit(double[] out, double[] in) 
	{ 
		tfVector(out, in);
	}
	
	public TFVBend (long ctxt, double[] verts, double[] center, double[] startp)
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
		
		Angle = Math.PI / 6.0;
		Height = 1.0;
	}
	
	void update()
	{
		// k is the arc radius at which an arc of length Height spans Angle, e.g. Height 1 and
		// Angle 0.5 give k = 2.
		double k = Height / Math.abs(Angle);
		
		if (Angle > 0.0)
			this.shift(k, 0.0, 0.0);
		else
		{
			Tform n = new Tform();
			n.scale(new double[3], -1.0, 1.0, 1.0);
			this.shift(-k, 0, 0);
			this.tformTform(n, this);
		}
		
		this.tformTform(this, rt);
	}
	
	public void update(double angle)
	{
		Angle = angle;
		
		Tform vtf = bCAD.getViewTform(ctxt);
		double[] point_aux = new double[3];
		// point_aux only receives the centre in view coordinates and is then dropped; calcHeight
		// is called to refresh Height and rt.
		calcHeight(vtf, point_aux);

		update();
	}
	
	public void update(double[] edge)
	{
		Tform vtf = bCAD.getViewTform(ctxt);
		Tform stf = bCAD.getScreenTform(ctxt);
		
		double[] start = new double[3];
		// start comes back holding the view-space centre, which then becomes the reference point
		// on screen.
		calcHeight(vtf, start);

		double[] p = new double[3];
		vtf.tform_Vector(p, edge, false);
		stf.tform_Vector(p, p, false);
		
		stf.tform_Vector(start, start, false);
		
		// Every 100 screen units of horizontal drag from the centre add π to the bend, e.g. a
		// 50-unit drag gives Angle = 0.5π, and a drag to the left gives a negative angle.
		double angle = (p[0] - start[0]) / 100;
		
		Angle = angle * Math.PI;
		
		update();
	}
	
	void tfVector(double[] out, double[] in)
	{
		out[0] = in[0];
		out[1] = in[1];
		out[2] = in[2];

		// A zero angle would make the arc radius infinite, so the point is returned unmoved.
		if  (Angle == 0.0) return;

		this.tform_Vector(out, out, false);

		if  (out[1] > 0.0)
		{		// use inner  edge
			double ang = Math.abs(Angle);

			// Points beyond Height keep the distance they have past the arc and are rigidly
			// rotated by the full angle.
			if  (out[1] > Height)
			{
				double B = out[1] - Height;
				double S = Math.sin(ang);
				double C = Math.cos(ang);

				out[1] = out[0]*S   +   B*C;
				out[0] = out[0]*C   -   B*S;
			}
			else
			{
				// Points inside the arc zone turn in proportion to their height, e.g. Height 2,
				// angle 0.6 and y = 1 give a = 0.3 rad at radius out[0].
				double a = (out[1] * Math.abs(ang)) / Height;
				out[1] = out[0] * Math.sin(a);
				out[0] *= Math.cos(a);
			}
		}

		this.tform_Vector(out, out, true);
	}
	
	public void tformVector(double[] out, double[] in)
	{
		out[0] = in[0];
		out[1] = in[1];
		out[2] = in[2];
		
		// Here len counts triples, so pos steps through verts three doubles at a time.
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
	
	void calcHeight(Tform vtf, double[] start)
	{
		double[] p1 = start;
		double[] p2 = new double[3];
		
		vtf.tform_Vector(p1, centre, false);
		vtf.tform_Vector(p2, spoint, false);

		// Height is measured in the view plane only, ignoring depth.
		Height = Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1]));

		p1[2] = 0.0;
		p2[2] = 0.0;

		double angle_start = TFVRot.mth_angle_0(p1, p2);
		
		Tform mtf = new Tform();
		mtf.shift(-p1[0], -p1[1], -p1[2]);
		
		double[] origin = new double[3];
		double[] pv = new double[3];
		
		pv[2] = 1;
		// rt becomes a rotation about z by π/2 minus the start direction's angle, and is then
		// combined with the shift to the projected centre and with vtf.
		rt.rotate(origin, pv, -angle_start + Math.PI / 2.0);
		rt.tformTform(rt, mtf);
		rt.tformTform(rt, vtf);
	}
}
