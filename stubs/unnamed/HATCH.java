/*
 * Stand-in of the CAD host's hatch: its contours, each a list of xyz triples.
 */
package unnamed;

public class HATCH extends WIRE
{
	public double[][] plus_cont;

	double[][] points()
	{
		return plus_cont;
	}
}
