/*
 * Abstract Tform base holding vertex buffers and flags; subclasses implement point-driven update
 * and edit.
 */
package CyvaNix;

import unnamed.Tform;

public abstract class TFVert extends Tform {
	double[] verts;
	double[] result;
  public boolean canWrite = false;
  public boolean en = true;
	public abstract void edit( double[] pt, double[] verteces);
  public abstract void update( double[] pt );
};
