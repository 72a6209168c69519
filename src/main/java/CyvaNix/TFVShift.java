/*
 * Shears the stored vertices: in a local frame built by update, each point's x grows by a times
 * its y. Until update succeeds, en is false and tformVector passes every point through unchanged.
 */
package CyvaNix;

public class TFVShift extends TFVert
{
	long ctxt;
	double[] base = new double[3];
	double[] end = new double[3];
	double[] shift = new double[3];
	
	double a;
	int len = 0;
	
	int pos = 0;
	
	public void edit(double[] out, double[] in) 
	{ 
		this.tform_Vector(out, in, false);
		// This is the shear itself, e.g. a = 0.5 moves a point at local y = 3 by 1.5 in x.
		out[0] += a * out[1];
		this.tform_Vector(out, out, true);
	}
	
	public TFVShift (long ctxt, double[] verts, double[] bp, double[] ep)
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
		
		base[0] = bp[0];
		base[1] = bp[1];
		base[2] = bp[2];
		
		end[0] = ep[0];
		end[1] = ep[1];
		end[2] = ep[2];
		
		// Nothing is edited until update has produced a finite a.
		en = false;
	}
	
	public void update(double[] vt)
	{
		shift[0] = vt[0];
		shift[1] = vt[1];
		shift[2] = vt[2];
		
		double[] n = new double[3];
		double[] start = new double[3];
		double[] e = new double[3];
		double[] m = new double[16];
		
		//First detect all lengths in active plane;
	    this.shift(-base[0],-base[1],-base[2]);
	    this.tform_Vector(start, base, false);
	    this.tform_Vector(e, end, false);
	    this.tform_Vector(shift, shift, false);
	
	    // The frame is aligned to the normal of the plane through the start point, the end point
	    // and the shift, so that the shear acts within that plane.
	    calcNormal(n, start, e, shift);
	
	    matrNmatr(m, start, n[0], n[1], n[2], true);
	    matr_matrix(dir, dir, m);
	    matrNmatr(m, start, n[0], n[1], n[2], false);
	
	    // dir takes m on one side and inv takes the reverse matrix on the other, so the pair stay
	    // inverse to each other.
	    matr_matrix(inv, m, inv);
	
	    this.tform_Vector(start, base, false);
	    this.tform_Vector(e, end, false);
	
	    double len2 = e[0] * e[0] + e[1] * e[1];
		// ang is the direction of e in xy from acos, changed to the range past π when e's y is
		// negative, and then turned by a further π/2.
		double ang = Math.acos(e[0]/Math.sqrt(len2));
		if(e[1] < 0)	ang = ((2.0 * Math.PI) - ang);
		ang += Math.PI / 2;

		matrRotate(m, start, 0.0, 0.0, 1.0, -ang);
	    matr_matrix(dir, dir, m);
	    matrRotate(m, start, 0.0, 0.0, 1.0, ang);
	    matr_matrix(inv, m, inv);
	    
	    this.tform_Vector(shift, vt, false);
	
	    //calculate values a
	    a = shift[0] / shift[1];
	    // If the local shift has no y component then a is NaN or infinite, and en disables
	    // editing.
	    if  (Double.isNaN(a)   ||   Double.isInfinite(a))		en = false;
	    else							en = true;
	}
	
	public void tformVector(double[] out, double[] in)
	{
		out[0] = in[0];
		out[1] = in[1];
		out[2] = in[2];
		
		if (!en)
			return;
		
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
