/*
 * Shared state for vertex editors: the selected vertices and texture vertices, the cube ids made
 * after a commit, and the current transform tf, which mouse moves feed for live preview.
 */
package CyvaNix;

public class VEditor extends BaseEditor {
  protected boolean allOK = false;
  long      time    = 0;

	int[] cobjs = null;
	int[] objects= null;
  double[] cverts = null;
  int[] tc_obj   = null;
  int[] tc_cube  = null;
	double[] eltextv=null;
  TFVert tf = null;

  public double[] getTCVerteces()
  {
    return eltextv;
  }

  public void setCubeID( int[] guids, int[] tc_guids )
  {
    cobjs = guids;
    tc_cube = tc_guids;
  }
  public int[] getCubeID() { return cobjs; }
  public VEditor(long ctxt) { super(ctxt); }

  public void setVertices(double[] verts, double[] tv) {
    cverts=verts; eltextv=tv;
  }

  public double[] getSelectedVerteces()
	{
    return cverts;
  }
  public int[]    getTCCubeID()
  {
    return tc_cube;
  }

  public void onExit(int state)
	{
		// Records when the editor was left, as editObj does after each commit.
		time = System.currentTimeMillis();
		super.onExit(state);
	}

  public void drawCursor( int x, int y) {
	super.drawCursor(x,y);
  }
	public void onMouseMove( int flags, double[]point ){
    if (tf!=null) tf.update(point);
  }
};
