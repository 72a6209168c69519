/*
 * Radial form of the shear, with y as the height: edit grows each point's distance from the y axis
 * by a times its y and keeps its direction, and points within 1e-10 of the axis collapse onto it.
 */
package CyvaNix;

public class TFVShiftR extends TFVShift
{
	public void edit(double[] out, double[] in)
	{
	    //(use Y as height axis)
	    this.tform_Vector(out, in, false);
	    double B = Math.sqrt(out[0] * out[0] + out[2] * out[2]);

	    double c, s;
	    c = s = 0.0;

	    if  (Math.abs(B) > 1.0e-10)
	    {
	        c = out[0] / B;
	        s = out[2] / B;
	        B += a * out[1];
	    }

	    out[0] = c * B;
	    out[2] = s * B;
	    this.tform_Vector(out, out, true);
	}
	
	public TFVShiftR (long ctxt, double[] verts, double[] st, double[] end)
	{
		super(ctxt, verts, st, end);
	}
}
