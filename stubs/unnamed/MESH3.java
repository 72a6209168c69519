/*
 * Stand-in of the CAD host's mesh: one ext entry per face, each with its vertices as xyz triples.
 */
package unnamed;

public class MESH3 extends OBJECT
{
	public static class Ext
	{
		public double[] vertices;
	}

	public Ext[] ext;

	public static MESH3 attach(long ctxt, int id, int flags)
	{
		return (MESH3)OBJECT.attach(ctxt, id);
	}

	double[][] points()
	{
		double[][] p = new double[ext.length][];
		for (int i = 0; i < ext.length; i++)
			p[i] = ext[i].vertices;
		return p;
	}
}
