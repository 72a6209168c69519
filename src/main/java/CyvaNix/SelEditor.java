/*
 * Editor that, on init, draws markers for every triple in vert, and for the triples in vert1 whose
 * obj entry is not -1, keeping the returned surface handles.
 */
package CyvaNix;

import unnamed.Editor;

public class SelEditor extends Editor
{
	private double[] vert;
	private double[] vert1;
	private int[] obj;

	int c_vert[] = null, c_tc[] = null;

	public SelEditor(long pCtxt, double[] vert, double[] vert1, int[] obj)
	{
		super(pCtxt);
		this.vert = vert;
		this.vert1 = vert1;
		this.obj = obj;
	}

	public void onInit()
	{
		if (vert != null)
			c_vert = EditorGUID.createCubes(ctxt, vert);

		if (vert1 != null)
			c_tc = EditorGUID.createCubes(ctxt, vert1, obj);
	}
	void onExit()
	{
		exit(0);
	}
}
