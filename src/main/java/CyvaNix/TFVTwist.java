/*
 * Twists vertices about the local y axis by an angle that grows with height, using the inherited
 * Angle and Height.
 */
package CyvaNix;

import unnamed.Tform;

public class TFVTwist extends TFVBend {
  Tform tform    = new Tform();

  public TFVTwist(long ctxt, double[] cverts, double[] centre, double[] spoint) {
    super(ctxt, cverts, centre, spoint);
  }

  void update()
  {
    tform.tformTform(this, rt);
  }

  void tfVector(double[] res, double[] vect)
  {
    res[0] = vect[0];
    res[1] = vect[1];
    res[2] = vect[2];
    if (Angle == 0.0) return;
    tform.tform_Vector(res, res, false);
    if (res[1] > 0.0) {
      double angle = Angle;
      // Below Height the angle scales linearly, e.g. y = Height/2 gets Angle/2; points with y <= 0
      // are left unrotated.
      if (res[1] < Height) angle *= res[1] / Height;
      double ca = Math.cos(angle);
      double sa = Math.sin(angle);
      double x = res[0];
      res[0] =  x * ca - res[2] * sa;
      res[2] =  x * sa + res[2] * ca;
    }
    tform.tform_Vector(res, res, true);
  }
}
