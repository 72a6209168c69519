/*
 * Stand-in of the CAD host's text: base point and text.
 */
package unnamed;

public class TEXT2 extends WIRE
{
	public double[] base;
	String text;

	double[][] points()
	{
		return new double[][] {base};
	}

	String tail()
	{
		return text;
	}
}
