/*
 * Bulges the stored vertices outward along an elliptical profile while pressing them along the
 * axis that runs from the base point to the end point. The constructor moves the frame to the base
 * and aligns it with that axis, storing base and end in local coordinates. update(vt) derives the
 * squeeze factor k and the ellipse half-axes a and b from the local height of the shift. edit then
 * moves points in that frame, and tformVector applies edit only to matched vertices.
 */
package CyvaNix;

public class TFVShiftC extends TFVert
{
	long ctxt;
	double[] base = new double[3];
	double[] end = new double[3];
	double[] shift = new double[3];
	int len;
	
	double r,a,b,dx,k;
	
	//obvod elipsy
	private double perimeter(double h , double b)
	{
	    return Math.PI/2.0*(1.5*(h+b) - Math.sqrt(h*b));
	}
	
	int pos = 0;
	
	public void edit(double[] out, double[] in) 
	{ 
		// After a reset, a and b are zero, so points keep the copy that tformVector already placed
		// in out.
		if  (Math.abs(b)   <   0.001)		return;
	    if  (Math.abs(a)   <   0.001)		return;

	    this.tform_Vector(out, in, false);

	    if  (out[2] > end[2])
	    {
	        // Points above the end height drop by end[2]*k.
	        out[2] -= end[2] * k;
	    }
	    else if (out[2] > 0.0)
	    {
	        double kur = 1.0 - k;
	        // Between the base and the end height, z is compressed by 1-k, e.g. k = 0.6 takes z =
	        // 5 to 2.
	        out[2] *= kur;
	        
	        double Z = out[2] - b;
	        // X is the ellipse half-width at this height; heights outside the ellipse give NaN,
	        // which is turned into no push.
	        double X = Math.sqrt((1.0 - Z*Z/ b / b) * a * a);

	        if  ((Double.isInfinite(X))   ||   (Double.isNaN(X)))		X = 0.0;

	        double L = Math.sqrt(out[0]*out[0] + out[1] * out[1]);

	        double c = 0.0;
	        double s = 0.0;

	        // Points closer than 0.0001 to the axis get c = s = 0, so they are placed on the axis.
	        if  (Math.abs (L) > 0.0001)
	        {
	            c = out[0] / L;
	            s = out[1] / L;
	            L += X;
	        }

	        out[0] = c * L;
	        out[1] = s * L;
	    }
	    this.tform_Vector(out, out, true);
	}
	
	public TFVShiftC (long ctxt, double[] verts, double[] bv , double[] ev)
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
		
		double[] b = new double[3];
		double[] e = new double[3];

		double[] m = new double[16];
		
		this.shift(-bv[0],-bv[1],-bv[2]);
		this.tform_Vector(b, bv, false);
		this.tform_Vector(e, ev, false);

		matrNmatr(m, b, e[0], e[1], e[2], true);
		matr_matrix(dir, dir, m);
		matrNmatr(m, b, e[0], e[1], e[2], false);
		matr_matrix(inv, m, inv);

		this.tform_Vector(base, bv, false);
	    this.tform_Vector(end, ev, false);
	}
	
	public void update(double[] vt)
	{
		this.tform_Vector(shift, vt, false);
		double h = end[2];
		double c = shift[2];

		// Only a shift strictly between the base and the end height bends anything; any other
		// shift resets a, b and r.
		if  ((c < h)   &&   (c > 0.0))
		{
		      //calculate shifting of edges
		      k = (h - c) / h;

		      // calculate the radius.of end-arc of elipse
		      b = c / 2.0;
		      // From here c is reused as the constant term, e.g. h = 10 and a shift of 4 give k =
		      // 0.6, b = 2 and c = 20/π - 3, about 3.366.
		      c = 2.0*h/Math.PI - 1.5*b;

		      DoubleMy A1 = new DoubleMy(), A2 = new DoubleMy();
		      int Nr = EditorUtil.equation_quadr(1.5,-Math.sqrt(b)/2.0, -c,A1,A2);
		      // a is the square of the first root, and it keeps its old value when the quadratic
		      // has no root.
		      if  (Nr > 0)   a = A1.Value()*A1.Value();
		}
		else
		{
			a = b = r = 0.0;
		}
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
