/*
 * Stand-in of the CAD host's wire object, the base of polylines, arcs, texts and hatches.
 */
package unnamed;

public class WIRE extends OBJECT
{
	public static WIRE attach(long ctxt, int id, int flags)
	{
		return (WIRE)OBJECT.attach(ctxt, id);
	}
}
