/*
 * Mutable double holder that EditorUtil uses to return quadratic roots.
 */
package CyvaNix;

public class DoubleMy
{
	private double value=0.;
	DoubleMy(){}
	DoubleMy(double val)
	{
		this.value = val;
	}
	
	public void ReInit(double val)
	{
		this.value = val;
	}
	
	public double Value()
	{
		return this.value;
	}
	
}
