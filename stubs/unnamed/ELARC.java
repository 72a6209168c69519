/*
 * Stand-in of the CAD host's arc: centre and radius.
 */
package unnamed;

public class ELARC extends WIRE
{
	public double[] center;
	double radius;

	double[][] points()
	{
		return new double[][] {center};
	}

	String tail()
	{
		return number(radius);
	}
}
