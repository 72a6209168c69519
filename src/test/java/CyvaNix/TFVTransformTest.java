/*
 * Checks each TFV transform on its own. The constructor takes 1, a flat x y z list of the selected
 * vertices and the base or axis points. update sets the driving point or value, and tformVector
 * maps one point through. Points not on the list come out unchanged. A point 0.0005 off a listed
 * vertex is still matched, as the move and back tests show.
 */
package CyvaNix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

import unnamed.Tform;

class TFVTransformTest
{
	static final double EPS = 1e-9;

	static double[] p(double x, double y, double z)
	{
		return new double[] {x, y, z};
	}

	static void check(Tform tf, double[] in, double... expected)
	{
		// A new output array for each call, with the input in the failure message.
		double[] out = new double[3];
		tf.tformVector(out, in);
		assertArrayEquals(expected, out, EPS, () -> in[0] + " " + in[1] + " " + in[2]);
	}

	@Test
	void scaleAboutBasePoint()
	{
		TFVScale tf = new TFVScale(1, new double[] {3, 2, 0, 1, 1, 5}, p(1, 1, 0));
		tf.update(p(151, 51, 0));
		check(tf, p(3, 2, 0), 4, 1.5, 0);
		check(tf, p(1, 1, 5), 1, 1, 5);
		check(tf, p(3, 2, 1), 3, 2, 1);
		// Factors given directly: (3,2,0) about base (1,1,0) becomes (1+2·2, 1+1·2, 0) = (5,3,0).
		tf.update(2, 2, 2);
		check(tf, p(3, 2, 0), 5, 3, 0);
		check(tf, p(1, 1, 5), 1, 1, 10);
	}

	@Test
	void moveByStartToEnd()
	{
		TFVMove tf = new TFVMove(1, new double[] {1, 2, 0, 3, 4, 5}, p(1, 2, 0), p(1, 2, 0));
		check(tf, p(3, 4, 5), 3, 4, 5);
		// The end moves from (1,2,0) to (4,2,1), a shift of (3,0,1). Once canWrite is set, result
		// records the moved listed vertices in list order, and the unlisted origin is left out.
		tf.update(p(4, 2, 1));
		tf.canWrite = true;
		check(tf, p(3, 4, 5), 6, 4, 6);
		check(tf, p(1, 2.0005, 0), 4, 2.0005, 1);
		check(tf, p(0, 0, 0), 0, 0, 0);
		assertArrayEquals(new double[] {4, 2.0005, 1, 6, 4, 6}, tf.result, EPS);
	}

	@Test
	void rotateAboutViewAxisThroughCentre()
	{
		TFVRot tf = new TFVRot(1, new double[] {2, 1, 0, 1, 1, 3, 3, 3, 7}, p(1, 1, 0), p(3, 1, 0));
		// The direction from the centre turns from +x to +y, a quarter turn: (2,1,0) goes to
		// (1,2,0). z is kept, and a vertex on the centre axis stays.
		tf.update(p(1, 4, 0));
		check(tf, p(2, 1, 0), 1, 2, 0);
		check(tf, p(1, 1, 3), 1, 1, 3);
		check(tf, p(3, 3, 7), -1, 3, 7);
		check(tf, p(2, 1, 1), 2, 1, 1);
		tf.update(p(1, -2, 0));
		check(tf, p(2, 1, 0), 1, 0, 0);
		tf.update(Math.PI);
		check(tf, p(2, 1, 0), 0, 1, 0);
	}

	@Test
	void twistAboutCentreToStartAxis()
	{
		TFVTwist tf = new TFVTwist(1, new double[] {2, 3, 0, 2, 5, 0, 2, 7, 0, 2, 0, 0}, p(1, 1, 0), p(1, 5, 0));
		tf.update(Math.PI);
		// The angle grows along the axis from 0 at (1,1) to pi at (1,5). At y=3, half way, (2,3,0)
		// turns 90 degrees to (1,3,1). Beyond the end the full half turn holds, and before the
		// start there is none.
		check(tf, p(2, 3, 0), 1, 3, 1);
		check(tf, p(2, 5, 0), 0, 5, 0);
		check(tf, p(2, 7, 0), 0, 7, 0);
		check(tf, p(2, 0, 0), 2, 0, 0);
		check(tf, p(2, 3, 1), 2, 3, 1);
	}

	@Test
	void bendAlongArcOfSameLength()
	{
		double[] verts = {1, 5, 0, 1, 3, 0, 1, 7, 0, 2, 5, 0, 2, 0, 0};
		TFVBend tf = new TFVBend(1, verts, p(1, 1, 0), p(1, 5, 0));
		tf.update(p(51, 9, 0));
		double k = 8 / Math.PI, h = Math.sqrt(0.5);
		// A quarter-turn bend of the axis, 4 long, keeps its length on an arc of radius k=8/pi,
		// since k·pi/2=4. The axis end lands at (1-k,1+k), the midpoint at 45 degrees, and (1,7,0)
		// runs on straight past the end.
		check(tf, p(1, 5, 0), 1 - k, 1 + k, 0);
		check(tf, p(1, 3, 0), 1 - k + k * h, 1 + k * h, 0);
		check(tf, p(1, 7, 0), -1 - k, 1 + k, 0);
		check(tf, p(2, 5, 0), 1 - k, 2 + k, 0);
		check(tf, p(2, 0, 0), 2, 0, 0);
		check(tf, p(1, 3, 1), 1, 3, 1);
		// A negative angle bends to the other side, about a centre to the right.
		tf.update(-Math.PI / 2);
		check(tf, p(1, 5, 0), 1 + k, 1 + k, 0);
		check(tf, p(1, 7, 0), 3 + k, 1 + k, 0);
	}

	@Test
	void shearMakesAxisPassThroughPickedPoint()
	{
		TFVShift tf = new TFVShift(1, new double[] {0, 4, 0, 1, 2, 3, 3, 0, 5}, p(0, 0, 0), p(0, 4, 0));
		check(tf, p(0, 4, 0), 0, 4, 0);
		tf.update(p(2, 4, 0));
		// Moving the axis end from (0,4) to (2,4) shifts x by y/2, so (1,2,3) goes to (2,2,3) and
		// y=0 stays.
		check(tf, p(0, 4, 0), 2, 4, 0);
		check(tf, p(1, 2, 3), 2, 2, 3);
		check(tf, p(3, 0, 5), 3, 0, 5);
		check(tf, p(1, 2, 0), 1, 2, 0);
		tf = new TFVShift(1, new double[] {4, 1, 0, 2, 3, 7, 1, 6, 0}, p(0, 5, 0), p(4, 1, 0));
		tf.update(p(3, 4, 0));
		check(tf, p(4, 1, 0), 6, 3, 0);
		check(tf, p(2, 3, 7), 3, 4, 7);
		check(tf, p(1, 6, 0), 1, 6, 0);
	}

	@Test
	void radialShearTapersAboutAxis()
	{
		double[] verts = {2, 2, 0, 0, 2, 2, -1, 4, 0, 1, -2, 0, 0, 2, 0, 1, 0, 5};
		TFVShiftR tf = new TFVShiftR(1, verts, p(0, 0, 0), p(0, 4, 0));
		tf.update(p(1, 2, 0));
		// Each listed point moves away from the axis in its own direction by y/4 of the picked
		// offset, here +1 at y=2 for both (2,2,0) and (0,2,2). At y=4 it moves +2; below the
		// start, at y=-2, it moves back 1.
		check(tf, p(2, 2, 0), 3, 2, 0);
		check(tf, p(0, 2, 2), 0, 2, 3);
		check(tf, p(-1, 4, 0), -3, 4, 0);
		check(tf, p(1, -2, 0), 0, -2, 0);
		check(tf, p(0, 2, 0), 0, 2, 0);
		check(tf, p(1, 0, 5), 1, 0, 5);
		check(tf, p(2, 2, 1), 2, 2, 1);
	}

	@Test
	void flattenBulgesSideIntoHalfEllipse()
	{
		double[] verts = {2, 1, 6, 1, 3, 3.5, 2, 1, 13, 2, 1, 0, 1, 1, 6};
		TFVShiftC tf = new TFVShiftC(1, verts, p(1, 1, 1), p(1, 1, 11));
		tf.update(p(5, 1, 5));
		// half ellipse a by 2 keeps the side length 10: pi/2 (1.5 (a + 2) - sqrt(2 a)) = 10
		double t = (Math.sqrt(2) + Math.sqrt(2 + 6 * (20 / Math.PI - 3))) / 3, a = t * t;
		// The 10-long side is squeezed towards the picked z of 5, so z=6 maps to 3 and z=13, past
		// the end, moves down by 6. Off-axis points also bulge out by the ellipse: the full a at
		// mid-side and a·sqrt(0.75) at z=3.5.
		check(tf, p(2, 1, 6), 2 + a, 1, 3);
		check(tf, p(1, 3, 3.5), 1, 3 + a * Math.sqrt(0.75), 2);
		check(tf, p(2, 1, 13), 2, 1, 7);
		check(tf, p(2, 1, 0), 2, 1, 0);
		check(tf, p(1, 1, 6), 1, 1, 3);
		check(tf, p(2, 1, 6.5), 2, 1, 6.5);
	}

	@Test
	void backRestoresOldPositions()
	{
		TFVBack tf = new TFVBack(new double[] {1, 1, 1, 2, 2, 2}, new double[] {0, 0, 0, 5, 5, 5});
		// Each point matching a from-vertex is mapped to the to-vertex at the same index. Other
		// points, and every point when both arrays are null, pass unchanged.
		check(tf, p(1, 1, 1), 0, 0, 0);
		check(tf, p(2, 2, 2.0005), 5, 5, 5);
		check(tf, p(3, 3, 3), 3, 3, 3);
		check(new TFVBack(null, null), p(1, 1, 1), 1, 1, 1);
	}
}
