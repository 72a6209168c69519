/*
 * Stand-in of the CAD host's polyline: its points as xyz triples in body.
 */
package unnamed;

public class XPLINE extends WIRE
{
	public double[] body;

	double[][] points()
	{
		return new double[][] {body};
	}
}
